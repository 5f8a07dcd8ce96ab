/*
 * Shows the details of one monthly parking subscription, together with an action button whose
 * label and behaviour come from the server record. initReq sends the order id from the "data"
 * extra to the presenter, and onMonthlyInfo stores the returned record, fills the views and
 * reveals the button when it has a label. Tapping the button dispatches on the record's status
 * code. Codes "1" and "3" open payment. Code "2" asks for confirmation and then requests renewal;
 * its success arrives in onRenewSuccess, which shows a dialog that closes the screen. A payment
 * that returns RESULT_OK also closes the screen.
 */
package com.lanlatro.epark.monthly.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.monthly.interfaces.MonthlyDetailsContract;
import com.lanlatro.epark.monthly.model.MonthlyDetailsModel;
import com.lanlatro.epark.monthly.presenter.MonthlyDetailsPresenter;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;

import java.io.Serializable;

/**
 * 我的包月详情
 */
public class MonthlyServiceDetailsActivity extends BasisActivity<MonthlyDetailsPresenter>
        implements MonthlyDetailsContract.IViewSub, View.OnClickListener {

    @BindView(R.id.monthly_details_area)
    TextView txArea;
    @BindView(R.id.monthly_details_plate)
    TextView txPlate;
    @BindView(R.id.monthly_details_type)
    TextView txType;
    @BindView(R.id.monthly_details_amount)
    TextView txAmount;
    @BindView(R.id.monthly_details_validity)
    TextView txValidity;
    @BindView(R.id.monthly_details_status)
    TextView txStatus;
    @BindView(R.id.monthly_apply_ok)
    TextView mButton;

    /**
     * Null until onMonthlyInfo runs. onClick ignores taps until then.
     */
    private MonthlyInfo mInfo;

    public static void to(Context context, MonthlyInfo info) {
        Intent intent = new Intent(context, MonthlyServiceDetailsActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_monthly_service_details;
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("包月详情", this, true, null);
        // Hidden until the details arrive, so the button cannot be tapped before mInfo exists.
        mButton.setVisibility(View.GONE);
        mButton.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new MonthlyDetailsPresenter(this, this,new MonthlyDetailsModel());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initReq() {
        super.initReq();
        // A missing extra gives null, which fails the instanceof test and ends the screen.
        Serializable data = getIntent().getSerializableExtra("data");
        if (data instanceof MonthlyInfo) {
            String orderId = ((MonthlyInfo) data).getOrderid();
            mPresenter.reqMonthlyInfo(orderId);
        } else {
            showMsg("数据异常");
            finish();
        }
    }

    @Override
    public void onMonthlyInfo(MonthlyInfo info) {
        mInfo = info;
        txArea.setText(MajorEx.getNotEmptyStr(info.getGroupname()));
        txPlate.setText(MajorEx.getNotEmptyStr(info.getCarnumber()));
        txType.setText(MajorEx.getNotEmptyStr(info.getMonthtypename()));
        txAmount.setText(getResources().getString(R.string.rmb_zh, MathsUtil.formatMoneyData(info.getTotalprice())));
        txValidity.setText(MajorEx.getNotEmptyStr(info.getTermofvalidity()));
        String cardStatusDes = info.getCardStatus();
        txStatus.setText(cardStatusDes);
        // A card that is not activated shows its status in orange. Every other state uses the
        // normal text colour.
        if (info.isNotActivation()) {//未激活的状态用橙色
            txStatus.setTextColor(getResources().getColor(R.color.theme_orange));
        } else {
            txStatus.setTextColor(getResources().getColor(R.color.text_02));
        }
        // This value is the button label. The code that decides the action is read separately in
        // onClick.
        String buttonStatus = info.getButtonStatus();
        // An empty label hides the button, so only records that offer an action show it.
        if (!TextUtils.isEmpty(buttonStatus)) {//支付&续用
            mButton.setText(buttonStatus);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRenewSuccess(String msg) {
        // Falls back to a fixed success text when the message is null or empty.
        msg = (msg == null || msg.isEmpty()) ? "续用确认成功" : msg;
        showOnlyMsgDialog(msg, null, new PubDialogHelper.PubDialogListener() {
            @Override
            public void callBack() {
                // The dialog's callback closes this screen after the user dismisses it.
                MonthlyServiceDetailsActivity.this.finish();
            }
        }, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.monthly_apply_ok:
                if (mInfo == null) return;
                // The dispatch uses this status code, not the displayed label, so the label and
                // the action can differ.
                String buttonstatus = mInfo.getButtonstatus();
                if (buttonstatus == null || buttonstatus.isEmpty()) return;
                switch (buttonstatus) {
                    // Codes "1" and "3" both start payment for the order with its canton id.
                    // Nothing happens if the order id is empty.
                    case "1":
                        String orderId = mInfo.getOrderid();
                        if (orderId != null && !orderId.isEmpty()) {
                            PaySubActivity.toPayForMonthlyService(this, orderId,mInfo.cantonid);
                        }
                        break;
                    case "2"://可续用
                        // Declared final so the dialog callback can capture it. Without a card id
                        // no renewal can be requested.
                        final String monthcardid = mInfo.getMonthcardid();
                        if (monthcardid == null || monthcardid.isEmpty()) return;
                        String nextmonth = mInfo.getNextmonth();
                        // Wraps a non-empty value in full-width parentheses. For example, "X"
                        // gives "确认下个月（X）继续使用包月？", while an empty value leaves the prompt without
                        // parentheses.
                        nextmonth = (nextmonth == null || nextmonth.isEmpty()) ? "" : ("（" + nextmonth + "）");
                        showSelectDialog("确认下个月" + nextmonth + "继续使用包月？", new PubDialogHelper.PubDialogListener() {
                            @Override
                            public void callBack() {
                                // Runs only after the user confirms. A successful request comes
                                // back through onRenewSuccess.
                                mPresenter.reqRenewConfirm(monthcardid);
                            }
                        }, null, true, null, null);
                        break;
                    case "3":
                        String orderId1 = mInfo.getOrderid();
                        if (orderId1 != null && !orderId1.isEmpty()) {
                            PaySubActivity.toPayForMonthlyService(this, orderId1,mInfo.cantonid);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when the payment started by toPayForMonthlyService returns
        // RESULT_OK; other results keep it open.
        if (requestCode == PaySubActivity.INTENT_FROM_FLAG_MONTHLY_SERVICE && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}
