/*
 * Shows a WebView that loads the H5 payment page by POSTing the order string from the launching
 * intent to the configured h5PayUrl. onCreate reads orderInfo, takes returnUrl from it, finds the
 * views and then sets up the WebView with a PayWebViewClient that gets the title view and
 * returnUrl. onDestroy tears the WebView down.
 */
package com.renbenix.sdk.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.renbenix.sdk.config.SdkConfig;
import com.renbenix.sdk.util.LogUtil;
import com.renbenix.sdk.util.ResourceUtil;
import com.renbenix.sdk.util.SdkUtil;
import com.renbenix.sdk.util.WebViewUtil;

/**
 * h5支付
 *  以post方式提交订单信息加载支付页面。
 */
public class H5PayActivity extends BasePayActivity {

	WebView webView;// 网页容器

	String returnUrl;// 返回url
	String orderInfo;// 订单信息

	PayWebViewClient webViewClient;

	// 初始化WebView
	private void initWebView() {
		WebViewUtil.initSettings(webView);

		// 将WebView加上自定义的WebViewClient
		webViewClient = new PayWebViewClient(this,findViewById(ResourceUtil.getId("title", "id")), webView,returnUrl);
		webView.setWebViewClient(webViewClient);
		// post订单信息加载支付页面
		String url = SdkConfig.getInstance().h5PayUrl;
		// The order string's bytes are sent as the POST body, so the page receives exactly what
		// the intent carried.
		webView.postUrl(url, orderInfo.getBytes());
	}

	@Override
	protected void initViews() {
		closeButton = (ImageView) findViewById(ResourceUtil
				.getId("btn_close", "id"));
		closeButton.setVisibility(View.VISIBLE);
		webView = (WebView) findViewById(ResourceUtil.getId(
				"pay_webview", "id"));
		// The base class runs its own view setup only after closeButton and webView have been
		// assigned here.
		super.initViews();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getId("renbenix_activity_wap", "layout"));
		orderInfo = getIntent().getStringExtra("orderInfo");
		// returnUrl is passed to the WebViewClient in initWebView, so it must be read before that
		// call.
		returnUrl=SdkUtil.getParam(orderInfo,"returnUrl");
		initViews();
		// initWebView uses webView, so it must run after initViews has found it.
		initWebView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 释放WebView资源
		if (webView != null) {
			// History, cache and child views are cleared before destroy(), and the field is nulled
			// so nothing touches the destroyed view.
			webView.clearHistory();

			webView.clearCache(true);
			webView.removeAllViews();

			webView.destroy();
			webView = null;
		}
		// Any exception from clearing the decor view is logged and not thrown, so shutdown still
		// completes.
		try {
			((ViewGroup) getWindow().getDecorView()).removeAllViews();
		} catch (Exception e) {
			LogUtil.logException(e);
		}
	}

}
