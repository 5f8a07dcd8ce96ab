/*
 * Switches between two record lists using a pair of tab labels: the in-use tab shows a
 * SignUpRecordFragment built with "1", the expired tab a RegisterRecordFragment built with "2".
 * The selected tab is marked by bold text and a visible icon, and onCreate starts with the in-use
 * tab selected.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.RegisterRecordFragment;
import com.lanlatro.epark.pub.nanjing.fragment.SignUpRecordFragment;

import foundation.base.activity.BaseActivity;

public class ApplicationRecordTempActivity extends BaseActivity {
	public TextView inUseText;
	public ImageView inUseIcon;
	public TextView expiredText;
	public ImageView expiredIcon;

	@Override
	public View createContentView() {
		View content = inflateLayout(R.layout.activity_application_record_temp);
		inUseText = (TextView) content.findViewById(R.id.rbInUse);
		inUseIcon = (ImageView) content.findViewById(R.id.ivInUse);
		expiredText = (TextView) content.findViewById(R.id.rbExpired);
		expiredIcon = (ImageView) content.findViewById(R.id.ivExpired);
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("我的申请记录");
		setLeftButton();
		inUseText.setOnClickListener(this);
		expiredText.setOnClickListener(this);
		// This starting style has to match the fragment placed below, because onClick only
		// restyles the tabs after a tap.
		inUseIcon.setVisibility(View.VISIBLE);
		expiredIcon.setVisibility(View.GONE);
		inUseText.setTypeface(null, Typeface.BOLD);
		expiredText.setTypeface(null, Typeface.NORMAL);

		replaceFragment(R.id.content_layout, SignUpRecordFragment.newInstance("1"));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// Every tap, even on the tab already selected, restyles both labels and icons and replaces
		// the content with a new fragment instance, so the list is rebuilt each time.
		case R.id.rbInUse:
			inUseText.setTypeface(null, Typeface.BOLD);
			expiredText.setTypeface(null, Typeface.NORMAL);
			inUseIcon.setVisibility(View.VISIBLE);
			expiredIcon.setVisibility(View.GONE);

			replaceFragment(R.id.content_layout, SignUpRecordFragment.newInstance("1"));
			break;
		case R.id.rbExpired:
			inUseText.setTypeface(null, Typeface.NORMAL);
			expiredText.setTypeface(null, Typeface.BOLD);
			inUseIcon.setVisibility(View.GONE);
			expiredIcon.setVisibility(View.VISIBLE);

			replaceFragment(R.id.content_layout, RegisterRecordFragment.newInstance("2"));
			break;
		default:
			break;
		}
	}
}
