/*
 * Shows the details of one charging pile, passed in the "data" extra, and lets the user request
 * charging on it. initView logs an analytics event and copies the pile's fields into text views,
 * formatting both prices through MathsUtil. The apply button logs another event and asks
 * FastChargeApplyPresenter to apply with the pile's chargeid. setBtnTips, part of the view
 * contract, sets the button's label and whether it can be tapped.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.entity.ResChargePileInfo;
import com.lanlatro.epark.trinity.home.interfaces.FastChargeApplyContract;
import com.lanlatro.epark.trinity.home.model.FastChargeApplyModel;
import com.lanlatro.epark.trinity.home.presenter.FastChargeApplyPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 充电桩详情页面
 */
public class ChargeDetailActivity extends BasisActivity <FastChargeApplyPresenter>implements FastChargeApplyContract.IViewSub {
    /**
     * Null when the extra is missing; initView then leaves the texts as laid out, and the apply
     * button only shows an error message.
     */
    private ResChargePileInfo dataInfo;

    @BindView(R.id.tx_charge_num)
    TextView txChargeNum;
    @BindView(R.id.tx_interface_type)
    TextView txInterfaceType;
    @BindView(R.id.tx_charge_type)
    TextView txChargeType;
    @BindView(R.id.tx_charge_power)
    TextView txChargePower;
    @BindView(R.id.tx_charge_strategy)
    TextView txChargeStrategy;
    @BindView(R.id.tx_charge_price_elec)
    TextView txChargePriceElec;
    @BindView(R.id.tx_charge_price_service)
    TextView txChargePriceService;
    @BindView(R.id.apply_charge_btn)
    Button applyChargeBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_charge_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter=new FastChargeApplyPresenter(mContext,this,new FastChargeApplyModel());
    }

    @Override
    protected void initData() {
        dataInfo = (ResChargePileInfo) getIntent().getSerializableExtra("data");
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("充电桩详情",this,true,null);
        UMAnalyzer.onEvent(mContext,"Charge_detail");
        // Fields are shown as received; only the electricity price and the service fee are
        // formatted.
        if (dataInfo != null){
            txChargeNum.setText(dataInfo.chacode);
            txInterfaceType.setText(dataInfo.typename);
            txChargeType.setText(dataInfo.directtype);
            txChargePower.setText(dataInfo.chapower);
            txChargeStrategy.setText(dataInfo.rulename);
            txChargePriceElec.setText(MathsUtil.formatMoneyData(dataInfo.price));
            txChargePriceService.setText(MathsUtil.formatMoneyData(dataInfo.servicefee));
        }
    }

    @OnClick({R.id.apply_charge_btn})
    public void click(View v){
        switch (v.getId()){
            case R.id.apply_charge_btn:
                UMAnalyzer.onEvent(mContext,"Charge_detail_start");
                toReqApply();
                break;
        }
    }

    private void toReqApply(){
        if (dataInfo != null){
            // Only the pile's chargeid is sent with the apply request.
            mPresenter.reqApplyChargeInfo(dataInfo.chargeid);
        }else{
            showMsg("充电桩数据有误");
        }
    }

    @Override
    public void setBtnTips(String btnTips, boolean isEnable) {
        // One call sets both the enabled state and the label.
        applyChargeBtn.setEnabled(isEnable);
        applyChargeBtn.setText(btnTips);
    }
}
