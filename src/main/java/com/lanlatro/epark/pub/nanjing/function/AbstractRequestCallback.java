/*
 * Sends JSON POST requests through OkGo and turns each response into one call on a
 * RequestCallback, with a success flag, a result object and the service id echoed back. Each
 * onProcess variant turns the params map into a JSON body, reads the reply in its own way (park
 * record list, raw string, union model or WeChat model) and hands the outcome to notify. notify
 * posts onResult to the main thread when a Handler exists and calls it directly otherwise.
 * onResult and setCallBack synchronize on the instance, so swapping the callback never overlaps a
 * delivery. Failures go through onrequesterror, which logs and delivers false with the message
 * text as the result.
 */
package com.lanlatro.epark.pub.nanjing.function;

import android.content.Context;
import android.os.Handler;
import android.support.v4.util.ArrayMap;

import com.lanlatro.epark.pub.nanjing.model.ShareInfoListModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;
import com.lanlatro.epark.pub.nanjing.model.WxModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import foundation.log.LogUtil;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractRequestCallback {
    private RequestCallback mCallback;
    /**
     * Static, so every constructor call overwrites it for all instances; it tags the OkGo requests
     * and the log lines.
     */
    protected static String TAG;
    /**
     * Holds the application context, not the caller's, so an Activity passed in is not kept alive
     * by this object; null when the constructor got null.
     */
    public Context mContext;
    private Type typeToken;
    /**
     * Bound to the main looper; it stays null when no context was given or Handler creation threw,
     * and then results are delivered on the thread that calls notify.
     */
    protected Handler mHandler;

    public AbstractRequestCallback(Context context, String tag, Type typeToken, RequestCallback callback) {
        TAG = tag;
        this.mCallback = callback;
        this.typeToken = typeToken;


        if (context != null) {
            mContext = context.getApplicationContext();
            try {
                mHandler = new Handler(mContext.getMainLooper());
            } catch (Exception e) {
                mHandler = null;
            }
        }
    }

    public void onProcess(ArrayMap<String, String> params, final String serviceId) {

    }

    /**
     * Posts params as JSON to requestUrl; on HTTP success the body is mapped to ShareInfoListModel
     * and, when the code is 200, the records list of its result is delivered with true. Example: a
     * code-200 body with no result, or with a result whose records are null, delivers false with
     * the retry message instead.
     */
    public void onProcessBMFW(ArrayMap<String, String> params, final String serviceId, String requestUrl) {
        try {
            // JSONObject built from a Map copies each entry as a field, so every value goes out as
            // a JSON string.
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<String>post(requestUrl)
                    .tag(TAG)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();

                            // An empty body returns here without calling notify or onrequesterror,
                            // so the caller's callback never fires for that request.
                            if (StringUtils.isEmpty(result))
                                return;

                            try {
                                JSONObject body = new JSONObject(result);
                                // 200 is passed as the fallback value for a missing code.
                                int code = JsonUtils.optInt(body, "code", 200);
                                if (code == 200) {
                                    ShareInfoListModel object = JsonUtils.fromJsonObject(body, ShareInfoListModel.class);
                                    // A null parsed object or a null result both collapse to null,
                                    // which sends control to the error branch below.
                                    List<BaseParkModel> data = object != null && object.getResult() != null ? object.getResult().getRecords() : null;
                                    if (data != null) {
                                        notify(true, data, serviceId);


                                    } else {
                                        onrequesterror("请求失败，请稍后在试!", serviceId, "便民服务请求");
                                    }


                                } else {
                                    onrequesterror("请求失败，请稍后在试!", serviceId, "便民服务请求");
                                }

                            } catch (JSONException e) {
                                // A body that is not valid JSON ends here and, as with an empty
                                // body, no result is delivered.
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Transport or HTTP failure delivers false with the server-unreachable
                            // message.
                            onrequesterror("访问服务器失败!", serviceId, "便民服务请求");
                        }

                        // Mirrors the class-level notify: it posts to mHandler when one exists and
                        // calls onResult directly otherwise.
                        private void notify(final boolean result, final Object obj, final String serviceId) {

                            if (mHandler == null) {
                                onResult(result, obj, serviceId);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onResult(result, obj, serviceId);
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions raised while building or starting the request are reported as a false
            // result through onrequesterror.
            e.printStackTrace();
            onrequesterror("访问服务器失败!", serviceId, "支付宝请求");
        }
    }

    /**
     * Does no parsing and no code check: any non-empty body is delivered as the raw string with
     * success true, and the caller reads the payment data from it.
     */
    public void onProcessAli(ArrayMap<String, String> params, final String serviceId, String requestUrl) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<String>post(requestUrl)
                    .tag(TAG)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();

                            if (StringUtils.isEmpty(result))
                                return;

                            notify(true, result, serviceId);


                        }

                        @Override
                        public void onError(Response<String> response) {
                            onrequesterror("访问服务器失败!", serviceId, "支付宝请求");
                        }

                        private void notify(final boolean result, final Object obj, final String serviceId) {

                            if (mHandler == null) {
                                onResult(result, obj, serviceId);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onResult(result, obj, serviceId);
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            onrequesterror("访问服务器失败!", serviceId, "支付宝请求");
        }
    }

    /**
     * Like the list request, but on code 200 the "data" object is mapped to UnionModel; null is
     * passed as the fallback when data is missing, and a null model produces the retry message.
     */
    public void onProcessUnion(ArrayMap<String, String> params, final String serviceId, String requestUrl) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<String>post(requestUrl)
                    .tag(TAG)
                    .upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();

                            if (StringUtils.isEmpty(result))
                                return;

                            try {
                                JSONObject body = new JSONObject(result);
                                int code = JsonUtils.optInt(body, "code", 200);
                                if (code == 200) {
                                    JSONObject jsonObject = JsonUtils.optJSONObject(body, "data", null);
                                    UnionModel object = JsonUtils.fromJsonObject(jsonObject, UnionModel.class);
                                    if (object != null) {
                                        notify(true, object, serviceId);

                                    } else {
                                        onrequesterror("请求失败，请稍后在试!", serviceId, "银联请求");
                                    }


                                } else {
                                    onrequesterror("请求失败，请稍后在试!", serviceId, "银联请求");
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            onrequesterror("访问服务器失败!", serviceId, "银联请求");
                        }

                        private void notify(final boolean result, final Object obj, final String serviceId) {

                            if (mHandler == null) {
                                onResult(result, obj, serviceId);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onResult(result, obj, serviceId);
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            onrequesterror("访问服务器失败!", serviceId, "支付宝请求");
        }
    }

    /**
     * Sets Content-Type explicitly and maps the whole body, not a data field, to WxModel before
     * checking its code.
     */
    public void onProcessWx(ArrayMap<String, String> params, final String serviceId, String requestUrl) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            OkGo.<String>post(requestUrl).tag(TAG).headers("Content-Type","application/json").upJson(jsonObject)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String result = response.body();

                            if (StringUtils.isEmpty(result))
                                return;

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                WxModel object = JsonUtils.fromJsonObject(jsonObject, WxModel.class);
                                // Success here means the body's own code equals "0", not 200; a
                                // null code counts as failure.
                                if (object != null && "0".equals(object.getCode())) {
                                    notify(true, object, serviceId);

                                } else {
                                    onrequesterror("请求失败，请稍后在试!", serviceId, "微信请求");
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                        @Override
                        public void onError(Response<String> response) {
                            onrequesterror("访问服务器失败!", serviceId, "微信请求");
                        }

                        private void notify(final boolean result, final Object obj, final String serviceId) {

                            if (mHandler == null) {
                                onResult(result, obj, serviceId);
                            } else {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onResult(result, obj, serviceId);
                                    }
                                });
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            onrequesterror("访问服务器失败!", serviceId, "微信请求");
        }
    }

    /**
     * For subclasses that already hold a list: it logs the list, runs it through the
     * onRequestFinish hook and delivers whatever the hook returns with true. The list must be
     * non-null, because toString is called on it for the log.
     */
    protected void onrequestfinish(List list, final String serviceId, String des) {
        LogUtil.i(TAG, serviceId + "响应-" + des + list.toString());
        notify(true, onRequestFinish(list), serviceId);

    }

    /**
     * Central delivery path; posting through mHandler puts the callback on the main thread.
     */
    private void notify(final boolean result, final Object obj, final String serviceId) {

        if (mHandler == null) {
            onResult(result, obj, serviceId);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onResult(result, obj, serviceId);
                }
            });
        }
    }

    /**
     * Hook that returns the list unchanged; overriding it lets a subclass convert or filter the
     * list before delivery.
     */
    protected List onRequestFinish(List list) {
        return list;
    }


    /**
     * Drops the result when no callback is set; because both methods are synchronized, setCallBack
     * waits until any delivery in progress has finished.
     */
    private synchronized void onResult(boolean result, Object obj, String serviceId) {
        if (mCallback == null)
            return;
        mCallback.onResult(result, obj, serviceId);
    }

    /**
     * Passing null stops later deliveries, including runnables already posted to mHandler but not
     * yet run, since onResult reads mCallback when it runs.
     */
    public synchronized void setCallBack(RequestCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Logs the error, delivers false with the message text as the result object, and always
     * returns false.
     */
    public boolean onrequesterror(String error, String serviceId, String des) {
        LogUtil.i(TAG, serviceId + "响应-" + des + error);
        notify(false, error, serviceId);
        return false;
    }
}
