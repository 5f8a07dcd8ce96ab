/*
 * Form for opening the payment service, with fields for card number, name, phone and SMS code plus
 * an agreement checkbox. One shared text watcher and the checkbox listener both call checkCommit,
 * which enables the next button only when every condition holds. The watcher also enables the
 * get-code view only for a valid phone while no countdown is running. Tapping get-code with a
 * valid phone starts MsgTimerPresenter's timer, and tapping next shows a message.
 */
package com.lanlatro.epark.noninductive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.MsgTimerPresenter;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;
import com.lanlatro.epark.view.SimpleTextWatcher;

public class NonInductivePayOpenActivity extends BasisActivity {

    @BindView(R.id.et_noninductive_pay_no)
    TextView etNo;
    @BindView(R.id.et_noninductive_pay_name)
    TextView etName;
    @BindView(R.id.et_noninductive_pay_phone)
    TextView etPhone;
    @BindView(R.id.et_noninductive_pay_code)
    TextView etCode;
    @BindView(R.id.save_check)
    CheckBox cbSave;

    @BindView(R.id.tx_noninductive_pay_get_code)
    TextView mGetCode;
    @BindView(R.id.btn_noninductive_pay_next)
    TextView btnCommit;

    /**
     * Created in initPresenter and given the get-code view, and the watcher still handles the case
     * where it is null.
     */
    private MsgTimerPresenter msgTimerPresenter;

    /**
     * The four text fields share this one instance, so an edit in any of them re-checks both the
     * next button and the get-code view.
     */
    private TextWatcher mTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkCommit();

            String phone = etPhone.getText().toString();
            if (StringsUtil.isPhone(phone)) {
                // A valid phone is not enough on its own: while the countdown runs the view stays
                // disabled, so editing the phone mid-countdown cannot re-enable it early.
                mGetCode.setEnabled(msgTimerPresenter == null || !msgTimerPresenter.isCounting());
            } else {
                mGetCode.setEnabled(false);
            }
        }
    };

    public static void to(Context context) {
        Intent intent = new Intent(context, NonInductivePayOpenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nj_activity_noninductive_pay_open;
    }

    @Override
    public void initPresenter() {
        msgTimerPresenter = new MsgTimerPresenter(this, null, null, mGetCode);
        addOtherPs(msgTimerPresenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("开通银联无感支付", this, true, null);

        // Runs once before the listeners are attached, so the button's first state matches the
        // empty form.
        checkCommit();
        etNo.addTextChangedListener(mTextWatcher);
        etName.addTextChangedListener(mTextWatcher);
        etPhone.addTextChangedListener(mTextWatcher);
        etCode.addTextChangedListener(mTextWatcher);
        cbSave.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkCommit();
            }
        });
    }

    private void checkCommit() {
        // All five conditions must hold. For example, a card number that is 12 characters after
        // trimming keeps the button disabled even when every other field is filled.
        btnCommit.setEnabled(StringsUtil.isPhone(etPhone.getText().toString())
                && cbSave.isChecked()
                && etNo.getText().toString().trim().length() >= 13
                && !TextUtils.isEmpty(etName.getText().toString().trim())
                && !TextUtils.isEmpty(etCode.getText().toString().trim())

        );
    }

    @OnClick({R.id.tx_noninductive_pay_get_code, R.id.btn_noninductive_pay_next})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tx_noninductive_pay_get_code:

                String phone = etPhone.getText().toString();
                // The phone is checked again here because the click can arrive without a preceding
                // text change.
                if (StringsUtil.isPhone(phone)) {
                    if (msgTimerPresenter != null) {
                        msgTimerPresenter.setTimeTaskState(true);
                    }
                } else {
                    showMsg("请输入正确的手机号");
                }
                break;
            case R.id.btn_noninductive_pay_next:
                showMsg("请输入正确的信息后进行提交");

                break;
        }
    }
}
