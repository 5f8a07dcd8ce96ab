/*
 * Base for one HTTP call: a subclass sets the URL, HTTP method and body kind, then send or
 * sendWithTimeout chooses a RequestFactory builder by method and RequestType and executes it with
 * a ResponseHandler built around this object, which is also the request tag. Subclasses implement
 * onResponse to receive the JSON result. handleError sorts an exception into timeout, parse error,
 * failure or stored error, and sets the isFinished, isFailed and isTimeout flags to match. The
 * body containers (params, jsonBody, formParams, files) are created on first get, so callers can
 * add to them without null checks. The stored token is sent as headers and, optionally, appended
 * to the URL.
 */
package com.lanlatro.epark.pub.nanjing.api;

import android.net.ParseException;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.google.gson.JsonParseException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import app.http.response.ResponseHandler;
import lib.net.request.RequestFactory;
import lib.net.request.callback.RequestCallback;

import app.log.LogUtils;
import app.util2.StringUtils;

import foundation.api.RestApiException;
import foundation.enums.RestApiCode;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RestApi {
    public String extraInfo = "";

    /**
     * Selects how sendWithTimeout encodes the request: a JSON body, param or form fields, or
     * files.
     */
    public enum RequestType {
        ParmQuest,
        JsonQuest,
        FileQuest;

        RequestType() {
        }
    }

    /**
     * sendWithTimeout handles only POST and GET; any other value makes it throw RestApiException.
     */
    public enum HttpMethod {
        POST,
        DELETE,
        GET,
        PUT,
        OPTIONS,
        HEAD,
        PATCH,
        TRACE,
        CONNECT
    }

    public String url;
    public JSONObject jsonBody;
    public HttpParams params;

    public RequestType requestType;
    public com.lanlatro.epark.pub.nanjing.api.RestApi.HttpMethod httpMethod;
    public Map<String, String> formParams;

    /**
     * When true, handleError turns an exception that is neither network nor parsing into a failure
     * (isFailed) instead of storing it through setError.
     */
    public boolean retryOnFail = false;
    public boolean isFailed;
    public boolean isFinished;
    public boolean isCanceled;
    public boolean isTimeout;
    public boolean showProgress = true;

    public Exception error;
    public RestApiCode code;
    public String message;
    public HashMap<String, String> customHeaders = new HashMap<>();

    /**
     * Copies customHeaders first and then adds the stored token under both "session" and
     * "tnarToken", so a custom header with either name is replaced whenever a token exists. Only
     * JSON POST and both GET branches attach these headers; param, form and file POSTs are sent
     * without them.
     */
    public HttpHeaders buildHeaders() {
        HttpHeaders headers = new HttpHeaders();
        if (customHeaders != null && customHeaders.size() > 0) {
            for (Map.Entry<String, String> header : customHeaders.entrySet()) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        if (StringUtils.isNotEmpty(AppContext.getInstance().getPrefs().getTnarToken())) {
            headers.put("session", AppContext.getInstance().getPrefs().getTnarToken());
            headers.put("tnarToken", AppContext.getInstance().getPrefs().getTnarToken());
        }
        return headers;
    }

    public HttpParams getParams() {
        if (params == null) {
            params = new HttpParams();
        }

        return params;
    }

    public JSONObject getJsonBody() throws JSONException {
        if (jsonBody == null) {
            jsonBody = new JSONObject();
        }
        return jsonBody;
    }

    public Map<String, String> getFormParams() {
        if (formParams == null) {
            formParams = new HashMap<>();
        }
        return formParams;
    }


    public void setJsonBody(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
    }

    public ArrayList<File> files;

    public final ArrayList<File> getFiles() {
        if (files == null) {
            files = new ArrayList<>();
        }

        return files;
    }


    public boolean isFailed() {
        return isFailed;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public boolean isTimeout() {
        return isTimeout;
    }

    /**
     * Sets finished and failed together, so a caller checking isFinished also sees the failure.
     */
    public void markFailed() {
        isFinished = true;
        isFailed = true;
        HashMap<String, String> data = new HashMap<>();

        data.put("action", getClass().getName());
    }

    public void markFinished() {
        isFinished = true;
    }

    public void finish() {
        markFinished();
    }

    public void markCanceled() {
        isFinished = true;
        isCanceled = true;
        HashMap<String, String> data = new HashMap<>();
        data.put("action", this.getClass().getName());
    }

    public void markTimeout() {
        isFinished = true;
        isTimeout = true;
        HashMap<String, String> data = new HashMap<>();
        data.put("action", this.getClass().getName());
    }

    /**
     * 发送请求，调用该方法才真正开始请求
     */
    public void send(boolean showProgress) {
        int time = 3000;//默认三秒
        sendWithTimeout(showProgress, time);
    }


    /**
     * Stores the exception and marks the call finished without setting isFailed, so isFailed()
     * stays false for errors that come through here.
     */
    public void setError(Exception error) {
        this.isFinished = true;
        this.error = error;
    }

    public void setFiles(ArrayList<File> files) {
        this.files = files;
    }

    /**
     * Dispatches first on httpMethod and then on requestType. A pair with no branch, such as GET
     * with FileQuest, sends nothing and returns without error. Every request is tagged with this
     * object.
     */
    public void sendWithTimeout(boolean showProgress, int timeout) {
        // 日志中隐藏 token
        LogUtils.i("_url", url == null ? null : url.replaceAll("tnartoken=[^&]*", "tnartoken=***"));
        switch (this.httpMethod) {
            case POST:
                if (requestType == RequestType.JsonQuest) {
                    try {
                        RequestFactory.CommonPost(url)
                                .upJson(getJsonBody())
                                .tag(this)
                                .headers(buildHeaders())
                                .execute(createCallback());
                    } catch (JSONException e) {
                        // If building the JSON fails, the exception is only printed: no request
                        // goes out, no callback runs, and the finished flags are left unchanged.
                        e.printStackTrace();
                    }
                } else if (requestType == RequestType.ParmQuest) {
                    // params wins once anything has called getParams, which creates it; formParams
                    // is then ignored, even though both constructors always create formParams.
                    if (params != null) {
                        RequestFactory.CommonPost(url)
                                .params(getParams())
                                .tag(this)
                                .execute(createCallback());
                    } else {
                        RequestFactory.CommonPost(url)
                                .params(getFormParams())//表单提交
                                .tag(this)
                                .execute(createCallback());
                    }
                } else if (requestType == RequestType.FileQuest) {
                    // All files are sent under the single part name "file".
                    RequestFactory.CommonPost(url)
                            .addFileParams("file", getFiles())
                            .tag(this)
                            .execute(createCallback());
                }
                break;
            case GET:
                if (requestType == RequestType.JsonQuest) {
                    RequestFactory.CommonGet(url)
                            .tag(this)
                            .headers(buildHeaders())
                            .tag(this)
                            .execute(createCallback());

                } else if (requestType == RequestType.ParmQuest) {
                    // GET puts both params and formParams into the query. Both getters create
                    // empty containers when the fields are null.
                    RequestFactory.CommonGet(url)
                            .params(getParams())
                            .params(getFormParams())
                            .tag(this)
                            .headers(buildHeaders())
                            .tag(this)
                            .execute(createCallback());
                }
                break;
            default:
                throw new RestApiException("不支持的HTTP方法");
        }
    }

    public RequestCallback createCallback() {
        return new ResponseHandler(this);
    }

    public abstract void onResponse(JSONObject jsonObject);

    /**
     * Creates formParams at once so subclasses can put values into it directly.
     */
    public RestApi(String url, HttpMethod method, RequestType requestType) {
        this.requestType = requestType;
        this.httpMethod = method;
        this.url = url;
        formParams = getFormParams();
    }

    /**
     * When ishasToken is true and a token is stored, appends "?tnartoken=<token>", e.g.
     * "/api/list" becomes "/api/list?tnartoken=abc". The separator is always '?'.
     */
    public RestApi(String url, HttpMethod method, RequestType requestType, boolean ishasToken) {
        this.requestType = requestType;
        this.httpMethod = method;
        String token = AppContext.getInstance().getPrefs().getTnarToken();
        if (!StringUtils.isNullOrEmpty(token) && ishasToken)
            this.url = url + String.format("?tnartoken=%s", token);
        else
            this.url = url;
        formParams = getFormParams();
    }

    public Exception getError() {
        return error;
    }

    public void logResponse(String content) {
        LogUtils.d("response: %s", content);
    }

    /**
     * Timeout, ConnectException and SocketTimeoutException count as timeouts, and error is cleared
     * so getError returns null. JSON and parse exceptions stay in error, with only isFinished set.
     * Any other exception becomes a failure when retryOnFail is true, and otherwise is stored
     * through setError.
     */
    public void handleError(Exception error) {
        isFinished = true;
        this.error = error;

        // 超时 网络原因
        if (error instanceof TimeoutException
                || error instanceof ConnectException
                || error instanceof SocketTimeoutException) {
            isTimeout = true;
            this.error = null;
            markTimeout();
        } else if ((error instanceof JsonParseException)
                || (error instanceof JSONException)
                || (error instanceof ParseException)) {
            // 解析异常不做处理
        } else if (retryOnFail) {
            isFailed = true;
            markFailed();
        } else {
            setError(error);
        }
    }
}
