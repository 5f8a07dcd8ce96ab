/*
 * Sets up one shared OkGo HTTP client and offers static helpers that send form parameters, a JSON
 * body, or multipart files, passing each request's lifecycle events to a listener the caller
 * supplies. init must run with the Application before any request, because every helper goes
 * through OkGo.getInstance() and the client it holds. That client has 60-second timeouts, no cache
 * and no retries, and it logs full bodies only when the app is debuggable. Each helper checks
 * connectivity with isConnected first. When offline, it shows a toast and returns without calling
 * any listener method.
 */
package com.lanlatro.epark.pub.nanjing.HttpUtil;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import ui.ToastUtil;
import foundation.log.LogUtil;
import foundation.update.UpdateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class OkGoManager {

	public static void init(Application application) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		if (UpdateUtil.isDebuggable(application)) {
			HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor("OkGo");
			logInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
			logInterceptor.setColorLevel(Level.INFO);
			builder.addInterceptor(logInterceptor);
		}

		// 60000 ms is 60 seconds for each of the read, write and connect timeouts.
		builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
		builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
		builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);

		// With zero retries, a failed request goes straight to onError and is not resent, and
		// NO_CACHE sends every call to the network.
		OkGo.getInstance().init(application)
				.setOkHttpClient(builder.build())
				.setCacheMode(CacheMode.NO_CACHE)
				.setCacheTime(-1L)
				.setRetryCount(0);
	}

	/**
	 * 是否有网络
	 */
	public static boolean isConnected(Context context) {
		// The result is true only when a manager exists, an active network is present, and that
		// network both reports isConnected and is in the CONNECTED state; any missing piece gives
		// false.
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				if (info.getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * http post请求
	 *
	 * @param context              :上下文
	 * @param url                  :接口地址
	 * @param body                 :请求参数
	 * @param onRequestExecute     :接口监听
	 */
	public static void httpPostRequest(final Context context, String charsetName, final String url, HashMap<String, Object> body, OnRequestExecute onRequestExecute) {
		// Connectivity is checked through the AppContext singleton, not the passed context, so a
		// null context passes this check and fails later inside the try.
		if (!isConnected(AppContext.getInstance())) {
			ToastUtil.logger.show(R.string.tip_network_error);
			return;
		}

		try {
			LogUtil.e("http请求地址：" + url);
			// Every request carries the same tag, the application context, whichever Activity or
			// context the caller passes in.
			PostRequest postRequest = OkGo.<String>post(url).tag(context.getApplicationContext());

			// A null or empty map sends the POST with no form parameters.
			if (body != null && body.size() != 0) {
				LogUtil.e("body为：" + body.toString());
				Iterator<Map.Entry<String, Object>> iterator = body.entrySet().iterator();
				Map.Entry<String, Object> entry;
				while (iterator.hasNext()) {
					entry = iterator.next();
					Object bodyObj = entry.getValue();
					if (bodyObj instanceof String) {
						postRequest.params(entry.getKey(), (String) bodyObj);
					} else if (bodyObj instanceof Integer) {
						// Each numeric value is turned into a string and parsed back, so the value
						// does not change (Integer 5 becomes "5" and then 5), and the typed params
						// overload is chosen.
						postRequest.params(entry.getKey(), Integer.parseInt(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Float) {
						postRequest.params(entry.getKey(), Float.parseFloat(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Double) {
						postRequest.params(entry.getKey(), Double.parseDouble(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Long) {
						postRequest.params(entry.getKey(), Long.parseLong(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Character) {
						postRequest.params(entry.getKey(), (Character) bodyObj);

					} else if (bodyObj instanceof Boolean) {
						postRequest.params(entry.getKey(), (Boolean) bodyObj);

					} else {
						// Values of any other type, including null values, are skipped with a log
						// line, and the request is still sent without them.
						LogUtil.e("body中有不支持的类型");
					}
				}
			}

			// OkGo runs the request asynchronously: onStart comes first and onFinish last, with
			// onSuccess or onError in between.
			postRequest.execute(new StringCallback() {
				@Override
				public void onStart(Request<String, ? extends Request> request) {
					super.onStart(request);
					if (onRequestExecute != null) {
						onRequestExecute.onStart();
					}
				}

				@Override
				public void onSuccess(Response<String> response) {
					// The log keeps the URL from its last slash onward, so ".../api/login" is
					// logged as "/login".
					LogUtil.e("接口" + url.substring(url.lastIndexOf("/")) + "请求结果：" + response.body());
					if (onRequestExecute != null) {
						onRequestExecute.onSuccess(response);
					}
				}

				@Override
				public void onError(Response<String> response) {
					super.onError(response);
					LogUtil.e("地址：" + url + "请求失败");
					// The response or its exception may be null, so the cause is logged only when
					// both are present.
					if (response != null && response.getException() != null) {
						LogUtil.e("原因：" + response.getException().toString());
					}

					if (onRequestExecute != null) {
						onRequestExecute.onError(response);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (onRequestExecute != null) {
						onRequestExecute.onFinish();
					}
				}
			});

		} catch (Exception e) {
			// An exception thrown while the request is being built or started is only printed, and
			// the listener gets no callback.
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same flow as the map version, but upJson sends jsonObject as the request body in
	 * place of form parameters.
	 */
	public static void httpPostRequest(final Context context, String charsetName, final String url, JSONObject jsonObject, OnRequestExecute onRequestExecute) {
		if (!isConnected(AppContext.getInstance())) {
			ToastUtil.logger.show(R.string.tip_network_error);
			return;
		}

		try {
			LogUtil.e("http请求地址：" + url);
			OkGo.<String>post(url).tag(context.getApplicationContext())
					.upJson(jsonObject)
					.execute(new StringCallback() {
						@Override
						public void onStart(Request<String, ? extends Request> request) {
							super.onStart(request);
							if (onRequestExecute != null) {
								onRequestExecute.onStart();
							}
						}

						@Override
						public void onSuccess(Response<String> response) {
							LogUtil.e("接口" + url.substring(url.lastIndexOf("/")) + "请求结果：" + response.body());
							if (onRequestExecute != null) {
								onRequestExecute.onSuccess(response);
							}
						}

						@Override
						public void onError(Response<String> response) {
							super.onError(response);
							LogUtil.e("地址：" + url + "请求失败");
							if (response != null && response.getException() != null) {
								LogUtil.e("原因：" + response.getException().toString());
							}

							if (onRequestExecute != null) {
								onRequestExecute.onError(response);
							}
						}

						@Override
						public void onFinish() {
							super.onFinish();
							if (onRequestExecute != null) {
								onRequestExecute.onFinish();
							}
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * http 上传请求
	 *
	 * @param context              :上下文
	 * @param url                  :接口地址
	 * @param body                 :请求参数
	 * @param fileParamsKey        :文件key值
	 * @param files                :文件
	 * @param onUploadRequestExecute     :接口监听
	 */
	public static void httpUploadRequest(final Context context, final String url, HashMap<String, Object> body, String fileParamsKey, ArrayList<File> files, OnUploadRequestExecute onUploadRequestExecute) {
		// Offline handling matches the post helpers: a toast, then an early return with no
		// listener calls.
		if (!isConnected(AppContext.getInstance())) {
			ToastUtil.logger.show(R.string.tip_network_error);
			return;
		}

		try {
			LogUtil.e("http请求地址：" + url);
			// isMultipart(true) sends the request as multipart even when no File is among the
			// parameters.
			PostRequest postRequest = OkGo.<String>post(url).tag(context.getApplicationContext()).isMultipart(true);

			if (body != null && body.size() != 0) {
				LogUtil.e("body为：" + body.toString());
				Iterator<Map.Entry<String, Object>> iterator = body.entrySet().iterator();
				Map.Entry<String, Object> entry;
				while (iterator.hasNext()) {
					entry = iterator.next();
					Object bodyObj = entry.getValue();
					if (bodyObj instanceof String) {
						postRequest.params(entry.getKey(), (String) bodyObj);
					} else if (bodyObj instanceof Integer) {
						postRequest.params(entry.getKey(), Integer.parseInt(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Float) {
						postRequest.params(entry.getKey(), Float.parseFloat(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Double) {
						postRequest.params(entry.getKey(), Double.parseDouble(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Long) {
						postRequest.params(entry.getKey(), Long.parseLong(String.valueOf(bodyObj)));

					} else if (bodyObj instanceof Character) {
						postRequest.params(entry.getKey(), (Character) bodyObj);

					} else if (bodyObj instanceof Boolean) {
						postRequest.params(entry.getKey(), (Boolean) bodyObj);

					} else if (bodyObj instanceof File) {
						// Unlike the plain post, File values in the map are sent as file parts
						// under their own keys.
						postRequest.params(entry.getKey(), (File) bodyObj);

					} else {
						LogUtil.e("body中有不支持的类型");
					}
				}
			}

			//上传图片
			postRequest.addFileParams(fileParamsKey, files);

			// Every element of files was added just above under the single key fileParamsKey, so
			// one key can carry several file parts.
			postRequest.execute(new StringCallback() {
				@Override
				public void onStart(Request<String, ? extends Request> request) {
					super.onStart(request);
					if (onUploadRequestExecute != null) {
						onUploadRequestExecute.onStart();
					}
				}

				@Override
				public void onSuccess(Response<String> response) {
					LogUtil.e("响应-处理上传图片" + response.body());
					if (onUploadRequestExecute != null) {
						onUploadRequestExecute.onSuccess(response);
					}
				}

				@Override
				public void onError(Response<String> response) {
					super.onError(response);
					LogUtil.e("响应-处理上传图片地址：" + url + "请求失败");
					if (response != null && response.getException() != null) {
						LogUtil.e("响应-处理上传图片原因：" + response.getException().toString());
					}

					if (onUploadRequestExecute != null) {
						onUploadRequestExecute.onError(response);
					}
				}

				@Override
				public void uploadProgress(Progress progress) {
					// OkGo may call this many times while the body is written, and each Progress
					// object is passed on to the listener unchanged.
					super.uploadProgress(progress);

					if (onUploadRequestExecute != null) {
						onUploadRequestExecute.uploadProgress(progress);
					}
				}

				@Override
				public void onFinish() {
					super.onFinish();
					if (onUploadRequestExecute != null) {
						onUploadRequestExecute.onFinish();
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Receives the events of form and JSON posts, with the response body as a raw String, and each
	 * helper skips these calls when the listener is null.
	 */
	public interface OnRequestExecute {

		void onStart();

		void onSuccess(Response<String> response);

		void onError(Response<String> response);

		void onFinish();
	}

	/**
	 * Adds uploadProgress to the request events so the caller can follow multipart uploads while
	 * bytes are sent.
	 */
	public interface OnUploadRequestExecute {

		void onStart();

		void onSuccess(Response<String> response);

		void onError(Response<String> response);

		void uploadProgress(Progress progress);

		void onFinish();
	}
}
