/*
 * Shows the about screen: createContentView inflates the layout and binds the version label and
 * five row views, then onCreate fills in the version text and registers the activity as click
 * listener on every row. onClick sends each tapped row either to a UserModel request for a
 * document address, whose result goes to a callback that is given this activity, or to the phone
 * dialer.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.BaseAppContext;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import foundation.base.activity.BaseActivity;
import app.util2.AppUtils;
import app.callback.AboutGuideCallback;
import app.callback.AboutAgreementCallback;
import app.callback.AboutPrivacyPolicyCallback;

public class AboutActivity extends BaseActivity {
	public TextView versionText;
	public RelativeLayout guideLayout;
	public RelativeLayout agreementLayout;
	public RelativeLayout privacyLayout;
	public RelativeLayout hotlineLayout;
	public RelativeLayout workHoursLayout;
	public UserModel userModel;

	@Override
	public View createContentView() {
		View content = inflateLayout(R.layout.activity_about);
		versionText = (TextView) content.findViewById(R.id.tvAboutVersion);
		guideLayout = (RelativeLayout) content.findViewById(R.id.rltvAboutCzzn);
		agreementLayout = (RelativeLayout) content.findViewById(R.id.rltvAboutYhxy);
		privacyLayout = (RelativeLayout) content.findViewById(R.id.rltvAboutYSzc);
		hotlineLayout = (RelativeLayout) content.findViewById(R.id.rltvAboutKfdh);
		workHoursLayout = (RelativeLayout) content.findViewById(R.id.rltvAboutKfgzsj);
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("关于我们");
		setLeftButton();

        // The version name is read through the application-wide context rather than this activity,
        // and is appended to a fixed label prefix.
        versionText.setText("宁停车 V"+AppUtils.getVersionName(BaseAppContext.getInstance()));
		guideLayout.setOnClickListener(this);
		agreementLayout.setOnClickListener(this);
		privacyLayout.setOnClickListener(this);
		hotlineLayout.setOnClickListener(this);
		workHoursLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The three document rows follow one pattern: a new UserModel is built around that row's
		// callback, replacing whatever userModel held, and is asked for the address of one type
		// key; ids not listed reach default and do nothing here.
		switch (v.getId()) {
		case R.id.rltvAboutCzzn:
			userModel = new UserModel(new AboutGuideCallback(this));
			userModel.getAgreementAddressByType(context, "operationguide");
			break;
		case R.id.rltvAboutYhxy:
			userModel = new UserModel(new AboutAgreementCallback(this));
			userModel.getAgreementAddressByType(context, "userprotocol");
			break;
		case R.id.rltvAboutYSzc:
			userModel = new UserModel(new AboutPrivacyPolicyCallback(this));
			userModel.getAgreementAddressByType(context, "privacypolicy");
			break;
		case R.id.rltvAboutKfdh:
			//打电话
			Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:012-34567890"));
			// ACTION_DIAL only opens the dialer with the number filled in and places no call; the
			// flag starts the dialer in a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
