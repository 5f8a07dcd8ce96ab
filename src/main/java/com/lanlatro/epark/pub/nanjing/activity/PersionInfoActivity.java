/*
 * Shows the real name and ID number passed in the "realname" and "identitynum" extras, on a titled
 * page with a back button.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;

import foundation.base.activity.BaseActivity;

/**
 * @Description: 个人信息页面
 */

public class PersionInfoActivity extends BaseActivity{

    public TextView authNameText;
    public TextView authIdCardText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("个人信息");
        setLeftButton();

        String identitynum=getIntent().getStringExtra("identitynum");
        String realname=getIntent().getStringExtra("realname");
        // Concatenating with "" shows a missing extra as the text "null" instead of throwing.
        authNameText.setText(""+realname);
        authIdCardText.setText(""+identitynum);

    }

    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_persion_info);
         authNameText=(TextView)view.findViewById(R.id.user_auth_name_tx);
         authIdCardText=(TextView)view.findViewById(R.id.user_auth_idcard_tx);
        return view;
    }
}
