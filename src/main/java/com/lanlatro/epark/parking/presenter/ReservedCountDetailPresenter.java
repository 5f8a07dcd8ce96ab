/*
 * Drives the reservation countdown page. reqReservedOne fetches one booking by bookId and hands it
 * to setSucc. reqEndBerthBook ends that booking and, on success, shows a message dialog whose
 * callback finishes the activity. Both calls go through getPubModel() rather than mModel, which is
 * typed only as IModel, and both add their Subscription to rxManage. Errors from either call are
 * shown with showMsg and leave the page open.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.interfaces.ReservedCountDetailContract;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.interfaces.IModel;

import rx.Subscription;

/**
 * 预约计时：查询本单预约、结束预约
 */
public class ReservedCountDetailPresenter extends BasePresenter<ReservedCountDetailContract.IViewSub, IModel> {

    public ReservedCountDetailPresenter(Activity context, ReservedCountDetailContract.IViewSub view, IModel model) {
        super(context, view, model);
    }

    /**
     * 查询本单预约
     */
    public void reqReservedOne(String bookId) {
        // Only onUserSuccess and onUserError are overridden here, so any other failure handling is
        // whatever BaseSubscriberEx does.
        Subscription subscription = getPubModel().getBookRecords(bookId)
                .compose(RxUtils.<ResReservedDetailInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo res) {
                        mView.setSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 结束本单预约
     */
    public void reqEndBerthBook(String bookId) {
        Subscription subscription = getPubModel().endBerthBook(bookId)
                .compose(RxUtils.<ResReservedDetailInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo res) {
                        // A null or empty server msg is replaced by the fixed text 预约已结束, so the
                        // dialog always has text. A non-empty msg is shown unchanged.
                        handleEndSucc(res.msg == null || res.msg.isEmpty() ? "预约已结束" : res.msg);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * 预约结束：提示后关闭页面
     */
    public void handleEndSucc(String msg) {
        // The activity is finished only from the dialog callback, so the page stays open until the
        // user answers the dialog. Because the method is public, other callers can reuse this
        // close-after-message behaviour.
        mView.showOnlyMsgDialog(msg, "", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                mContext.finish();
            }
        }, false);
    }
}
