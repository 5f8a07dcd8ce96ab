/*
 * Carries one API request and its reply, adding reply storage and a five-method outcome callback
 * on top of RestApi. send stores the callback and starts the request through RestApi's own send,
 * passing the showProgress flag. A JSON reply fills the reply fields and goes to onSuccess or
 * onFailure depending on its code. An error passes through RestApi's handling first, then goes to
 * onTimeout or onException. prepare must run before a resend, since the flags and reply fields
 * stay set from the last send.
 */
package app.http.response;

import com.lanlatro.epark.pub.nanjing.api.RestApi;

import foundation.enums.RestApiCode;

import org.json.JSONObject;

/**
 * A request to one of the app's APIs and, once answered, its reply: the reply's JSON is kept as
 * text in body and as an object in json and data. Models build it, HttpHelper.sendRequest sends
 * it and hands it back to the caller's callback.
 */
public class HttpResponse extends RestApi {

    public String body;
    public JSONObject json;
    /**
     * json and data refer to the same object, because onResponse assigns both from the one reply.
     */
    public JSONObject data;

    /**
     * Set by send and read on every outcome; while it is null, an outcome is still recorded but
     * nobody is told.
     */
    public Callback callback;

    /**
     * The body is sent as JSON; use setJsonBody or setParams.
     */
    public HttpResponse(String url, HttpMethod method) {
        super(url, method, RequestType.JsonQuest);
    }

    /**
     * With hasToken true the stored token is added to the url.
     */
    public HttpResponse(String url, HttpMethod method, boolean hasToken) {
        super(url, method, RequestType.JsonQuest, hasToken);
    }

    public HttpResponse(String url, HttpMethod method, RequestType requestType) {
        super(url, method, requestType);
    }

    public void setParams(JSONObject params) {
        setJsonBody(params);
    }

    /**
     * Clears the outcome of an earlier send, so the same request can be sent again.
     */
    public void prepare() {
        isFinished = false;
        isFailed = false;
        isCanceled = false;
        isTimeout = false;
        error = null;
        code = null;
        message = null;
        body = null;
        json = null;
        data = null;
    }

    /**
     * Starts the request; the outcome is reported to callback once.
     */
    public void send(Callback callback) {
        this.callback = callback;
        performRequest(this);
    }

    public static void performRequest(HttpResponse request) {
        // Runs RestApi's send with the progress flag RestApi holds on this request.
        request.send(request.showProgress);
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        body = jsonObject.toString();
        json = jsonObject;
        data = jsonObject;
        // The request is marked finished before the callback runs, so the callback sees a
        // completed request.
        markFinished();
        if (callback == null) {
            return;
        }
        // Only code 200 counts as success; any other code is reported with the server's message.
        if (code == RestApiCode.createCode(200)) {
            callback.onSuccess(this);
        } else {
            callback.onFailure(this, code, message);
        }
    }

    @Override
    public void handleError(Exception e) {
        // The superclass handler runs first, and isTimeout is read only after it returns.
        super.handleError(e);
        if (callback == null) {
            return;
        }
        if (isTimeout) {
            callback.onTimeout(this);
        } else {
            callback.onException(this, e);
        }
    }

    /**
     * The outcome of one send.
     */
    public interface Callback {
        void onSuccess(HttpResponse rsp);

        void onFailure(HttpResponse rsp, RestApiCode status, String message);

        void onTimeout(HttpResponse rsp);

        void onException(HttpResponse rsp, Exception e);

        void onCancel(HttpResponse rsp);
    }
}
