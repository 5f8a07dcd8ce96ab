/*
 * Loads one car-life detail record for a provider type through the model, caches the response here
 * and passes it to the view. The three getters read the first entry of the cached data list. They
 * return real values only after reqCarDetail has succeeded. Before that, or when the response or
 * its data list is null or empty, they fall back to "", "0" and "0".
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeDetailContract;
import com.lanlatro.epark.parking.model.CarLifeDetailModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

public class CarLifeDetailPresenter extends BasePresenter<CarLifeDetailContract.IViewSub, CarLifeDetailModel> {

    private ResCarLifeDetailtInfo resCarLifeDetailtInfo;

    public ResCarLifeDetailtInfo getResCarLifeDetailtInfo() {
        return resCarLifeDetailtInfo;
    }

    public void setResCarLifeDetailtInfo(ResCarLifeDetailtInfo resCarLifeDetailtInfo) {
        this.resCarLifeDetailtInfo = resCarLifeDetailtInfo;
    }

    public CarLifeDetailPresenter(Activity context, CarLifeDetailContract.IViewSub view, CarLifeDetailModel model) {
        super(context, view, model);
    }

    public void reqCarDetail(String providertype) {
        // On success the response is cached before setSuccData is called, so a view that calls the
        // getters inside that callback already sees the new record. On error only the message goes
        // to the view, and any earlier cached response stays in place.
        Subscription sub = mModel.reqCarDetail(providertype)
                .compose(RxUtils.getScheduler(true,mView))
                .subscribe(new BaseSubscriber<ResCarLifeDetailtInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeDetailtInfo res) {
                        setResCarLifeDetailtInfo(res);
                        mView.setSuccData(res);
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.setFailData(ex.getMsg());
                    }
                });
        rxManage.add(sub);
    }
    public String getTelNum(){
        // Only index 0 is read, and further entries in data are ignored; with no cached response
        // this returns the empty string.
        return resCarLifeDetailtInfo!=null&&resCarLifeDetailtInfo.data!=null&&!resCarLifeDetailtInfo.data.isEmpty()? resCarLifeDetailtInfo.data.get(0).tel :"";
    }
    public String getLatitude(){
        // Coordinates stay strings, and the fallback is "0" rather than "", so a caller parsing it
        // gets 0.0 instead of a number format error.
        return resCarLifeDetailtInfo!=null&&resCarLifeDetailtInfo.data!=null&&!resCarLifeDetailtInfo.data.isEmpty()? resCarLifeDetailtInfo.data.get(0).latitude :"0";
    }
    public String getLongitude(){
        return resCarLifeDetailtInfo!=null&&resCarLifeDetailtInfo.data!=null&&!resCarLifeDetailtInfo.data.isEmpty()? resCarLifeDetailtInfo.data.get(0).longitude :"0";
    }
}
