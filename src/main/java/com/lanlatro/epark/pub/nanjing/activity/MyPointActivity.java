/*
 * Shows the user's points screen: createContentView binds the back image, point text and sign-in
 * button, and onCreate wires their clicks and calls showPointFragment. showPointFragment calls
 * getConsumePointAcctTotal on a BaseModel1 that reports to a PointSignCallback, then places a
 * MyPointFragment in content_layout. Tapping sign-in calls updateConsumePoint("signIn") on a
 * BaseModel1 that reports to a SignInCallback, unless the button already shows the signed-in
 * label. The static helpers let code holding an activity reference show toasts, reach the point
 * view and button, and rerun showPointFragment.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.MyPointFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;

import app.callback.PointSignCallback;
import app.callback.SignInCallback;
import app.ui.listener2.StatusBarHelper;

import foundation.base.activity.BaseActivity;

public class MyPointActivity extends BaseActivity {
    public ImageView backView;
    public TextView pointView;
    public Button signInButton;

    public static void showMessage(MyPointActivity activity, String text) {
        activity.showToast(text);
    }

    public static TextView getPointView(MyPointActivity activity) {
        return activity.pointView;
    }

    public static Button getSignInButton(MyPointActivity activity) {
        return activity.signInButton;
    }

    public static void reloadPoints(MyPointActivity activity) {
        activity.showPointFragment();
    }

    @Override
    public View createContentView() {
        View root = inflateLayout(R.layout.activity_mypoints);
        backView = (ImageView) root.findViewById(R.id.ivBack);
        pointView = (TextView) root.findViewById(R.id.tvPoint);
        signInButton = (Button) root.findViewById(R.id.btSigin);
        return root;
    }


    /**
     * Each call builds a fresh model and a new fragment with argument "1", so rerunning it through
     * reloadPoints both queries the total again and replaces the fragment shown.
     */
    public final void showPointFragment() {
        BaseModel1 pointModel = new BaseModel1(new PointSignCallback(this));
        pointModel.getConsumePointAcctTotal();

        replaceFragment(R.id.content_layout,
                MyPointFragment.newInstance("1"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.init(this);
        backView.setOnClickListener(this);
        signInButton.setOnClickListener(this);

        showPointFragment();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btSigin:
                // The button text is the only signed-in state kept here; trim lets a label with
                // stray spaces still match, which skips the request and shows a come-back-tomorrow
                // toast instead.
                if (signInButton.getText().toString().trim().equals("今日已签到")) {
                    showToast("今日已签到,明日再来哦");
                    return;
                }
                BaseModel1 m = new BaseModel1(new SignInCallback(this));
                m.updateConsumePoint("signIn");
                break;
            case R.id.ivBack:
                finish();

                break;
        }
    }
}
