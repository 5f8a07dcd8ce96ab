/*
 * Adapts OkGo's StringCallback events for uploads to HttpHelper.UploadCallback. Start, progress,
 * success, error and finish each forward to the matching method when a callback was given, so a
 * null callback leaves only the logging. Success logs the response body, and error logs the url
 * and, when present, the exception.
 */
package app.http.response;

import app.log.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public final class UploadRequestCallback extends StringCallback {
    public final HttpHelper.UploadCallback callback;
    public final String url;

    public UploadRequestCallback(HttpHelper.UploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        if (callback != null)
            callback.onStart();
    }
    @Override
    public void onSuccess(Response<String> response) {
        LogUtils.d("响应-处理上传图片"+response.body());
        if (callback != null)
            callback.onSuccess(response);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (callback != null)
            callback.onFinish();
    }

    /**
     * The null check on response guards only the exception log; the response is still forwarded as
     * it arrived.
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        LogUtils.d("响应-处理上传图片地址："+url+"请求失败");
        if (response != null && response.getException() != null)
            LogUtils.d("响应-处理上传图片原因："+response.getException().toString());
        if (callback != null)
            callback.onError(response);
    }

    @Override
    public void uploadProgress(Progress progress) {
        super.uploadProgress(progress);
        if (callback != null)
            callback.onProgress(progress);
    }
}
