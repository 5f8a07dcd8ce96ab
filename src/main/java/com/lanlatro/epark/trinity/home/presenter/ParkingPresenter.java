/*
 * Fetches the member's road parking orders through the shared PubModel and hands them to the view.
 * Each call first clears what rxManage holds and then adds the new subscription, so only the
 * latest request is tracked.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.ParkingContract;
import com.lanlatro.epark.trinity.home.model.ParkingModel;

import java.util.List;

import rx.Subscription;

/**
 * Loads the user's road parking orders for the parking screen.
 */
public class ParkingPresenter extends BasePresenter<ParkingContract.IViewSub, ParkingModel> {

    public ParkingPresenter(Activity context, ParkingContract.IViewSub mView, ParkingModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 请求路内停车订单；isLoading为true时显示加载框
     */
    public void reqParking(boolean isLoading) {
        // Clearing first drops every earlier subscription held by rxManage, not only a previous
        // parking request.
        rxManage.clear();
        // onBackpressureLatest keeps only the newest item when items arrive faster than the
        // subscriber handles them.
        Subscription subscription = getPubModel().getMebRoadParkingOrder().onBackpressureLatest()
                .compose(RxUtils.<ParkingOrderInfoModel>getScheduler(isLoading, mView))
                .subscribe(new BaseSubscriber<ParkingOrderInfoModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ParkingOrderInfoModel model) {
                        List<ParkingOrderInfo> units = model.parkdata;
                        // isParking is true only for a non-null, non-empty list; for example, an
                        // empty list reaches the view with false, and a null parkdata reaches it
                        // as null with false.
                        mView.onParking(units, units != null && !units.isEmpty());
                    }

                    // Left empty, so errors routed here show nothing from this presenter.
                    @Override
                    protected void onUnifiedError(CommonException ex) {
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        // Errors routed here show the message carried by the exception.
                        mView.showMsg(ex.getMsg());
                    }
                });
        // Tracked so that the next reqParking call clears it.
        rxManage.add(subscription);
    }
}
