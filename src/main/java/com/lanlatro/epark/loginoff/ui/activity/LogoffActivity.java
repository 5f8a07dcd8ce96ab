/*
 * Runs the first step of account cancellation. It shows the masked bound phone number, asks the
 * presenter for the cancellation conditions and, on confirm, sends the logged-in phone to the
 * presenter. The presenter answers through two callbacks. onLogoffConditions fills the two
 * condition texts and keeps the SMS flag. onLogoff sends the user to LogoffErrorActivity when the
 * returned LogoffInfo reports an error, and otherwise to LogoffApplyActivity with that info and
 * phone. Users who are not logged in get finish().
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.loginoff.interfaces.LogoffContract;
import com.lanlatro.epark.loginoff.model.LogoffModel;
import com.lanlatro.epark.loginoff.presenter.LogoffPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

public class LogoffActivity extends BasisActivity<LogoffPresenter> implements LogoffContract.IViewSub {

    /**
     * Starts this screen from any context with no extras, so its data comes only from
     * SettingPreferences and the presenter.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, LogoffActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.logoff_tips)
    TextView txTips;
    @BindView(R.id.logoff_conditions)
    TextView txConditions;
    @BindView(R.id.logoff_conditions2)
    TextView logoff_conditions2;

    /**
     * Set from info.checksms each time the conditions arrive.
     */
    private boolean checksms;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff2;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoffPresenter(this, this, new LogoffModel());
    }

    @Override
    protected void initData() {
        // isNotLogin receives this activity and the code 10. When it reports no login, the screen
        // is closed.
        if (AppFunctionUtil.isNotLogin(this, 10)) {
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this,null);
        txTips.setText("将"+SettingPreferences.getInstance().getUserPhoneObscure()+"所绑定的账号注销");
    }

    @Override
    public void initReq() {
        super.initReq();
        // Runs after the base request setup. The overload that takes a phone is called only from
        // the confirm button.
        mPresenter.reqLogoffParamInfo();
    }

    @OnClick({R.id.logoff_exit, R.id.logoff_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoff_exit:
                finish();
                break;
            case R.id.logoff_ok:
                SettingPreferences sp = SettingPreferences.getInstance();
                // Login is checked again at click time. A logged-out user simply leaves, and a
                // stored phone that fails isPhone makes the click do nothing.
                if (sp.isLogin()) {
                    String s = sp.getUserPhone();
                    if (StringsUtil.isPhone(s)) {
                        mPresenter.reqLogoffParamInfo(s);
                    }
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogoffConditions(String conditions, String cancelcopywriting, LogoffInfo info) {
        // Each view is set only when it is bound and the paired string is non-null.
        // MathsUtil.newline formats the text before it is displayed.
        if (txConditions != null && conditions != null) {
            txConditions.setText(MathsUtil.newline(cancelcopywriting));
        }
        if (logoff_conditions2 != null && cancelcopywriting != null) {
            logoff_conditions2.setText(MathsUtil.newline(conditions));
        }
        this.checksms = info.checksms;
    }

    @Override
    public void onLogoff(LogoffInfo info, String phone) {
        // isError picks the route. The error case carries the info to LogoffErrorActivity, and
        // otherwise the info and the phone move on to LogoffApplyActivity.
        if (info.isError()) {
            LogoffErrorActivity.to(this, info);
        } else {
            LogoffApplyActivity.to(this, info, phone);
        }
    }
}
