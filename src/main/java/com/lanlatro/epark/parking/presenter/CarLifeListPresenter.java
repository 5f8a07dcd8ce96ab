/*
 * Loads the car-life service category list through CarLifeListModel and passes the outcome to the
 * view. A non-empty list goes to setSuccData, and anything else goes to setFailData with a
 * message. The request goes through RxUtils.getScheduler, and its Subscription is added to the
 * base presenter's rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.entity.ResCarLifeListInfo;
import com.lanlatro.epark.parking.interfaces.CarLifeListContract;
import com.lanlatro.epark.parking.model.CarLifeListModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 车生活服务类别列表
 */
public class CarLifeListPresenter extends BasePresenter<CarLifeListContract.IViewSub, CarLifeListModel> {

    public CarLifeListPresenter(Activity context, CarLifeListContract.IViewSub view, CarLifeListModel model) {
        super(context, view, model);
    }

    public void reqCarLifeList() {
        Subscription subscription = mModel.reqCarLifeList()
                .compose(RxUtils.<ResCarLifeListInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarLifeListInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarLifeListInfo res) {
                        // A response whose data is null or an empty list counts as failure, so the
                        // view never gets an empty success. For example, res.data = [] leads to
                        // setFailData(res.msg).
                        if (res.data != null && !res.data.isEmpty()) {
                            mView.setSuccData(res);
                        } else {
                            mView.setFailData(res.msg);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.setFailData(ex.getMsg());
                    }

                    // onUserError and onUnifiedError make the same setFailData call, so the view
                    // has one failure path whichever kind of CommonException arrives.
                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        mView.setFailData(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }
}
