/*
 * Runs a payment for an order string and returns a PayResult. The constructor initialises
 * SdkManager and registers a single download receiver on the application context. pay and h5Pay
 * first validate the order, then request payment through PayInvoker and parse the raw result.
 * payInterceptorWithUrl takes the order from a doPay URL and runs pay on a new thread. The public
 * methods are synchronized on the instance, so calls on one PayTask run one at a time.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.renbenix.sdk.component.DownloadReceiver;
import com.renbenix.sdk.component.PayReporter;
import com.renbenix.sdk.dialog.LoadingDialogManager;
import com.renbenix.sdk.manager.SdkManager;
import com.renbenix.sdk.model.PayResult;
import com.renbenix.sdk.util.LogUtil;
import com.renbenix.sdk.util.PayInvoker;
import com.renbenix.sdk.util.SdkUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付任务入口
 */
public class PayTask {

	private Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
		SdkManager.getInstance().init(activity);
		// The receiver is registered on the application, not on the Activity, so it is not tied to
		// this activity's lifetime.
		registerDownloadReceiver(activity.getApplication());
	}

	/**
	 * 从url中提取参数
	 * 
	 * @return String
	 */
	private synchronized String extractParams(String url) {
		String params = "";
		// Only URLs with this prefix yield parameters. For example, prefix plus "?a=1&b=2" gives
		// "a=1&b=2", while a URL ending in "?" or having no "?" gives "".
		if (url.startsWith("snpayapp://SuningOpenPay/doPay")) {
			int pos = url.indexOf("?");
			if (pos < 0 || pos == url.length() - 1) {
				return params;
			}
			params = url.substring(pos + 1);
		}
		return params;
	}

	/**
	 * h5支付
	 * @param orderInfo	订单参数
	 * @param isShowPayLoading	内部有progressdialog
	 */
	public synchronized PayResult h5Pay(String orderInfo,boolean isShowPayLoading) {
		String appid = SdkUtil.getParam(orderInfo, "appId");
		// A non-null map means the order failed validation, and it is returned as the result at
		// once.
		Map<String, String> resultMap = checkOrderInfo(orderInfo,false);//检查订单时不显示loading
		if (resultMap != null) {
			return new PayResult(resultMap);
		}
		String result;
		PayResult payResult;
		// If the environment check fails, h5Pay returns PayResult(null) and does not fall back to
		// startPay as pay does.
		if(SdkUtil.checkEnvironment(activity.getApplicationContext())){
			if(isShowPayLoading){
				LoadingDialogManager.getInstance().init(activity);
		        LoadingDialogManager.getInstance().show();
			}
			new PayReporter().report(appid, "epp", null, null);
			 result = PayInvoker.getInstance().requestPay(orderInfo);
			 payResult = new PayResult(SdkUtil.parseResult(result));
		}else{
			payResult = new PayResult(null);
		}
		// dismiss runs on every path that passed validation, whether or not a loading dialog was
		// shown.
		LoadingDialogManager.getInstance().dismiss();
		return payResult;
	}

	/**
	 * 支付接口
	 * 
	 * @param orderInfo
	 *            订单信息
	 */
	public synchronized PayResult pay(String orderInfo,boolean isShowPayLoading) {
		String appid = SdkUtil.getParam(orderInfo, "appId");
		// Here validation may show the loading dialog, but only when the order is non-empty, so
		// the early return below never leaves a dialog open.
		Map<String, String> resultMap = checkOrderInfo(orderInfo,isShowPayLoading);
		if (resultMap != null) {
			return new PayResult(resultMap);
		}
		String result;
		if(SdkUtil.checkEnvironment(activity.getApplicationContext())){
			new PayReporter().report(appid, "epp", null, null);
			 result = PayInvoker.getInstance().requestPay(orderInfo);
		}else{
			// When the environment check fails, startPay runs the payment through the activity
			// instead of requestPay.
			result = PayInvoker.getInstance().startPay(activity,orderInfo);
		}
		
		PayResult payResult = new PayResult(SdkUtil.parseResult(result));
		LoadingDialogManager.getInstance().dismiss();
		return payResult;
	}

	/**
	 * 检查订单订单正确性
	 * @param orderInfo 订单参数	
	 * @param isShowPayLoading 菊花
	 */
	private Map<String, String> checkOrderInfo(String orderInfo,boolean isShowPayLoading) {
		Map<String, String> resultMap = null;
		// An empty or null order gives a map with the cancel status code; null means the caller
		// may go on.
		if (TextUtils.isEmpty(orderInfo)) {
			resultMap = new HashMap<String, String>();
			resultMap.put("resultStatus", PayResultStatus.REQ_CANCEL_CODE.getText());
			resultMap.put("result", "appId不能为空");
		} else {
			if(isShowPayLoading){
				LoadingDialogManager.getInstance().init(activity);
				LoadingDialogManager.getInstance().show();
			}
		}
		return resultMap;
	}

	/**
	 * 注册下载广播，监听DownloadManager的下载完成和通知点击
	 * @param context
	 */
	private void registerDownloadReceiver(Context context) {
		// The check on SdkManager's field means only the first PayTask in the process registers a
		// receiver.
		if (SdkManager.getInstance().downloadReceiver == null) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
			filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
			SdkManager.getInstance().downloadReceiver = new DownloadReceiver();
			context.registerReceiver(SdkManager.getInstance().downloadReceiver,
					filter);
		}
	}

	/**
	 * 外部web注入支付接口,统一JSSDK
	 * 
	 * return: true 拦截, false 不拦截
	 */
	public synchronized boolean payInterceptorWithUrl(String url, final boolean isShowPayLoading) {
		boolean isIntercepted = false;
		if (!TextUtils.isEmpty(url)) {
			// 处理交易请求
			final String orderInfo = extractParams(url);
			LogUtil.log("----ex-----",orderInfo);
			if (!TextUtils.isEmpty(orderInfo)) {
				// pay blocks, so it runs on its own thread and this method can report interception
				// right away.
				Thread payThread = new Thread(new Runnable() {
					@Override
					public void run() {
						PayResult result = pay(orderInfo,isShowPayLoading);
						result.getResult();
					}
				});
				payThread.start();
				isIntercepted = true;
			}
		}
		return isIntercepted;
	}
}
