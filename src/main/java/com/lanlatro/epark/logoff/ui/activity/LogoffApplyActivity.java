/*
 * Logoff application form. It receives a LogoffInfo and a phone number through its intent, shows
 * the phone partly masked along with optional HTML tips, and keeps a live length count for the
 * reason field. A verification code is requested automatically when the screen starts and again
 * whenever the get-code view is tapped. Confirm checks the code and the reason before calling the
 * presenter. The MsgTimerPresenter made here is shared with the presenter, which switches the
 * countdown according to each code request's result. On success the user's local session is
 * cleared and the result screen opens.
 */
package com.lanlatro.epark.logoff.ui.activity;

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
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffApplyContract;
import com.lanlatro.epark.logoff.model.LogoffApplyModel;
import com.lanlatro.epark.logoff.presenter.LogoffApplyPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.io.Serializable;

/**
 * Function: 注销申请
 */
public class LogoffApplyActivity extends BasisActivity<LogoffApplyPresenter> implements LogoffApplyContract.IViewSub {
    @BindView(R.id.logoff_user_phone)
    TextView txPhone;
    @BindView(R.id.logoff_security_code)
    EditText etSecurityCode;
    @BindView(R.id.logoff_security_code_get)
    TextView txGetCode;
    @BindView(R.id.logoff_reason)
    EditText etReason;
    @BindView(R.id.logoff_reason_length)
    TextView txReasonLength;
    @BindView(R.id.logoff_tips_layout)
    View layoutTips;
    @BindView(R.id.logoff_tips)
    TextView txTips;

    /**
     * Read from the "data" extra; required, since initView dereferences it.
     */
    private LogoffInfo mInfo;
    /**
     * Read from the "phone" extra; also required, and used unmasked in every request.
     */
    private String mPhone;
    /**
     * The "data" and "phone" keys must match the ones read in initData.
     */
    public static void to(Context context, LogoffInfo info, String phone) {
        Intent i = new Intent(context, LogoffApplyActivity.class);
        i.putExtra("data", info);
        i.putExtra("phone", phone);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_apply;
    }

    @Override
    public void initPresenter() {
        // The timer is bound to the get-code view, registered through addOtherPs, and then the
        // same instance is given to the presenter so code results can start or stop it.
        MsgTimerPresenter msgTimer=new MsgTimerPresenter(this,null,null,txGetCode);
        addOtherPs(msgTimer);

        mPresenter = new LogoffApplyPresenter(this, this, new LogoffApplyModel());
        mPresenter.addMsgTimer(msgTimer);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable ser = intent.getSerializableExtra("data");
        if (ser instanceof LogoffInfo)
            mInfo = (LogoffInfo) ser;
        mPhone = intent.getStringExtra("phone");
        // Missing or wrongly typed extras finish the screen.
        if (mInfo == null || mPhone == null)
            finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("注销申请", this, null);

        // Only 11-character numbers are masked: for example, 12345678901 becomes 123****8901
        // (first three, four stars, last four). Any other length is shown as it is.
        txPhone.setText(mPhone.length() == 11 ? mPhone.substring(0, 3) + "****" + mPhone.substring(7) : mPhone);

        // Null and empty tips are treated the same: the tips layout is hidden and the text is
        // cleared. Otherwise the tips are parsed as HTML.
        layoutTips.setVisibility(mInfo.tips != null && !mInfo.tips.isEmpty() ? View.VISIBLE : View.GONE);
        txTips.setText(mInfo.tips != null && !mInfo.tips.isEmpty() ? Html.fromHtml(mInfo.tips) : "");

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over a fixed 200, for example 37 characters gives
                // "37/200"; the watcher only updates the label and does not trim the text.
                txReasonLength.setText(String.valueOf(s.length()).concat("/200"));
            }
        });
    }

    @Override
    public void initReq() {
        super.initReq();
        // The first code is requested without any tap, as soon as the screen makes its requests.
        reqMsgCode();
    }

    private void reqMsgCode(){
        // The phone must pass StringsUtil.isPhone; otherwise neither this call nor a tap on
        // get-code sends anything.
        if (mPresenter!=null&&mPhone!=null&&StringsUtil.isPhone(mPhone))
            mPresenter.reqMsgCode(mPhone);
    }

    private void reqLogoff(){
        if (mPresenter!=null&&mPhone!=null&&StringsUtil.isPhone(mPhone)){
            // The code is checked before the reason; for each empty, trimmed field, the field's
            // own hint is shown as the message and nothing is sent.
            String code=etSecurityCode.getText().toString().trim();
            if (code.isEmpty()){
                showMsg(etSecurityCode.getHint().toString());
                return;
            }

            String reason=etReason.getText().toString().trim();
            if (reason.isEmpty()){
                showMsg(etReason.getHint().toString());
                return;
            }

            // The trimmed reason is passed as the presenter's name argument.
            mPresenter.reqLogoff(mPhone,reason,code);
        }
    }

    @OnClick({R.id.logoff_security_code_get, R.id.logoff_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_ok:
                reqLogoff();
                break;
            case R.id.logoff_security_code_get:
                reqMsgCode();
                break;
        }
    }

    @Override
    public void onLogoffSuccess(String msg) {
        // Order on success: analytics sign-off, push logout, clearing the stored user data, the
        // shared exit action, and a jump to the main home tab. The result screen is started last,
        // carrying the server message, and then this screen finishes.
        UMAnalyzer.onSignOff();
        PushManager.logout(this);
        SettingPreferences.getInstance().clearUserMsg(true);
        PubDialogHelper.exitAction(this);
        AppFunctionUtil.toBackMain(this, "TAB_MAIN_HOME");
        LogoffResultActivity.to(this, msg);
        finish();
    }
}
