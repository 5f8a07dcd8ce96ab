/*
 * Sends the plate-binding request, with carcode and enginecode, through getPubModel().reqBindCar.
 * On success it shows the server message, sets RESULT_OK and closes the activity, so the caller
 * learns the binding succeeded. On error the message is shown and the page stays open for another
 * attempt.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.parking.interfaces.VeriCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.publics.base.BasePresenter;

import rx.Subscription;

/**
 * 验证车架号/发动机号后绑定车牌，成功后带结果返回绑定页
 */
public class VeriCarPlatePresenter extends BasePresenter<VeriCarPlateContract.IViewSub, BindCarPlateModel> {

    public VeriCarPlatePresenter(Activity context, VeriCarPlateContract.IViewSub view, BindCarPlateModel model) {
        super(context, view, model);
    }

    public void reqBindCar(String plateNumber, boolean isEnergyCar, boolean isVeri, String carcode, String enginecode) {
        // All five arguments go to reqBindCar unchanged, and no check on empty codes happens at
        // this point.
        Subscription subscription = getPubModel().reqBindCar(plateNumber, isEnergyCar, isVeri, carcode, enginecode)
                .compose(RxUtils.<ResBase>getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.showMsg(res.msg);
                        // setResult must come before finish for the result to reach the calling
                        // activity. The message is shown first, while the page is still open.
                        mContext.setResult(Activity.RESULT_OK);
                        mContext.finish();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscription);
    }
}
