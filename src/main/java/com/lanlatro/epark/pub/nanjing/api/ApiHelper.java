/*
 * Wraps the OkGo HTTP library for the app. initHttpClient configures the shared OkGo client, and
 * the post and upload helpers build requests on it. Each helper first checks connectivity, logs
 * the address and body, and forwards OkGo's start, success, error, progress and finish events to
 * an optional caller listener. callApi and the filterError overloads work on BaseRestApi objects
 * instead: they turn the outcome into a caller callback or a true/false verdict, and show toasts
 * for timeouts, errors and offline state. IS_SHOW_LOG is the only non-final static field and is
 * set during initialization.
 */
package com.lanlatro.epark.pub.nanjing.api;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.BaseAppContext;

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
import app.callback.ResultCallback;
import foundation.enums.RestApiCode;
import foundation.log.LogUtil;
import app.util2.StringUtils;
import app.util2.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * 简述:网络请求回调封装类
 */
public class ApiHelper {
    public static final String TAG = "api";
    /**
     * Written only by initHttpClient; it decides whether the logging interceptor prints full
     * request and response bodies.
     */
    private static boolean IS_SHOW_LOG = true;

    /**
     * 初始化网络请求库
     */
    public static void initHttpClient(Application application, boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
        //创建OkHttpClient,并进行相应配置,
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("runMan");
        // BODY logs headers and bodies of every call; NONE silences the interceptor while it stays
        // in the chain.
        loggingInterceptor.setPrintLevel(IS_SHOW_LOG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);

        // https认证，证书使用系统默认校验
        builder.hostnameVerifier(new SafeHostnameVerifier());


        //超时时间设置，默认60秒
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);      //全局的读取超时时间
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);     //全局的写入超时时间
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);   //全局的连接超时时间

        // Configures the OkGo singleton that every OkGo.post below uses, so it is meant to run
        // before those helpers. init(application) comes first so the later setters apply to the
        // initialized instance. A retry count of 3 lets OkGo re-send a failed request up to three
        // more times.
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3);
    }

    /**
     * Accepts the literal host name "Demohostname" without looking at the session. Every other
     * host goes to the platform's default HttpsURLConnection verifier, so normal certificate
     * host-name matching applies there.
     */
    public static class SafeHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            if ("Demohostname".equals(hostname)) {
                return true;
            }
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * 网络请求的回调统一封装
     */
    public static <T extends BaseRestApi> void callApi(final T apiObject, final ResultCallback<T> callback) {
        // With no callback nothing happens at all: no connectivity check, no call and no toast.
        if (null == callback)
            return;
        boolean connected = isConnected(AppContext.getInstance());
        // Offline, the callback still receives apiObject even though call() was never made, so
        // callers must inspect its state rather than assume a response. The network toast follows
        // the callback.
        if (!connected) {
            callback.callback(apiObject);
            ToastUtil.logger.show(R.string.tip_network_error);
            return;
        }

        apiObject.call();
        // Each of the five outcomes hands apiObject, not the res argument, to the callback and
        // then toasts. Success is the only path that shows no toast.
        apiObject.setListener(new BaseRestApi.BaseRestApiListener() {

            @Override
            public void onSuccessed(BaseRestApi res) {
                callback.callback(apiObject);
            }

            @Override
            public void onFailed(BaseRestApi res, RestApiCode code, String msg) {
                callback.callback(apiObject);
                // Failures for the car-park fee URL are shown without a toast.
                if (!apiObject.url.equals(SeverUrl.CARPARKFEE_URL)) {
                    ToastUtil.logger.show(AppContext.getInstance(),
                            msg);
                }
            }

            @Override
            public void onError(BaseRestApi res, Exception e) {
                callback.callback(apiObject);
                // Falls back to the exception's own text when it has no message; by then the
                // callback has already run.
                ToastUtil.logger.show(AppContext.getInstance(),
                        e.getMessage() != null ? e.getMessage() : String.valueOf(e));
            }

            @Override
            public void onTimeout(BaseRestApi res) {
                callback.callback(apiObject);
                ToastUtil.logger.show(AppContext.getInstance(),
                        R.string.api_timeout);
            }

            @Override
            public void onCancelled(BaseRestApi res) {
                callback.callback(apiObject);
                ToastUtil.logger.show(BaseAppContext.getInstance(),
                        R.string.api_cancle);
            }
        });
    }


    /**
     * Returns true only when a ConnectivityManager exists, it reports an active network, that
     * network says isConnected, and its state is CONNECTED. A null manager or no active network
     * yields false.
     */
    public static boolean isConnected(Context context) {

        //获得当前连接管理器
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();//判断是否有网络
            if (ni != null && ni.isConnected()) {
                if (ni.getState() == NetworkInfo.State.CONNECTED) {
                    //已联网
                    return true;
                }
            }
        }
        //未联网
        return false;
    }

    /**
     * 过滤常用的错误提示
     */
    public static boolean filterError(BaseRestApi apiObject) {
        // Uses the API object's own msg as the custom text; the two-argument overload it calls
        // shows only the timeout toast itself.
        return filterError(apiObject, apiObject.msg);
    }

    /**
     * 过滤常用的错误提示,使用自定义信息
     */
    public static boolean filterError(BaseRestApi apiObject, String strMsg) {
        // Checks run in a fixed order and the first match returns: timeout, cancellation,
        // exception, then success. So true comes back only for a call that succeeded with none of
        // the earlier conditions set.
        if (apiObject.isTimeout()) {
            // The toast is posted through runOnMainThread, so this method can be called from a
            // worker thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.logger.show(AppContext.getInstance(), R.string.api_timeout);
                }
            });

            return false;
        }

        if (apiObject.isCancelled())
            return false;

        if (apiObject.exception() != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                }
            });

            return false;
        }

        if (apiObject.isSuccessed()) {
            return true;
        }
        if (RestApiCode.RestApi_Unknown == apiObject.code) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        return false;
    }

    /**
     * 过滤常用的错误提示,使用自定义信息
     */
    public static boolean filterError(BaseRestApi apiObject, final String strMsg, final boolean showToast) {
        // Uses the same ordering as the two-argument overload, so a timed-out call is toasted as a
        // timeout and returns before its exception is examined.
        if (apiObject.isTimeout()) {

            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.logger.show(AppContext.getInstance(), R.string.api_timeout);
                }
            });

            return false;
        }

        if (apiObject.isCancelled())
            return false;

        if (apiObject.exception() != null) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // The exception toast always uses the fixed api_error text, regardless of
                    // strMsg and showToast.
                    ToastUtil.logger.show(AppContext.getInstance(), R.string.api_error);
                }
            });

            return false;
        }

        if (apiObject.isSuccessed()) {
            return true;
        }

        // Any non-success code except RestApi_UnCompatible may toast: strMsg when it is non-empty,
        // otherwise api_error, and only if showToast is true. For example, code RestApi_Unknown
        // with strMsg "" and showToast true toasts api_error.
        if (RestApiCode.RestApi_UnCompatible != apiObject.code) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (showToast)
                        ToastUtil.logger.show(AppContext.getInstance(),
                                !StringUtils.isEmpty(strMsg) ? strMsg : AppContext.getInstance().getString(R.string.api_error));
                }
            });
        }

        return false;
    }

    public static void httpPostRequest(Context context, String strUrl, String url, HashMap<String, Object> map, final OnRequestExecute onRequestExecute) {
        // Offline, it toasts and returns before any listener method runs, so onStart and onFinish
        // are never called in that case.
        if (!isConnected(AppContext.getInstance())) {
            ToastUtil.logger.show(R.string.tip_network_error);
            return;
        }

        try {
            LogUtil.e("http请求地址：" + url);
            // Tagging with the application context groups requests from these helpers under one
            // OkGo tag, so cancelling by that tag stops them together.
            PostRequest postRequest = OkGo.post(url) //
                    .tag(context.getApplicationContext());

            // A null or empty map sends the request with no form parameters.
            if (map != null && map.size() != 0) {
                LogUtil.e("body为：" + map.toString());
                // Each value type picks the matching params overload after a String round trip;
                // for example, Integer 7 becomes "7" and back to 7. A null value, or any other
                // type such as a List, matches no branch and is logged and dropped, and the
                // request still goes out without it.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() instanceof String)
                        postRequest.params(entry.getKey(), String.valueOf(entry.getValue()));
                    else if (entry.getValue() instanceof Integer)
                        postRequest.params(entry.getKey(), Integer.parseInt(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Float)
                        postRequest.params(entry.getKey(), Float.parseFloat(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Double)
                        postRequest.params(entry.getKey(), Double.parseDouble(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Long)
                        postRequest.params(entry.getKey(), Long.parseLong(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Character)
                        postRequest.params(entry.getKey(), (char) entry.getValue());
                    else if (entry.getValue() instanceof Boolean)
                        postRequest.params(entry.getKey(), Boolean.parseBoolean(String.valueOf(entry.getValue())));
                    else
                        LogUtil.e("body中有不支持的类型");
                }
            }

            // execute queues the call; the listener then sees onStart, then one of onSuccess or
            // onError, then onFinish.
            postRequest.execute(new com.lzy.okgo.callback.StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);

                    if (null != onRequestExecute)
                        onRequestExecute.onStart();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // Logs only the last path segment with its leading slash; for example,
                    // ".../user/login" gives "/login". url is expected to contain a '/'.
                    String api = url.substring(url.lastIndexOf("/"));
                    LogUtil.e("接口" + api + "请求结果：" + response.body());
                    if (null != onRequestExecute)
                        onRequestExecute.onSuccess(response);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    LogUtil.e("地址：" + url + "请求失败");
                    // response or its exception may be null, so the cause is logged only when both
                    // exist.
                    if (null != response && null != response.getException())
                        LogUtil.e("原因：" + response.getException().toString());
                    if (null != onRequestExecute)
                        onRequestExecute.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    if (null != onRequestExecute)
                        onRequestExecute.onFinish();
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the request is printed and swallowed, and
            // the listener gets no call for it.
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as the map variant, but the whole JSONObject goes up as the request
     * body through upJson instead of as form fields.
     */
    public static void httpPostRequest(Context context, String strUrl, String url, JSONObject object, final OnRequestExecute onRequestExecute) {
        if (!isConnected(AppContext.getInstance())) {
            ToastUtil.logger.show(R.string.tip_network_error);
            return;
        }

        try {
            LogUtil.e("http请求地址：" + url);
            OkGo.<String>post(url) //
                    .tag(context.getApplicationContext())
                    .upJson(object)//
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);

                            if (null != onRequestExecute)
                                onRequestExecute.onStart();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String api = url.substring(url.lastIndexOf("/"));
                            LogUtil.e("接口" + api + "请求结果：" + response.body());
                            if (null != onRequestExecute)
                                onRequestExecute.onSuccess(response);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtil.e("地址：" + url + "请求失败");
                            if (null != response && null != response.getException())
                                LogUtil.e("原因：" + response.getException().toString());
                            if (null != onRequestExecute)
                                onRequestExecute.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (null != onRequestExecute)
                                onRequestExecute.onFinish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the form post but always multipart. Map values may also be File, and every file
     * in files is attached under the single fileKey. Upload progress is forwarded as well.
     */
    public static void httpUploadRequest(Context context, String url, HashMap<String, Object> map, String fileKey, ArrayList<File> files, final OnUploadRequestExecute onUploadRequestExecute) {
        if (!isConnected(AppContext.getInstance())) {
            ToastUtil.logger.show(R.string.tip_network_error);
            return;
        }

        try {
            LogUtil.e("http请求地址：" + url);
            PostRequest postRequest = OkGo.post(url)//
                    .tag(context.getApplicationContext())//
                    .isMultipart(true);             // 强制使用multipart/form-data表单传递文件

            if (map != null && map.size() != 0) {
                LogUtil.e("body为：" + map.toString());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() instanceof String)
                        postRequest.params(entry.getKey(), String.valueOf(entry.getValue()));
                    else if (entry.getValue() instanceof Integer)
                        postRequest.params(entry.getKey(), Integer.parseInt(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Float)
                        postRequest.params(entry.getKey(), Float.parseFloat(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Double)
                        postRequest.params(entry.getKey(), Double.parseDouble(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Long)
                        postRequest.params(entry.getKey(), Long.parseLong(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof Character)
                        postRequest.params(entry.getKey(), (char) entry.getValue());
                    else if (entry.getValue() instanceof Boolean)
                        postRequest.params(entry.getKey(), Boolean.parseBoolean(String.valueOf(entry.getValue())));
                    else if (entry.getValue() instanceof File)
                        postRequest.params(entry.getKey(), (File) entry.getValue());
                    else
                        LogUtil.e("body中有不支持的类型");
                }
            }

            postRequest.addFileParams(fileKey, files) // 这种方式为同一个key，上传多个文件
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            super.onStart(request);
                            if (null != onUploadRequestExecute)
                                onUploadRequestExecute.onStart();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.e( "响应-处理上传图片" + response.body());
                            if (null != onUploadRequestExecute)
                                onUploadRequestExecute.onSuccess(response);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtil.e("响应-处理上传图片地址：" + url + "请求失败");
                            if (null != response && null != response.getException())
                                LogUtil.e("响应-处理上传图片原因：" + response.getException().toString());
                            if (null != onUploadRequestExecute)
                                onUploadRequestExecute.onError(response);
                        }

                        @Override
                        public void uploadProgress(Progress progress) {

                            super.uploadProgress(progress);
                            // Progress may arrive many times between onStart and onFinish, so
                            // listener work here should stay light.
                            if (null != onUploadRequestExecute)
                                onUploadRequestExecute.uploadProgress(progress);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (null != onUploadRequestExecute)
                                onUploadRequestExecute.onFinish();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener for the post helpers. Passing null disables all events, because every forwarding
     * call is null-checked first.
     */
    public interface OnRequestExecute {
        void onStart();

        void onSuccess(Response<String> response);

        void onError(Response<String> response);

        void onFinish();
    }

    /**
     * Upload counterpart of OnRequestExecute, with an added uploadProgress event fed from OkGo's
     * progress reports.
     */
    public interface OnUploadRequestExecute {
        void onStart();

        void onSuccess(Response<String> response);

        void onError(Response<String> response);

        void uploadProgress(Progress progress);

        void onFinish();
    }
}
