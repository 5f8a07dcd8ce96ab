/*
 * A banner that signals network state and, when tapped, opens the device's wireless settings.
 * Every constructor inflates include_netstate into this view and installs the click handler, so
 * the same behavior applies whether the banner is built in code or from XML. The include overloads
 * attach the banner full-width to a given parent and hide it at once. Callers then toggle it with
 * show() and hide().
 */
package com.lanlatro.epark.view;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

/**
  * 功能描述：网络状态显示时的提示布局
  */

public class NetShowRelativeLayout  extends RelativeLayout {
	
	private void initView(final Context context){
		inflate(context,R.layout.include_netstate, this);
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// Build.VERSION.SDK is the API level as a string. Above 10 the public
				// wifi-settings action is used; otherwise the system settings' wireless screen is
				// named explicitly by component.
				String sdkVersion = android.os.Build.VERSION.SDK;
				if(Integer.valueOf(sdkVersion) > 10){
					intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
				}else{
					intent = new Intent();
					ComponentName comp = new ComponentName("com.android.settings",
							"com.android.settings.WirelessSettings");
					intent.setComponent(comp);
					intent.setAction("android.intent.action.VIEW");
				}
				context.startActivity(intent);
			}
		});
	}

	public NetShowRelativeLayout(Context context) {
		super(context);
		initView(context);
	}

	public NetShowRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NetShowRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The four-argument RelativeLayout constructor exists only from API 21, which the annotation
	 * marks.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public NetShowRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * The params type matches the parent so the parent accepts them. The banner returns itself so
	 * a call can chain, as in include(root).show(), and starts hidden.
	 */
	public NetShowRelativeLayout include(RelativeLayout rootView) {
		RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(lp);
		rootView.addView(this);
		hide();
		return this;
	}

	public NetShowRelativeLayout include(FrameLayout rootView) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setLayoutParams(lp);
		rootView.addView(this);
		hide();
		return this;
	}

	/**
	 * addView appends the banner after the linear layout's existing children.
	 */
	public NetShowRelativeLayout include(LinearLayout rootView) {
		RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_TOP);
		this.setLayoutParams(lp);
		rootView.addView(this);
		hide();
		return this;
	}

	public void show() {
		this.setVisibility(VISIBLE);
	}

	public void hide() {
		// GONE takes no space in the parent, so the surrounding content closes up while the banner
		// is hidden.
		this.setVisibility(GONE);
	}
}
