// Stand-in for OkGo 3's Callback (com.lzy.okgo.callback, not served): what a request reports, on
// the main thread, and how its raw response becomes T.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * OkGo's Callback also declares onCacheSuccess and downloadProgress; this stub has neither.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
