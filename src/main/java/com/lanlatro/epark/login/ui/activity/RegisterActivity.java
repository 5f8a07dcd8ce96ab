/*
 * The registration screen: a phone number, an SMS code, a password, an agreement checkbox and,
 * when the configuration enables it, an image verification code. One text watcher and the checkbox
 * listener recompute the enabled state of the send-code and submit buttons after every edit.
 * Clicks on those buttons go through the protected req* methods to the register presenter, while
 * protocol and privacy links go to the HTML presenter. initPresenter must run before the watcher
 * has work to do, because the register presenter is handed the same message timer that drives the
 * send-code countdown. Subclasses can swap the presenter through getRegisterPresenter.
 */
package com.lanlatro.epark.login.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.login.interfaces.RegiseterContract;
import com.lanlatro.epark.login.model.RegisterModel;
import com.lanlatro.epark.login.presenter.RegisterPresenter;
import com.lanlatro.epark.login.view.EImgVeriCodeView;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class RegisterActivity extends BasisActivity<RegisterPresenter> implements View.OnClickListener, RegiseterContract.IViewSub, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.code_tx)
    EditText etSecurityCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.save_check)
    CheckBox cbSave;
    @BindView(R.id.iv_register_head)
    View ivHead;
    @BindView(R.id.iv_register_close)
    View backBtn;
    @BindView(R.id.tx_register_url)
    TextView txRegisterUrl;

    @Nullable
    @BindView(R.id.park_privacy_policy)
    TextView park_privacy_policy;
    @BindView(R.id.he)
    TextView he;
    @BindView(R.id.evc_view)
    EImgVeriCodeView evcView;
    @BindView(R.id.code_btn)
    TextView btnSecurityCode;

    /**
     * Null until initPresenter runs, so the watcher checks it before asking whether a countdown is
     * running.
     */
    private MsgTimerPresenter msgTimerPresenter;
    /**
     * Set once in initImgCode and read by both the watcher and checkCommit, which pass it to the
     * image-code view when deciding a button's state.
     */
    private boolean hasImgCodeFun;

    /*
    倒计时的输入框事件监听
 */
    private TextWatcher registerWatch = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCommit();
            String userName = etPhone.getText().toString();
            if (StringsUtil.isPhone(userName)) {
                // While a countdown is running the send-code button keeps the state the timer gave
                // it, so a valid phone number does not re-enable it mid-count.
                if (msgTimerPresenter != null && msgTimerPresenter.isCounting()) {
                    return;
                }
                // The image-code view makes the final enable decision, using hasImgCodeFun to know
                // whether an image code is required.
                evcView.setBtnState(hasImgCodeFun, btnSecurityCode);
            } else {
                // An incomplete or malformed number always disables sending the SMS code.
                btnSecurityCode.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }
    };


    public static final String RX_FLAG_REGISTER_SUCC = "RX_FLAG_REGISTER_SUCC";

    public static void to(Context context) {
        // The target class comes from Subclass.getClass rather than naming RegisterActivity
        // directly.
        Intent intent = new Intent(context, Subclass.getClass(RegisterActivity.class));
        context.startActivity(intent);
    }

    public static void to(Activity context, int requestCode) {
        Intent intent = new Intent(context, Subclass.getClass(RegisterActivity.class));
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    private HtmlPresenter htmlPresenter;

    @Override
    public void initPresenter() {
        // The timer is created before the register presenter so it can be passed to addMsgTimer
        // right after.
        msgTimerPresenter = new MsgTimerPresenter(this, null, null, btnSecurityCode);
        addOtherPs(msgTimerPresenter);
        mPresenter = getRegisterPresenter();
        mPresenter.addMsgTimer(msgTimerPresenter);
        htmlPresenter = new HtmlPresenter(this, this, null);
        addOtherPs(htmlPresenter);
    }

    /**
     * Overridable hook; initPresenter stores its result in mPresenter.
     */
    protected RegisterPresenter getRegisterPresenter() {
        return new RegisterPresenter(this, this, new RegisterModel());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        btnCommit.setOnClickListener(this);
        // Submit starts disabled and only checkCommit enables it, once every field is valid.
        btnCommit.setEnabled(false);
        cbSave.setOnCheckedChangeListener(this);
        btnSecurityCode.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        txRegisterUrl.setOnClickListener(this);

        etPhone.addTextChangedListener(registerWatch);
        etSecurityCode.addTextChangedListener(registerWatch);
        etPwd.addTextChangedListener(registerWatch);
        btnCommit.setEnabled(false);
        if ("wufeng".equals("nanjing") && park_privacy_policy != null) {
            park_privacy_policy.setVisibility(View.VISIBLE);
            he.setVisibility(View.VISIBLE);
        }
        initImgCode();
    }

    /**
     * 初始化图形验证码
     */
    private void initImgCode() {
        // Configurator decides whether the image code is shown; when it is hidden, no watcher is
        // attached to it.
        hasImgCodeFun = Configurator.support().isNeedGraphicVeriCode();
        evcView.setVisibility(hasImgCodeFun ? View.VISIBLE : View.GONE);
        if (hasImgCodeFun) {
            evcView.addTextWatcher(registerWatch);
            // Debug builds turn off the mixed path and point effects on the image code.
            if (BuildConfig.DEBUG) {
                evcView.setMixPath(false);
                evcView.setMixPoint(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UMAnalyzer.onEvent(mContext, "Register_return");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkCommit();
    }

    public boolean isPasswod(String pass) {
        // The length counts characters after the caller trims. For example, "abc12" is 5
        // characters and fails, while "abc123" is 6 and passes.
        return !TextUtils.isEmpty(pass) && pass.length() >= 6;
    }

    private void checkCommit() {
        // All four checks must pass before the image-code view decides the final state. For
        // example, a valid phone, code and 6-character password with the agreement unchecked still
        // disables submit.
        if (StringsUtil.isPhone(etPhone.getText().toString())
                && cbSave.isChecked()
                && !TextUtils.isEmpty(etSecurityCode.getText().toString().trim())
                && isPasswod(etPwd.getText().toString().trim())) {
            evcView.setBtnState(hasImgCodeFun, btnCommit);
        } else {
            btnCommit.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                String phoneNum = etPhone.getText().toString();
                String userPwd = etPwd.getText().toString().trim();
                String userCode = etSecurityCode.getText().toString().trim();

                // The phone number has spaces removed by deleterTrim, and the password and code
                // are trimmed, before the message code is checked.
                reqCheckMsgCode(StringsUtil.deleterTrim(phoneNum), userPwd, userCode);
                UMAnalyzer.onEvent(mContext, "Register_submit");
                break;
            case R.id.code_btn:
                String userName = etPhone.getText().toString();
                // An empty number and a malformed number get separate messages, and in both cases
                // no request is sent.
                if (TextUtils.isEmpty(userName)) {
                    showMsg("请输入手机号码");
                    return;
                }
                if (!StringsUtil.isPhone(userName)) {
                    showMsg("请输入正确的手机号码");
                    return;
                }
                // Before any code is sent, the presenter is asked whether this phone number
                // already exists.
                reqCheckPhoneExist(StringsUtil.deleterTrim(etPhone.getText().toString()));
                UMAnalyzer.onEvent(mContext, "Register_sendcode");
                break;
            case R.id.iv_register_close:
                onBackPressed();
                UMAnalyzer.onEvent(mContext, "Register_return");
                break;
            case R.id.tx_register_url:
                reqHtmlAddress("userprotocol");
                break;
            default:
                break;
        }
    }

    protected void reqCheckPhoneExist(String phoneNum) {
        if (mPresenter != null) {
            mPresenter.checkPhoneExist(phoneNum);
        }
    }

    protected void reqCheckMsgCode(String phoneNum, String userPwd, String userCode) {
        if (mPresenter != null) {
            // deleterTrim is applied again here, so subclasses overriding onClick still pass a
            // stripped number.
            mPresenter.checkMsgCode(StringsUtil.deleterTrim(phoneNum), userPwd, userCode);
        }
    }

    protected void reqHtmlAddress(String htmlKey) {
        htmlPresenter.reqHtmlAddress(htmlKey);
    }

    @Nullable
    @OnClick(R.id.park_privacy_policy)
    public void onViewClicked() {
        // Both this link and the subclass's onClickSub request the "privacypolicy" page.
        reqHtmlAddress("privacypolicy");
    }
}
