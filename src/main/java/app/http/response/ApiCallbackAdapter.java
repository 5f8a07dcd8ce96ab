/*
 * Bridges HttpResponse outcomes to a ResultCallback. Every outcome first hands the request
 * captured at construction to the callback, not the rsp argument. After that, timeout, exception
 * and cancel always show a toast, failure shows one except for a single path, and success shows
 * none.
 */
package app.http.response;

import app.BaseAppContext;
import ui.ToastUtil;
import app.callback.ResultCallback;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import foundation.enums.RestApiCode;

public final class ApiCallbackAdapter implements HttpResponse.Callback {
    /**
     * Each outcome method invokes this exactly once, always with the stored request.
     */
    public final ResultCallback callback;
    public final HttpResponse request;
    public ApiCallbackAdapter(ResultCallback callback, HttpResponse request) {
        this.callback = callback;
        this.request = request;
    }
    @Override
    public void onFailure(HttpResponse rsp, RestApiCode status, String message) {
        callback.callback(request);
        // Failure toasts are suppressed only for requests to the car-park fee path.
        if (!request.url.equals(ApiUrls.carParkFeePath)) {
            ToastUtil.logger.show(AppContext.getInstance(), message);
        }
    }
    @Override
    public void onSuccess(HttpResponse rsp) {
        callback.callback(request);
    }
    @Override
    public void onTimeout(HttpResponse rsp) {
        callback.callback(request);
        // The timeout toast uses a fixed string resource, not any message from the server.
        ToastUtil.logger.show(AppContext.getInstance(), R.string.api_timeout);
    }
    @Override
    public void onException(HttpResponse rsp, Exception e) {
        callback.callback(request);
        // Falls back to the exception's description when it has no message; the callback has already run.
        ToastUtil.logger.show(AppContext.getInstance(), e.getMessage() != null ? e.getMessage() : e.toString());
    }
    @Override
    public void onCancel(HttpResponse rsp) {
        callback.callback(request);
        ToastUtil.logger.show(BaseAppContext.getInstance(), R.string.api_cancle);
    }
}
