/*
 * Shows the outcome of a payment from the PayResultInfo extra. initData reads that extra, and
 * initView uses it together with the INTENT_FROM_FLAG extra to pick the title, the success or
 * failure text and icon, and whether to log an analytics event. The back key, the title back
 * button and the result button all leave through the presenter's toBack. The ad and share
 * callbacks are empty.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.parking.entity.PayResultInfo;
import com.lanlatro.epark.parking.interfaces.PayResultContract;
import com.lanlatro.epark.parking.presenter.PayResultPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.List;

/***********
 * 缴费结果
 ******/
public class PayResultActivity extends BasisActivity<PayResultPresenter> implements
        PayResultContract.IViewSub, View.OnClickListener
{
    @BindView(R.id.pay_state_data)
    ListNoDataView payView;
    private PayResultInfo payResultInfo;//缴费结果


    @Override
    public int getLayoutId()
    {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new PayResultPresenter(this, this, null);
    }

    @Override
    protected void initData()
    {
        // initView dereferences payResultInfo without a null check, so this extra must be present
        // and read before initView runs.
        payResultInfo = (PayResultInfo) getIntent().getSerializableExtra("PayResultInfo");
    }

    @Override
    public void initView()
    {
        // A missing flag counts as 4. Flag 6 gets the parking-payment title and any other value
        // the generic result title. Only 4 names the parking records in the hint: a missing flag
        // gives title 支付结果 and hint 停车记录, while 5 gives 代缴记录.
        int intForFrom = mContext.getIntent().getIntExtra("INTENT_FROM_FLAG", 4);
        payUMAnalyzer(intForFrom);
        if (intForFrom == 6){
            AppUiUtil.initTitleLayout("停车缴费", mContext, this);
        }else {
            AppUiUtil.initTitleLayout("支付结果", mContext, this);
        }
        String recordName=intForFrom==4? "停车记录":"代缴记录";
        if (payResultInfo.payState){
            payView.setContent("支付成功");
            payView.setContentDesc("您可以到中"+recordName+"查看停车数据");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_succeed);
        }else {
            payView.setContent("支付失败");
            payView.setContentDesc("您可以重新尝试，如仍然支付失败请拨打客服电话");
            payView.setImg(R.drawable.scan_pay_status_ic_pay_failure);
        }

        payView.setBtnClick(getString(R.string.warm_prompt_i_know), this);
    }

    /**
     * 友盟统计
     * @param intForFrom
     */
    @SuppressWarnings("all")
    private void payUMAnalyzer(int intForFrom)
    {
        // Only flags 4 and 5 send the event; any other value, including 6, logs nothing.
        switch (intForFrom)
        {
            case 4:
            case 5:
                UMAnalyzer.onEvent(mContext, "onbehalf_succeedpage");
                break;
        }

    }

    @Override
    public void onBackPressed()
    {
        toBack();
    }

    @Override
    @OnClick({R.id.back_btn,R.id.btn_empty_submit})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_btn:
            case R.id.btn_empty_submit:
                toBack();
                break;
        }
    }

    private void toBack(){
        mPresenter.toBack();
    }


    @Override
    public void onLoadADSuccess(List<JZImageEntity> list) {

    }

    @Override
    public void onLoadADError() {

    }

    @Override
    public void showShareDialog(ResPromotionEntity res) {

    }
}
