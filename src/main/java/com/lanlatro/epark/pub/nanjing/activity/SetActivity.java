/*
 * Settings screen that sends taps on three rows to the user info, password change and account
 * cancellation screens, and runs logout behind a confirmation dialog. The view fields are filled
 * in createContentView and get click listeners in onCreate; onClick then dispatches on the view
 * id. The logout dialog is built lazily and kept in loginOutDialog until one of its buttons is
 * pressed.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import foundation.base.activity.BaseActivity;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {
    public RelativeLayout rlSetUSerinfo;
    public RelativeLayout logoffLayout;
    public RelativeLayout  pwdLayout;
    public Button mBtLoginOut;
    /**
     * Null until showLoginOutDialog first runs; each dialog button dismisses it and sets it back
     * to null, so the next call builds a fresh dialog.
     */
    public AlertDialog loginOutDialog;

    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_set);
        rlSetUSerinfo = view.findViewById(R.id.rlSetUSerinfo);
        pwdLayout = view.findViewById(R.id.rlSetPwd);
        logoffLayout = view.findViewById(R.id.rlSetZhuXiao);
        mBtLoginOut = view.findViewById(R.id.btLoginOut);
        return view;
    }

    /**
     * Builds the dialog only when the field is null and shows it only if it is not already
     * showing, so repeated taps on the logout button do not stack dialogs. The width is set after
     * show(): on a 1080-pixel-wide screen it becomes 1080 - 200 = 880.
     */
    public final void showLoginOutDialog() {
        if (loginOutDialog == null) {

            View loginOutView = inflateLayout(R.layout.login_out);

            loginOutView.findViewById(R.id.tv_cancle).setOnClickListener(v -> {
                loginOutDialog.dismiss();
                loginOutDialog = null;

            });

            // Order: dismiss the dialog, clear the session through AppContext.logout, open the
            // login screen with a clear-top launch, then finish this screen.
            loginOutView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
                loginOutDialog.dismiss();
                loginOutDialog = null;

                //登出并返回
                (AppContext.getInstance()).logout();
                openActivityClearTopAndFinish(LoginActivity.class);
                finish();
            });

            loginOutDialog = DialogUtils.createAlertDialog(context, loginOutView);

        }
        if (!loginOutDialog.isShowing()) {
            loginOutDialog.show();
            DialogUtils.setDialogCenteredWidth(loginOutDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btLoginOut:
                //顯示退出登陆界面
                showLoginOutDialog();
                break;

            case R.id.rlSetUSerinfo:

                openActivity(UserInfoActivity.class);
                break;
            case R.id.rlSetPwd:
                openActivity(ModifyPwdActivity.class);
                break;
            case R.id.rlSetZhuXiao:
                openActivity(LogoffErrorActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("设置");
        setLeftButton();
        // These fields are assigned in createContentView, so that must already have run or these
        // calls fail on null.
        rlSetUSerinfo.setOnClickListener(this);
        pwdLayout.setOnClickListener(this);
        logoffLayout.setOnClickListener(this);
        mBtLoginOut.setOnClickListener(this);
    }

}
