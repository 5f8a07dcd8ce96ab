/*
 * Final step of password recovery: the user enters a new password, and the presenter is asked to
 * set it for the phone number passed in the intent. The confirm button stays disabled until the
 * password has at least six characters. Analytics events are recorded when the screen opens and
 * when the user confirms.
 */
package com.lanlatro.epark.login.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.interfaces.ForgetTwoContract;
import com.lanlatro.epark.login.presenter.ForgetTwoPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.SimpleTextWatcher;
import com.nineoldandroids.animation.ValueAnimator;

/**
 * Description：设置新密码界面
 */
public class Forget_TwoStepActivity extends BasisActivity<ForgetTwoPresenter> implements View.OnClickListener, ForgetTwoContract.IViewSub {

    @BindView(R.id.et_pwd_two)
    EditText etPwdTwo;
    private String phoneNumber;
    private ValueAnimator valueAnimator;
    @BindView(R.id.iv_forget_two_head)
    View ivHead;
    @BindView(R.id.iv_forget_two_close)
    View ivClose;
    @BindView(R.id.fgtwo_btn)
    Button btnNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_twostep;
    }

    @Override
    public void initPresenter() {
        this.mPresenter = new ForgetTwoPresenter(this, this, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        ivClose.setOnClickListener(this);
        // The number is read from the "phonenun" extra. A caller must use that exact key, or
        // phoneNumber stays null.
        phoneNumber = getIntent().getStringExtra("phonenun");
        btnNext.setOnClickListener(this);
        btnNext.setEnabled(false);
        etPwdTwo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                String finCode = etPwdTwo.getText().toString();
                // Example: "abc12" (5 characters) keeps the button off, and "abc123" turns it on.
                // Length is counted on the raw text, spaces included.
                if (finCode.length() >= 6) {
                    btnNext.setEnabled(true);
                } else btnNext.setEnabled(false);
            }
        });
        UMAnalyzer.onEvent(mContext, "Password_setting");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_forget_two_close://返回
                finish();
                break;
            case R.id.fgtwo_btn:
                String pwd = etPwdTwo.getText().toString();//获取到密码
                // The password is sent untrimmed together with the number from the intent.
                mPresenter.reqSetPwd(phoneNumber,pwd);
                UMAnalyzer.onEvent(mContext, "Password_ascertaining");
                break;
        }
    }
}
