/*
 * Shows the application record list by placing an ApplicationRecordFragment, created with the
 * argument "0", into content_layout below a titled header with a back button.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ApplicationRecordFragment;

import foundation.base.activity.BaseActivity;

public class ApplicationRecordActivity extends BaseActivity {

	@Override
	public View createContentView() {
		View content = inflateLayout(R.layout.activity_application_record);
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("我的申请记录");
		setLeftButton();
		replaceFragment(R.id.content_layout, ApplicationRecordFragment.newInstance("0"));
	}
}
