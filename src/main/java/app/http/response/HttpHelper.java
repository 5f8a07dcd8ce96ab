/*
 * Sets up the shared OkGo and OkHttp client and sends requests through it. init configures the
 * OkGo singleton with logging, hostname checking, 60-second timeouts, no caching and three
 * retries. sendRequest adds the saved token headers, checks connectivity, then sends an
 * HttpResponse wrapped in an ApiCallbackAdapter. upload builds a multipart OkGo POST and reports
 * through UploadCallback. checkRequest turns a response into a yes or no, posting a timeout toast
 * to the main thread.
 */
package app.http.response;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.log.LogUtils;
import app.util2.StringUtils;
import app.util2.ThreadUtils;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import okhttp3.OkHttpClient;

import foundation.enums.RestApiCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpHelper
{
    /**
     * Set from init's isApp: true turns on body-level HTTP logging, false turns logging off.
     */
    public static boolean debug = true;

    public static void init(Application app, boolean isApp)
    {
        debug = isApp;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log信息拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("runMan");
        loggingInterceptor.setPrintLevel(
                debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);//日志开关
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //https信任管理
        builder.hostnameVerifier(new DemoHostnameVerifier());
        //超时时间
        builder.readTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000L, TimeUnit.MILLISECONDS);

        OkGo okGo = OkGo.getInstance();
        // 必须调用初始化
        okGo.init(app);
        // 配置httpClient
        okGo.setOkHttpClient(builder.build());
        // 设置缓存模式
        okGo.setCacheMode(CacheMode.NO_CACHE);
        // 设置缓存时间
        okGo.setCacheTime(-1L);
        //设置重试的次数
        okGo.setRetryCount(3);

    }

    public static class DemoHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            //域名合法性校验
            if ("Demohostname".equals(hostname)) {
                //这里可以判断域名的合法性
                return true;
            }
            // Any other hostname is checked by the platform's default HTTPS verifier.
            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            return hv.verify(hostname, session);
        }
    }

    /**
     * A null callback returns at once, so the request is never sent. The session and tnarToken
     * headers carry the same saved token, and are added only when it is non-empty. When offline,
     * the callback still runs with the unsent request before the network-error toast, so callers
     * are called back on that path too. When online, ApiCallbackAdapter delivers the result.
     */
    public static <T extends HttpResponse> void sendRequest(
            final T request, ResultCallback<T> callback) {
        if (callback == null) {
            return;
        }
        if(StringUtils.isNotEmpty(AppContext.getInstance().getPrefs().getTnarToken())){
            request.buildHeaders().put("session",AppContext.getInstance().getPrefs().getTnarToken());
            request.buildHeaders().put("tnarToken", AppContext.getInstance().getPrefs().getTnarToken());
        }
        if (!isNetworkAvailable(AppContext.getInstance())) {
            callback.callback(request);
            ToastUtil.logger.show(R.string.tip_network_error);
            return;
        }
        // prepare runs before send, on the same request object the callback later receives.
        request.prepare();
        request.send(new ApiCallbackAdapter(callback, request));
    }

    /**
     * Returns true only when the active network reports both isConnected and the CONNECTED state.
     * A missing ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null)
            return false;
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes rsp.message as the tag, which checkRequest ignores, so this is the same as
     * checkRequest(rsp, anything).
     */
    public static boolean isRequestAllowed(final HttpResponse rsp) {
        return checkRequest(rsp, rsp.message);
    }


    /**
     * Only an answered response with a known code returns true; timeout, failure, error, cancel
     * and an unknown code return false. The tag is not used.
     */
    public static boolean checkRequest(HttpResponse rsp, final String tag) {
        // The checks run in this order and the first match decides. A response that both timed out
        // and failed counts as a timeout, and a timeout is the only case that toasts.
        if (rsp.isTimeout()) {
            ThreadUtils.runOnMainThread(new TimeoutToastRunnable());
            return false;
        } else if (rsp.isFailed()) {
            return false;
        } else if (rsp.getError() != null) {
            ThreadUtils.runOnMainThread(new ErrorNoOpRunnable());
            return false;
        } else if (rsp.isCanceled()) {
            return false;
        }
        // An unknown code returns false; the posted runnable does nothing.
        if (rsp.code == RestApiCode.RestApi_Unknown) {
            ThreadUtils.runOnMainThread(new UnknownCodeNoOpRunnable());
            return false;
        }
        // A request that was never sent (e.g. offline) has no reply to read.
        return rsp.isFinished;
    }

    /**
     * Implemented by callers of upload; UploadRequestCallback forwards each OkGo event to the
     * matching method.
     */
    public interface UploadCallback {

         void onSuccess(Response<String> rsp);

         void onError(Response<String> rsp);

         void onStart();

         void onProgress(Progress progress);

         void onFinish();
    }
    /**
     * Unlike sendRequest, going offline returns after the toast without calling any UploadCallback
     * method. Any exception while building or starting the request is printed and swallowed, again
     * with no callback.
     */
    public static void upload(Context context, String url, HashMap<String, Object>
            params, String key, ArrayList<File> file, UploadCallback callback) {
        if (!isNetworkAvailable(AppContext.getInstance())) {
            ToastUtil.logger.show(R.string.tip_network_error);
            return;
        }
        try {
            LogUtils.d("http请求地址："+url);
            PostRequest<String> request = OkGo.<String>post(url).tag(context.getApplicationContext());
            request.isMultipart(true);
            // Adds the same two token headers as sendRequest.
            if(StringUtils.isNotEmpty(AppContext.getInstance().getPrefs().getTnarToken())){
                request.headers("session",AppContext.getInstance().getPrefs().getTnarToken());
                request.headers("tnarToken",AppContext.getInstance().getPrefs().getTnarToken());
            }
            if (null != params && params.size() != 0) {
                LogUtils.d("body为："+params.toString());
                // Each value goes to the OkGo params overload for its own type, with an empty
                // boolean varargs array. For example, {id: 5 (Integer), photo: File} sends id as
                // int 5 and photo as a file part, while a List value is logged and left out.
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry<String,
                            Object>) iter.next();
                    Object val = entry.getValue();
                    if (val instanceof String)
                        request.params(entry.getKey(), String.valueOf(val), new
                                boolean[0]);
                    else if (val instanceof Integer)
                        request.params(entry.getKey(), Integer.parseInt(String.valueOf(val)), new
                                boolean[0]);
                    else if (val instanceof Float)
                        request.params(entry.getKey(), Float.parseFloat(String.valueOf(val)), new
                                boolean[0]);
                    else if (val instanceof Double)
                        request.params(entry.getKey(), Double.parseDouble(String.valueOf(val)), new
                                boolean[0]);
                    else if (val instanceof Long)
                        request.params(entry.getKey(), Long.parseLong(String.valueOf(val)), new
                                boolean[0]);
                    else if (val instanceof Character)
                        request.params(entry.getKey(), ((Character) val).charValue(), new
                                boolean[0]);
                    else if (val instanceof Boolean)
                        request.params(entry.getKey(), Boolean.parseBoolean(String.valueOf(val)), new
                                boolean[0]);
                    else if (val instanceof File)
                        request.params(entry.getKey(), (File) val);
                    else
                        LogUtils.d("body中有不支持的类型");
                }
            }
            // The file list is added under a single key, after the map values.
            request.addFileParams(key,file);
            request.execute(new UploadRequestCallback(callback,url));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
