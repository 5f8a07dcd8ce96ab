/*
 * Keeps the owner's bound plates in mCarPlateList and mirrors them to the view, together with
 * whether the server's plate limit hides the add button. reqCarList replaces the list wholesale,
 * and reqUnBindCar removes one entry locally once the server confirms. reqBindCar reloads the
 * whole list after binding. reqVeriCar checks a plate first, then either opens the verification
 * screen or falls through to reqBindCar. Each request's subscription is added to rxManage.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.interfaces.BindCarPlateContract;
import com.lanlatro.epark.parking.model.BindCarPlateModel;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BindCarPlatePresenter extends BasePresenter<BindCarPlateContract.IViewSub, BindCarPlateModel> {

    /**
     * Plate limit from the last list response; a value of 0 or less means the add button is never
     * hidden.
     */
    private int maxCount;
    public static final int CONSTANT_NEED_VERI = 1;// 需要先验证车辆
    /**
     * This one instance is handed to the adapter and returned by getCarPlateList, so clearing or
     * removing entries here changes what they hold.
     */
    private List<ResCarPlate> mCarPlateList = new ArrayList<>();

    public BindCarPlatePresenter(Activity context, BindCarPlateContract.IViewSub view, BindCarPlateModel model) {
        super(context, view, model);
    }

    /**
     * 请求车主名下车牌信息
     */
    public void reqCarList() {
        Subscription subscribe = mModel.reqCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarPlateList>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarPlateList res) {
                        // The list is cleared first, so a response with null or empty items leaves
                        // an empty list instead of the previous plates.
                        mCarPlateList.clear();
                        if (res.items != null && res.items.size() > 0) {
                            mCarPlateList.addAll(res.items);
                        }
                        // handleCarList runs before maxCount is updated but does not read it;
                        // handleHideAddBtn runs after the update, so it uses the new limit.
                        handleCarList();
                        maxCount = res.maxcount;
                        handleHideAddBtn();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    private void handleCarList() {
        // An empty list is still passed to the adapter, so old rows are dropped before the list
        // view is hidden.
        if (mCarPlateList == null || mCarPlateList.size() <= 0) {
            if (mCarPlateList != null && mCarPlateList.size() == 0) {
                mView.setAdapter(mCarPlateList);
            }
            mView.showListView(false);
        } else {
            mView.showListView(true);
            mView.setAdapter(mCarPlateList);
        }
    }

    private void handleHideAddBtn() {
        // For example, maxcount 3 with 3 plates hides the button, while 2 plates, or a maxcount of
        // 0, leaves it shown. The limit is passed to the view in both cases.
        if (maxCount > 0 && maxCount <= mCarPlateList.size()) {
            mView.hideAddBtn(maxCount, true);
        } else {
            mView.hideAddBtn(maxCount, false);
        }

    }

    /**
     * 解绑车牌
     */
    public void reqUnBindCar(final String plateNumber) {
        Subscription subscribe = mModel.reqUnBindCar(plateNumber)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.showMsg(res.msg);
                        int removePosition = -1;
                        // The loop has no break, so with duplicate plate numbers the last match is
                        // removed, and only one entry is removed per call.
                        for (int i = 0, size = mCarPlateList.size(); i < size; i++) {
                            ResCarPlate resCarPlate = mCarPlateList.get(i);
                            // plateNumber must be non-null because it is the receiver of equals.
                            if (plateNumber.equals(resCarPlate.carnumber)) {
                                removePosition = i;
                            }
                        }
                        // If the plate is not in the local list, only the server message is shown
                        // and the view is left as it was.
                        if (removePosition > -1) {
                            mCarPlateList.remove(removePosition);
                            handleCarList();
                            handleHideAddBtn();
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 绑定车牌
     *
     * @param carNums 车牌号
     */
    public void reqBindCar(String carNums, final boolean isEnergyCar) {
        Subscription subscribe = getPubModel().reqBindCar(carNums, isEnergyCar, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase res) {
                        mView.showMsg(res.msg);
                        // The list is reloaded from the server instead of inserting locally, so
                        // the plates, maxCount and add-button state all come from the fresh
                        // response.
                        reqCarList();
                        mView.initBindView();
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * 先验证，再去绑定车牌
     *
     * @param carNums 车牌号
     */
    public void reqVeriCar(final String carNums, final boolean isEnergyCar) {
        Subscription subscribe = getPubModel().reqVeriCar(carNums)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResCarVeri res) {
                        // An isveri equal to CONSTANT_NEED_VERI opens VeriCarPlateActivity with
                        // request code 7; any other value binds the plate at once.
                        if (res.isveri == CONSTANT_NEED_VERI) {
                            // When data is null, neither the verification screen opens nor does
                            // binding happen.
                            if (res.data != null) {
                                // The plate and energy flag are copied onto the response so the
                                // verification screen receives them inside the single serialized
                                // extra.
                                res.platenum = carNums;
                                res.isEnergyCar = isEnergyCar;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", res);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, 7);
                            }
                        } else {
                            reqBindCar(carNums,isEnergyCar);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        mView.showMsg(ex.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    public List<ResCarPlate> getCarPlateList() {
        // Returns the live list itself, not a copy.
        return mCarPlateList;
    }
}
