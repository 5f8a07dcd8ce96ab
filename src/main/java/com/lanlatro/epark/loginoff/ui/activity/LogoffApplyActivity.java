/*
 * Confirms an account cancellation using the LogoffInfo and phone passed in by LogoffActivity. It
 * shows the masked phone and optional HTML tips, then collects an SMS code and a reason before
 * asking LogoffApplyPresenter to cancel. When mInfo.checksms is false, the code area is hidden, no
 * code is requested automatically and an empty code is accepted; mInfo.isApprove skips the
 * confirmation dialog. One MsgTimerPresenter tied to the get-code button is registered with both
 * the base activity and the main presenter. On success, analytics, push and stored login state are
 * cleared, the app returns to the home tab and LogoffResultActivity shows the outcome.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.loginoff.model.LogoffApplyModel;
import com.lanlatro.epark.loginoff.presenter.LogoffApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;

public class LogoffApplyActivity extends BasisActivity<LogoffApplyPresenter> implements LogoffApplyContract.IViewSub {

    /**
     * The extra keys data and phone must match what initData reads. LogoffInfo travels as a
     * Serializable.
     */
    public static void to(Context context, LogoffInfo info, String phone) {
        Intent intent = new Intent(context, LogoffApplyActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @BindView(R.id.logoff_user_phone)
    TextView txPhone;
    @BindView(R.id.logoff_security_code)
    EditText etSecurityCode;
    @BindView(R.id.logoff_security_code_get)
    TextView txGetCode;
    @BindView(R.id.verification)
    View verification;

    @BindView(R.id.logoff_reason)
    EditText etReason;
    @BindView(R.id.logoff_reason_length)
    TextView txReasonLength;

    @BindView(R.id.logoff_tips_layout)
    View layoutTips;
    @BindView(R.id.logoff_tips)
    TextView txTips;

    /**
     * Both fields come only from the launching intent, and initView, initReq and the click
     * handlers read them.
     */
    private LogoffInfo mInfo;
    private String mPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_apply;
    }

    @Override
    public void initPresenter() {
        // The timer presenter is given the get-code button. addOtherPs registers it with the base
        // activity, and addMsgTimer hands the same instance to the logoff presenter.
        MsgTimerPresenter msgTimerPresenter=new MsgTimerPresenter(this,null,null,txGetCode);
        addOtherPs(msgTimerPresenter);
        mPresenter = new LogoffApplyPresenter(this, this, new LogoffApplyModel());
        mPresenter.addMsgTimer(msgTimerPresenter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // An intent with no LogoffInfo under data leaves mInfo null, and the check below turns
        // that into finish().
        if (serializable instanceof LogoffInfo) {
            mInfo = (LogoffInfo) serializable;
            //不需要验证码时隐藏验证码区域
            if(!mInfo.checksms){
                verification.setVisibility(View.GONE);
            }
        }

        mPhone = intent.getStringExtra("phone");

        if (mInfo == null || mPhone == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销确认", this, null);
        // An 11-character phone keeps its first 3 and last 4 characters, so 13812345678 becomes
        // 138****5678. Any other length is shown unchanged.
        txPhone.setText(mPhone.length() == 11 ? mPhone.substring(0, 3) + "****" + mPhone.substring(7) : mPhone);
        // Null or empty tips hide the whole tips block and clear the text. Otherwise the tips are
        // rendered as HTML.
        layoutTips.setVisibility((mInfo.tips == null || mInfo.tips.isEmpty() ) ? View.GONE:View.VISIBLE);
        txTips.setText((mInfo.tips == null || mInfo.tips.isEmpty()) ? "" : Html.fromHtml(mInfo.tips));
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current reason length over 200, so 15 characters display as 15/200.
                txReasonLength.setText(String.valueOf(s.length()).concat("/200"));
            }
        });
    }

    @Override
    public void initReq() {
        super.initReq();
        // A code is requested automatically on entry only when SMS verification is needed. The
        // get-code button can request another one.
        if(mInfo.checksms){
            reqMsgCode();
        }
    }

    private void reqMsgCode() {
        // Returns silently when there is no presenter or the phone fails StringsUtil.isPhone;
        // reqLogoff below uses the same guard.
        if (mPresenter == null || mPhone == null || !StringsUtil.isPhone(mPhone)) {
            return;
        }
        mPresenter.reqMsgCode(mPhone);
    }

    private void reqLogoff() {
        if (mPresenter == null || mPhone == null || !StringsUtil.isPhone(mPhone)) {
            return;
        }
        String code = etSecurityCode.getText().toString().trim();
        // An empty code is rejected only when SMS verification is on. The field's hint text is
        // reused as the message, as it is for the reason below.
        if (code.isEmpty() && mInfo.checksms) {
            showMsg(etSecurityCode.getHint().toString());
            return;
        }
        String reason = etReason.getText().toString().trim();
        if (reason.isEmpty()) {
            showMsg(etReason.getHint().toString());
            return;
        }
        // When checksms is false the code may be empty, and it is sent together with the flag.
        mPresenter.reqLogoff(mPhone, reason, code,mInfo.checksms);
    }

    @OnClick({R.id.logoff_ok, R.id.logoff_security_code_get})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_ok:
                // With isApprove set the request goes out at once. Otherwise a confirmation dialog
                // runs reqLogoff from its callback.
                if (mInfo.isApprove) {
                    reqLogoff();
                } else {
                    showOnlyMsgDialog("确认注销吗？", "注销确认", new PubDialogHelper.PubDialogListener() {
                        @Override
                        public void callBack() {
                            reqLogoff();
                        }
                    }, false);
                }
                break;
            case R.id.logoff_security_code_get:
                reqMsgCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoffSuccess(String message, String approveMessage) {
        // Analytics sign-off, push logout and clearUserMsg(true) all run before navigation. The
        // app then returns to the home tab and starts the result screen, with approveMessage as
        // its message and isApprove as its needcheck value.
        UMAnalyzer.onSignOff();
        PushManager.logout(this);
        SettingPreferences.getInstance().clearUserMsg(true);
        PubDialogHelper.exitAction(this);
        AppFunctionUtil.toBackMain(this, "TAB_MAIN_HOME");
        LogoffResultActivity.to(this,approveMessage,mInfo.isApprove);
        finish();
    }

}
