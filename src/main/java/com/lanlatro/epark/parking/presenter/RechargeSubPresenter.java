/*
 * Reuses RechargePresenter's validation, order creation and payment flow unchanged, wiring it to a
 * RechargeSubContract view and a RechargeSubModel.
 */
package com.lanlatro.epark.parking.presenter;

import android.app.Activity;

import com.lanlatro.epark.parking.interfaces.RechargeSubContract;
import com.lanlatro.epark.parking.model.RechargeSubModel;

public class RechargeSubPresenter extends RechargePresenter {
    public RechargeSubPresenter(Activity context, RechargeSubContract.IViewSub view, RechargeSubModel model) {
        super(context, view, model);
    }
}
