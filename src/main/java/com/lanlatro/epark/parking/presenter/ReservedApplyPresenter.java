/*
 * Drives the berth reservation flow for an MVP screen. It loads free berths for a section and
 * opens the apply screen, checks a plate's daily booking quota and asks the user to confirm. It
 * then submits the booking and shows the outcome in a dialog. reqBerthBookChek stores the plate,
 * berth code and vehicle type in fields that reqBerthBook later reads, so a booking needs the
 * check to run first and the user to confirm. Each request runs through RxUtils.getScheduler with
 * the view, and its subscription is added to the base presenter's rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResReservedApplyInfo;
import com.lanlatro.epark.parking.entity.ResReservedApplyResultInfo;
import com.lanlatro.epark.parking.entity.ResReservedCheckInfo;
import com.lanlatro.epark.parking.entity.ResReservedDetailInfo;
import com.lanlatro.epark.parking.entity.ResReservedStopInfo;
import com.lanlatro.epark.parking.interfaces.ReservedApplyContract;
import com.lanlatro.epark.parking.model.ReservedApplyModel;
import com.lanlatro.epark.parking.ui.activity.RefreshReservedSearchActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedApplyActivity;
import com.lanlatro.epark.parking.ui.activity.ReservedCountActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.manager.EFailResultManager;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class ReservedApplyPresenter extends BasePresenter<ReservedApplyContract.IViewSub, ReservedApplyModel> {
    /**
     * Booking arguments captured by reqBerthBookChek and read by reqBerthBook; they stay null
     * until a check has run.
     */
    private String carNum, berthCode, vehicleType;

    public ReservedApplyPresenter(Activity context, ReservedApplyContract.IViewSub view, ReservedApplyModel reservedApplyModel) {
        super(context, view,reservedApplyModel);
    }

    /**
     * Does nothing when info is null or its sectionid is empty. On success the berth data is
     * passed as the serializable "data" extra to ReservedApplyActivity, which is started for
     * result with request code 10. The current screen closes only when it is a
     * RefreshReservedSearchActivity.
     */
    public void reqAvailableBerth(ResReservedStopInfo info) {
        if (null != info && !TextUtils.isEmpty(info.sectionid)) {
            Subscription subscription = mModel.reqAvailableBerth(info.sectionid).compose(RxUtils.<ResReservedApplyInfo>getScheduler(true, mView)).subscribe(new BaseSubscriberEx<ResReservedApplyInfo>(mContext, mView) {
                @Override
                protected void onUserSuccess(ResReservedApplyInfo res) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", res);
                    AppFunctionUtil.openActivityWithBundleForResult(mContext, ReservedApplyActivity.class, bundle, 10);
                    if (mContext instanceof RefreshReservedSearchActivity) {
                        mContext.finish();
                    }
                }

                @Override
                protected void onUserError(CommonException ex) {
                    mView.showMsg(ex.getMsg());
                }
            });
            rxManage.add(subscription);
        }
    }

    /**
     * Only the plate number is sent for the check, but all three arguments are kept for the
     * booking request that follows confirmation. Errors go to EFailResultManager with the
     * reservation-apply type rather than being shown as a plain message.
     */
    public void reqBerthBookChek(String carnumber, String berthcode, String vehicleType) {
        carNum = carnumber;
        berthCode = berthcode;
        this.vehicleType = vehicleType;
        Subscription subscription = mModel.reqBerthBookChek(carnumber).compose(RxUtils.<ResReservedCheckInfo>getScheduler(true, mView)).subscribe(new BaseSubscriberEx<ResReservedCheckInfo>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResReservedCheckInfo resReservedCheckInfo) {
                handleCheckSucc(resReservedCheckInfo);
            }

            @Override
            protected void onUserError(CommonException ex) {
                EFailResultManager eFailResultManager = new EFailResultManager();
                eFailResultManager.handleFailInfo(mContext, mView, ex.getResObj(), eFailResultManager.RESERVED_APPLY_TYPE);
            }
        });
        rxManage.add(subscription);
    }

    /**
     * Builds the prompt from totaltimes, so totaltimes 3 gives a text saying three bookings are
     * allowed per day and asking for confirmation. The second listener argument is null, so only
     * the confirm callback starts reqBerthBook.
     */
    private void handleCheckSucc(final ResReservedCheckInfo resReservedCheckInfo) {
        String msg = "每天可预约" + resReservedCheckInfo.totaltimes + "次，确认要预约吗？";
        mView.showSelectDialogTips(msg, "预约车位", new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                reqBerthBook();
            }
        },null,true,"确定","取消");
    }

    /**
     * Uses the fields set by the last reqBerthBookChek call, so calling it without a prior check
     * sends nulls. Both success and server error end in handleApplyResult; the error path passes
     * the response object carried by the exception.
     */
    public void reqBerthBook() {
        Subscription subscription = mModel.reqBerthBook(carNum, berthCode, vehicleType).compose(RxUtils.<ResReservedApplyResultInfo>getScheduler(true, mView)).subscribe(new BaseSubscriberEx<ResReservedApplyResultInfo>(mContext, mView) {
            @Override
            protected void onUserSuccess(ResReservedApplyResultInfo res) {
                handleApplyResult(res, true);
            }

            @Override
            protected void onUserError(CommonException ex) {
                handleApplyResult((ResReservedApplyResultInfo) ex.getResObj(), false);
            }
        });
        rxManage.add(subscription);
    }

    /**
     * On success, confirming the dialog opens ReservedCountActivity with the new bookrecordid as
     * "reserved_id", then sets RESULT_OK and finishes, so a screen that started this one for
     * result gets the OK result. On failure the dialog shows the server message and its confirm
     * does nothing. The final boolean argument differs between the two branches.
     */
    private void handleApplyResult(final ResReservedApplyResultInfo res, boolean isSucc) {
        if (isSucc) {

            mView.showSubmitDialog(res.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    Bundle bundle = new Bundle();
                    bundle.putString("reserved_id", res.bookrecordid);
                    AppFunctionUtil.openActivityWithBundle(mContext, ReservedCountActivity.class, bundle);
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }, true, true);

        } else {
            mView.showSubmitDialog(res.msg, "", "确认", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {

                }
            }, true, false);
        }
    }

    /**
     * Loads booking records with an empty argument and hands them to setRecordSucc; errors are
     * ignored, so the view is left unchanged on failure.
     */
    public void reqReservedRunning(){
        Subscription subscription = getPubModel().getBookRecords("")
                .compose(RxUtils.<ResReservedDetailInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriberEx<ResReservedDetailInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResReservedDetailInfo res) {
                        mView.setRecordSucc(res);
                    }
                    @Override
                    protected void onUserError(CommonException ex) {
                    }
                });
        rxManage.add(subscription);
    }
}
