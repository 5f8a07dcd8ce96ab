/*
 * Fetches car life service points around a map point and reports each answer to the view as either
 * handlerParkSucc or handlerParkFail. Each new call clears rxManage before it subscribes, so only
 * the latest query belongs to this presenter.
 */
package com.lanlatro.epark.near.presenter;

import android.app.Activity;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.near.interfaces.MapLifeContract;
import com.lanlatro.epark.near.model.MapLifeModel;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * Searches the car life places around the map's centre for the map page.
 */
public class MapLifePresenter extends BasePresenter<MapLifeContract.IViewSub, MapLifeModel> {

    public MapLifePresenter(Activity context, MapLifeContract.IViewSub mView, MapLifeModel mModel) {
        super(context, mView, mModel);
    }

    /**
     * 查询周围的服务点；新的查询取消还未返回的旧查询
     */
    public void reqParkPosList(LatLng target, int distance) {
        // Clearing comes first so that rxManage holds at most the one request started here. The
        // cost is that any other subscription placed in rxManage is dropped as well.
        rxManage.clear();
        Subscription subscribe = mModel.reqParkPosList(target, distance)
                .compose(RxUtils.<ResCarLifeDetailtInfo>getScheduler(false, mView))
                .subscribe(new BaseSubscriber<ResCarLifeDetailtInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeDetailtInfo res) {
                        mView.handlerParkSucc(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.handlerParkFail();
                    }

                    // Errors reach the view through either callback, so handlerParkFail runs on
                    // every failure path. Calling super first keeps BaseSubscriber's shared error
                    // handling in place.
                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        super.onUnifiedError(ex);
                        mView.handlerParkFail();
                    }
                });
        rxManage.add(subscribe);
    }
}
