/*
 * Connects the recharge fragment to its presenter: initPresenter builds a RechargeSubPresenter
 * from the host activity, this fragment as the view, and a new RechargeSubModel.
 */
package com.lanlatro.epark.parking.ui.activity;

import com.lanlatro.epark.parking.interfaces.RechargeSubContract;
import com.lanlatro.epark.parking.model.RechargeSubModel;
import com.lanlatro.epark.parking.presenter.RechargeSubPresenter;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;

public class RechargeSubFragment extends RechargeFragment<RechargeSubPresenter> implements RechargeSubContract.IViewSub {
    @Override
    public void initPresenter() {
        mPresenter = new RechargeSubPresenter(getActivity(), this, new RechargeSubModel());
    }

}
