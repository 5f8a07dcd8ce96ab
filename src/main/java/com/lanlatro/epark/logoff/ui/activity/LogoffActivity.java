/*
 * Opening screen of account logoff. It shows a warning built from the app name and a conditions
 * text, and starts a request on load. The confirm button sends the logged-in user's phone to the
 * presenter, and the presenter's answer arrives in onLogoff, which opens either the error list or
 * the application form. A user who is not logged in is sent away in initData, and a logged-out
 * user who presses confirm simply leaves.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.logoff.interfaces.LogoffContract;
import com.lanlatro.epark.logoff.model.LogoffModel;
import com.lanlatro.epark.logoff.presenter.LogoffPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.StringsUtil;

/**
 * Function: 注销
 */
public class LogoffActivity extends BasisActivity<LogoffPresenter> implements LogoffContract.IViewSub {
    @BindView(R.id.logoff_conditions)
    TextView txConditions;
    @BindView(R.id.logoff_tips)
    TextView txTips;

    public static void to(Context context) {
        Intent i = new Intent(context, LogoffActivity.class);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LogoffPresenter(this, this, new LogoffModel());
    }

    @Override
    protected void initData() {
        // The literal 10 is passed straight to AppFunctionUtil.isNotLogin; when it returns true
        // this screen finishes.
        if (AppFunctionUtil.isNotLogin(this, 10))
            finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        // The app name is read from the app_name resource, so the warning follows whatever that
        // string holds.
        txTips.setText("原账号将无法在《" + getResources().getString(R.string.app_name) + "》APP与微信公众号等终端上登录，且无法重新注册");
    }

    @Override
    public void initReq() {
        super.initReq();
        // The no-argument overload runs once when the screen requests data; the overload taking a
        // phone runs only from the confirm button.
        mPresenter.reqLogoffParamInfo();
    }

    @OnClick({R.id.logoff_exit, R.id.logoff_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoff_ok:
                SettingPreferences sp = SettingPreferences.getInstance();
                if (sp.isLogin()) {
                    String phone = sp.getUserPhone();
                    // If the stored phone fails StringsUtil.isPhone, nothing is sent and the
                    // screen stays open with no message.
                    if (StringsUtil.isPhone(phone))
                        mPresenter.reqLogoffParamInfo(phone);
                } else
                    finish();
                break;
            case R.id.logoff_exit:
                finish();
                break;
        }
    }

    @Override
    public void onLogoffConditions(String conditions) {
        // Both the bound view and the text are null-checked; the text is passed through
        // MathsUtil.newline before display.
        if (txConditions != null && conditions != null)
            txConditions.setText(MathsUtil.newline(conditions));
    }

    @Override
    public void onLogoff(LogoffInfo info, String phone) {
        // info.isError() picks the route: the error screen receives only the info, while the
        // application screen also receives the phone that was checked.
        if (info.isError())
            LogoffErrorActivity.to(this, info);
        else
            LogoffApplyActivity.to(this, info, phone);
    }
}
