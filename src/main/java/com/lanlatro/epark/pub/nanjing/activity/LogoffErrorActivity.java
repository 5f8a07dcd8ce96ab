/*
 * Shows which phone number's account will be logged off and offers two choices. The think-again
 * button closes the screen. The log-off button sends a UserModel request and hands the result to
 * LogoffErrorCallback. The number shown comes from the saved user info, masked by PhoneMasker.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.LogoffErrorCallback;

import app.util2.PhoneMasker;

import foundation.base.activity.BaseActivity;

/**
 * Explains why the account cannot be logged off and offers to keep the account or cancel it.
 */
public class LogoffErrorActivity extends BaseActivity {
    public TextView tvTips;
    public TextView tvConditions;
    public Button btThink;
    public Button btLogOut;

    @Override
    public View createContentView() {
        View contentView = inflateLayout(R.layout.activity_logoff_error);
        tvTips = (TextView) contentView.findViewById(R.id.logoff_tips);
        tvConditions = (TextView) contentView.findViewById(R.id.logoff_conditions);
        btThink = (Button) contentView.findViewById(R.id.btThink);
        btLogOut = (Button) contentView.findViewById(R.id.btLogOut);
        return contentView;
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btThink:
                finish();
                break;
            case R.id.btLogOut:
                // A new UserModel is built for each click and given this activity's callback.
                UserModel userModel = new UserModel(new LogoffErrorCallback(this));
                userModel.unLoginUserInfo(context);
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("账号注销");
        setLeftButton();
        // Reads the phone number from the saved user info, so it relies on a logged-in user being
        // stored.
        tvTips.setText("将" + PhoneMasker.maskPhone(AppContext.getInstance().getPrefs().getUserInfo().getUserPhoneNum()) + "所绑定的账号注销");
        btThink.setOnClickListener(this);
        btLogOut.setOnClickListener(this);
    }
}
