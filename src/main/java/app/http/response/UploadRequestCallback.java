package app.http.response;

import app.log.LogUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;

/**
 * Forwards upload events to an optional callback; every forward is skipped when the callback is
 * null.
 */
public final class UploadRequestCallback extends e.m.a.c.c_2 {
    public final HttpHelper.UploadCallback callback;
    public final String url;

    public UploadRequestCallback(HttpHelper.UploadCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void a(Request<String, ? extends Request> request) {
        // The superclass call comes first so its own handling runs before the callback is told.
        super.a(request);
        if (callback != null)
            callback.onStart();
    }
    @Override
    public void b(e.m.a.g.b_2<String> response) {
        LogUtils.d("响应-处理上传图片"+response.a());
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
     * Error path: logs the url and, when present, the cause before passing the response on, which
     * may be null.
     */
    @Override
    public void a(e.m.a.g.b_2<String> response) {
        super.a(response);
        LogUtils.d("响应-处理上传图片地址："+url+"请求失败");
        if (response != null && response.c() != null)
            LogUtils.d("响应-处理上传图片原因："+response.c().toString());
        if (callback != null)
            callback.onError(response);
    }

    /**
     * Progress is forwarded as is, once per report from the upload.
     */
    @Override
    public void a(Progress progress) {
        super.a(progress);
        if (callback != null)
            callback.onProgress(progress);
    }
}
