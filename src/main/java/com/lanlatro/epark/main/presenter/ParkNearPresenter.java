/*
 * Runs the nearby-parking query for a map point and radius through NearModel and passes the
 * outcome to the ParkNearContract view. Each call first clears rxManage, then subscribes, then
 * adds the new subscription there, so the next call or the presenter's teardown can drop it.
 */
package com.lanlatro.epark.main.presenter;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.NearInfoData;
import com.lanlatro.epark.main.interfaces.ParkNearContract;
import com.lanlatro.epark.main.model.NearModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 附近车位：查询地图中心点周围的泊位和车场
 */
public class ParkNearPresenter extends BasePresenter<ParkNearContract.IViewSub, NearModel> {

    public ParkNearPresenter(Activity context, ParkNearContract.IViewSub mView, NearModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * Short form for map-driven refreshes, with no loading indicator.
     */
    public void reqParkPosList(LatLng target, int distance) {
        reqParkPosList(false, target, distance);
    }

    /**
     * 查询目标点附近的车位；新的查询取消还未返回的旧查询
     */
    public void reqParkPosList(boolean showLoading, LatLng target, int distance) {
        // Clearing before subscribing keeps a reply to an older point, arriving late, from
        // replacing the newer result on the view.
        rxManage.clear();
        Subscription subscribe = mModel.reqParkPosList(target, distance)
                .compose(RxUtils.<NearInfoData>getScheduler(showLoading, mView))
                .subscribe(new BaseSubscriber<NearInfoData>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(NearInfoData data) {
                        mView.handlerParkSucc(data);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.handlerParkFail();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        // Both error paths end in handlerParkFail, so the view leaves its loading
                        // state the same way whatever failed; the unified path runs the base
                        // handling first.
                        super.onUnifiedError(ex);
                        mView.handlerParkFail();
                    }
                });
        rxManage.add(subscribe);
    }
}
