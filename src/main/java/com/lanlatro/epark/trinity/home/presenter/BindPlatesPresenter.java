/*
 * Keeps the bound-plate list for the view and drives the bind, unbind and plate-verification
 * requests. reqCarList fills mBindCarInfoList from the server and adds one reused placeholder
 * entry at the end. The view reads that same list through getBindCarInfoList and is told when to
 * refresh. A successful unbind edits the list in place, clears the limit flag and sets the change
 * flag. reqVeriCar asks whether a plate needs verification, then either opens VeriCarPlateActivity
 * for a result or calls a reqBindCar overload, whose success reaches the view through
 * onBindPlateSuccess.
 */
package com.lanlatro.epark.trinity.home.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.synedex.ecarnetwork.base.BaseSubscriber;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.parking.entity.ResCarVeri;
import com.lanlatro.epark.parking.ui.activity.VeriCarPlateActivity;
import com.lanlatro.epark.publics.base.BasePresenter;
import com.lanlatro.epark.trinity.home.interfaces.BindPlatesContract;
import com.lanlatro.epark.trinity.home.model.BindPlatesModel;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class BindPlatesPresenter extends BasePresenter<BindPlatesContract.IViewSub, BindPlatesModel> {

    /**
     * The view gets this through getBindCarInfoList. The field is only cleared, filled or trimmed
     * and never reassigned, so an adapter holding it sees each change after notifyDataSetChanged.
     */
    private List<BindCarInfo> mBindCarInfoList = new ArrayList<>();
    /**
     * Only ever set to true here, after a successful unbind. Callers read it with isChange and can
     * reset it with setChange.
     */
    private boolean change;
    /**
     * Taken from the server on each list fetch, and set to false locally after any successful
     * unbind without fetching again.
     */
    private boolean isOverBindPlates;
    /**
     * Created once and reused, so the same object can be found again with contains() when deciding
     * whether only the placeholder is left.
     */
    private BindCarInfo mEmptyBindCarInfo;
    /**
     * Value of ResCarVeri.isveri meaning the plate must be verified before binding. Any other
     * value binds at once.
     */
    public static final int CONSTANT_NEED_VERI = 1;

    public BindPlatesPresenter(Activity context, BindPlatesContract.IViewSub mView, BindPlatesModel mModel) {
        super(context, mView, mModel);
    }

    public boolean isOverBindPlates() {
        return isOverBindPlates;
    }

    public void reqCarList() {
        Subscription subscribe = mModel.getBindCarList()
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<BindCarModel>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(BindCarModel bindCarModel) {
                        // The list is emptied before either branch, so a failed or empty fetch
                        // never leaves the old entries in place.
                        mBindCarInfoList.clear();
                        int maxcount = bindCarModel.getMaxcount();
                        int bindcount = bindCarModel.getBindcount();
                        isOverBindPlates = bindCarModel.isOverBindPlates();
                        mView.onOverBindPlatesCount(isOverBindPlates, maxcount, bindcount);
                        List<BindCarInfo> list = bindCarModel.getData();
                        if (list != null && !list.isEmpty()) {
                            onGetBindCarList(list);
                        } else {
                            // With a null or empty server list the local list stays empty, with no
                            // placeholder, and only notifyBindPlates(true) is called, not
                            // notifyDataSetChanged.
                            mView.notifyBindPlates(true);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    public void setChange(boolean isChange) {
        this.change = isChange;
    }

    public boolean isChange() {
        return change;
    }

    public List<BindCarInfo> getBindCarInfoList() {
        return mBindCarInfoList;
    }

    /**
     * Rebuilds the list as the server entries followed by the placeholder. For example, two plates
     * give [A, B, placeholder], size 3.
     */
    private void onGetBindCarList(List<BindCarInfo> list) {
        mBindCarInfoList.clear();
        if (list != null && !list.isEmpty()) {
            mBindCarInfoList.addAll(list);
        }
        if (mEmptyBindCarInfo == null) {
            mEmptyBindCarInfo = new BindCarInfo();
        }
        mBindCarInfoList.add(mEmptyBindCarInfo);
        mView.notifyDataSetChanged();
    }

    public void reqUnBindCar(final BindCarInfo info) {
        // A null info sends no request. The plate number is captured first, so the success handler
        // matches entries by the value that was sent.
        if (info != null) {
            final String carnum = info.getCarnumber();
            Subscription subscribe = mModel.reqUnBindCar(carnum)
                    .compose(RxUtils.getScheduler(true, mView))
                    .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                        @Override
                        protected void onUserSuccess(ResBase base) {
                            onUnBindPlateSuccess(info, carnum, base);
                        }
                    });
            rxManage.add(subscribe);
        }
    }

    /**
     * Updates the local list instead of fetching again. Nothing changes in the list if no entry
     * matches carnum, though the message is still shown and the change flag is still set.
     */
    protected void onUnBindPlateSuccess(BindCarInfo info, String carnum, ResBase base) {
        UMAnalyzer.onEvent(mContext, "Bound_unlinksucceed");
        setChange(true);
        mView.showMsg(base.msg);
        int index = -1;
        // Scans every entry and keeps the last index whose plate number equals carnum. carnum must
        // be non-null, because equals is called on it.
        for (int i = 0, count = mBindCarInfoList.size(); i < count; i++) {
            BindCarInfo bindCarInfo = mBindCarInfoList.get(i);
            if (carnum.equals(bindCarInfo.getCarnumber())) {
                index = i;
            }
        }
        if (index > -1) {
            mBindCarInfoList.remove(index);
            // Any removal reports 0 for both the maximum and bound counts rather than updated
            // numbers.
            isOverBindPlates = false;
            mView.onOverBindPlatesCount(false, 0, 0);
            // If only the placeholder is left, for example [A, placeholder] becoming
            // [placeholder], the list is emptied to match the empty state that reqCarList
            // produces.
            if (mBindCarInfoList.size() == 1 && mEmptyBindCarInfo != null && mBindCarInfoList.contains(mEmptyBindCarInfo)) {
                mBindCarInfoList.clear();
                mView.notifyBindPlates(true);
            }
            mView.notifyDataSetChanged();
        }
    }

    /**
     * All three reqBindCar overloads pass false and two empty strings as fixed extra arguments and
     * route success to onBindPlateSuccess. They differ only in whether, and in which position, a
     * vehicle type is sent.
     */
    public void reqBindCar(String carNums, boolean isNewCar) {
        Subscription subscribe = getPubModel().reqBindCar(carNums, isNewCar, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        onBindPlateSuccess(base);
                    }
                });
        rxManage.add(subscribe);
    }

    public void reqBindCar(String carNums, String vehicletype, boolean isNewCar) {
        // In this pub-model call the vehicle type comes before the plate number. The overload
        // taking cartype passes it last instead.
        Subscription subscribe = getPubModel().reqBindCar( vehicletype,carNums, isNewCar, false, "", "")
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        onBindPlateSuccess(base);
                    }
                });
        rxManage.add(subscribe);
    }

   public void reqBindCar(String carNums, boolean isNewCar,String cartype) {
        Subscription subscribe = getPubModel().reqBindCar(carNums, isNewCar,false, "", "", cartype)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResBase>(mContext, mView) {
                    @Override
                    protected void onUserSuccess(ResBase base) {
                        onBindPlateSuccess(base);
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Protected, so a subclass can change what follows a bind. Bind failures get the subscriber's
     * default handling, since no onUserError is overridden.
     */
    protected void onBindPlateSuccess(ResBase base) {
        mView.onBindPlateSuccess(base);
    }

    /**
     * On success, a result needing verification is tagged with the plate and the energy flag and
     * opens VeriCarPlateActivity with request code 7. Any other result binds through
     * reqBindCar(data, isNewCar).
     */
    public void reqVeriCar(String data , boolean isNewCar) {
        Subscription subscribe = getPubModel()
                .reqVeriCar(data)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResCarVeri resCarVeri) {
                        if (resCarVeri.isveri == CONSTANT_NEED_VERI) {
                            // Verification required but with null data does nothing: no bind and
                            // no screen.
                            if (resCarVeri.data != null) {
                                resCarVeri.platenum = data;
                                resCarVeri.isEnergyCar = isNewCar;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", resCarVeri);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, 7);
                            }
                        } else {
                            reqBindCar(data, isNewCar);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

    /**
     * Differs from the two-argument form only on the direct path, which calls the overload taking
     * vehicletype. The verification screen is not given cartype.
     */
    public void reqVeriCar(String data , boolean isNewCar, String cartype) {
        Subscription subscribe = getPubModel()
                .reqVeriCar(data)
                .compose(RxUtils.getScheduler(true, mView))
                .subscribe(new BaseSubscriber<ResCarVeri>(mContext, mView) {

                    @Override
                    protected void onUserSuccess(ResCarVeri resCarVeri) {
                        if (resCarVeri.isveri == CONSTANT_NEED_VERI) {
                            if (resCarVeri.data != null) {
                                resCarVeri.platenum = data;
                                resCarVeri.isEnergyCar = isNewCar;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("INTENT_FLAG_VER_DATA", resCarVeri);
                                AppFunctionUtil.openActivityWithBundleForResult(mContext, VeriCarPlateActivity.class, bundle, 7);
                            }
                        } else {
                            reqBindCar(data, cartype, isNewCar);
                        }
                    }

                    @Override
                    protected void onUserError(CommonException e) {
                        mView.showMsg(e.getMsg());
                    }
                });
        rxManage.add(subscribe);
    }

}
