/*
 * Deletes parking order records through the model, reports the outcome to the view and notifies an
 * optional callback on success. Both overloads store their callback in one shared field that is
 * read only when the response arrives. A later call therefore replaces the callback of a request
 * still in flight.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IView;

import rx.Subscription;

public class StopRecordPresenter extends BasePresenter<IView, StopRecordModel> {

    public StopRecordPresenter(Activity context, IView iView, StopRecordModel stopRecordModel) {
        super(context, iView, stopRecordModel);
    }

    /**
     * A response with state 1 counts as success and shows a delete-succeeded message. Any other
     * state shows the server msg, or a default delete-failed text when msg is empty. Errors
     * reaching onUserError show the exception message and never invoke the callback.
     */
    public void reqDeleteOrder(String orderids, OnDeleteSuccessCallback callback) {
        mOnDeleteSuccessCallback = callback;
        Subscription subscription = mModel.reqDeleteOrder(orderids)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (resBase.state == 1) {
                            mView.showMsg("删除成功");
                            if (mOnDeleteSuccessCallback != null) {
                                mOnDeleteSuccessCallback.onDeleteSuccess();
                            }
                        } else {
                            mView.showMsg(TextUtils.isEmpty(resBase.msg) ? "删除失败" : resBase.msg);
                        }

                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Same handling as the two-argument overload, but it also sends type to the model and passes
     * false instead of true to getScheduler.
     */
    public void reqDeleteOrder(String orderids, String type, OnDeleteSuccessCallback callback) {
        mOnDeleteSuccessCallback = callback;
        Subscription subscription = mModel.reqDeleteOrder(orderids, type)
                .compose(RxUtils.<ResBase>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase resBase) {
                        if (resBase.state == 1) {
                            mView.showMsg("删除成功");
                            if (mOnDeleteSuccessCallback != null) {
                                mOnDeleteSuccessCallback.onDeleteSuccess();
                            }
                        } else {
                            mView.showMsg(TextUtils.isEmpty(resBase.msg) ? "删除失败" : resBase.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Set by each reqDeleteOrder call; it may be null, in which case success only shows the
     * message.
     */
    private OnDeleteSuccessCallback mOnDeleteSuccessCallback;

    public interface OnDeleteSuccessCallback {
        void onDeleteSuccess();
    }
}
