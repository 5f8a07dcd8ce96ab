/*
 * Base for HTTP clients that post a parameter map as JSON through OkGo and report each outcome to
 * a ResultListener. The constructor binds a Handler to the application's main looper. notifyResult
 * and ResponseCallback both route results through that Handler, so the listener runs on the main
 * thread whenever a context was given.
 */
package app.nanjing.http;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;

import org.json.JSONObject;

import app.log.LogUtils;

public abstract class BaseHttpClient {

    /**
     * Static, so each construction overwrites it and all clients share the most recent key as
     * their OkGo request tag and log tag.
     */
    public static String tag;
    public ResultListener listener;
    public Type responseType;
    public Context context;
    public Handler handler;

    public BaseHttpClient(Context context, String key, Type responseType, ResultListener listener) {
        tag = key;
        this.listener = listener;
        this.responseType = responseType;
        // With a null context, handler stays null and results are delivered synchronously on
        // whatever thread reports them.
        if (context != null) {
            this.context = context.getApplicationContext();
            try {
                handler = new Handler(this.context.getMainLooper());
            } catch (Exception e) {
                handler = null;
            }
        }
    }

    public static void deliverResult(BaseHttpClient client, boolean success, Object data, String errorMessage) {
        client.dispatchResult(success, data, errorMessage);
    }

    /**
     * Synchronized on this client so listener calls do not overlap; a null listener silently drops
     * the result.
     */
    public final synchronized void dispatchResult(boolean success, Object data, String errorMessage) {
        if (listener == null) {
            return;
        }
        listener.onResult(success, data, errorMessage);
    }

    public void postJson(ArrayMap<String, String> params, String apiName, String path) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            // The request carries the shared tag, and its response reaches ResponseCallback with
            // apiName as that callback's request tag.
            PostRequest request = (PostRequest) ((PostRequest) com.lzy.okgo.OkGo.post(path).tag(tag)).upJson(jsonObject);
            request.execute(new ResponseCallback(this, apiName));
        } catch (Exception e) {
            e.printStackTrace();
            logFailure("访问服务器失败!", apiName, "支付宝请求");
        }
    }

    public final void notifyResult(boolean success, Object data, String errorMessage) {
        if (handler == null) {
            dispatchResult(success, data, errorMessage);
        } else {
            MainThreadCallRunnable runnable = new MainThreadCallRunnable(this, success, data, errorMessage);
            handler.post(runnable);
        }
    }

    /**
     * Logs, then notifies the listener with success false, the message as data and requestTag in
     * the message slot; it always returns false.
     */
    public boolean logFailure(String errorMessage, String requestTag, String apiName) {
        LogUtils.d(tag, requestTag + "响应-" + apiName + errorMessage);

        notifyResult(false, errorMessage, requestTag);
        return false;
    }

    public void requestWithParams(ArrayMap<String, String> params, String apiName) {

    }
}
