/*
 * Fetches charge-pile information for a parking lot and opens the charge detail screen with it.
 * reqChargePileInfo keeps the response's data field in resChargePileInfo and then tells the view
 * through onNumCallBack. getResChargePileInfo is meant to be read after that callback, and it
 * returns null before any successful response. The static toApplyChargePage passes such an object
 * on to ChargeDetailActivity.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.publics.interfaces.IModel;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeContract;
import com.lanlatro.epark.trinity.home.ui.activity.ChargeDetailActivity;
import com.lanlatro.epark.util.AppFunctionUtil;

import rx.Subscription;

public class FastChargePresenter extends BasePresenter<FastChargeContract.IViewSub, IModel> {
    public ResChargePileInfo getResChargePileInfo() {
        return resChargePileInfo;
    }

    /**
     * Set only in onUserSuccess, and only when the response carries non-null data; a later failed
     * request leaves the previous value in place.
     */
    private ResChargePileInfo resChargePileInfo;

    public FastChargePresenter(Activity context, FastChargeContract.IViewSub iview, IModel imodel) {
        super(context, iview, imodel);
    }

    /**************
     * 公共部分
     *********************/
    public void reqChargePileInfo(String parkingLotId) {
        // The literal "2" goes to the model unchanged along with the lot id. The subscription is
        // added to rxManage so the base presenter can manage it.
        Subscription subscription = getPubModel().reqChargePileInfo(parkingLotId, "2").onBackpressureLatest()
                .compose(RxUtils.<ResChargePileInfo>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResChargePileInfo>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResChargePileInfo model) {
                        if (model.data != null) {
                            resChargePileInfo = model.data;
                            mView.onNumCallBack(true);
                        } else {
                            mView.showMsg("获取信息异常");
                        }
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }

    /**
     * Does nothing for a null cpInfo. Otherwise the object travels as a Serializable under the key
     * "data" and the activity starts for a result with request code 3, which the caller's result
     * handler has to match.
     */
    public static void toApplyChargePage(Activity context, ResChargePileInfo cpInfo) {
        if (cpInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", cpInfo);
            AppFunctionUtil.openActivityWithBundleForResult(context, ChargeDetailActivity.class, bundle, 3);
        }
    }

}
