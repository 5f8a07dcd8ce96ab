// Stand-in for OkGo 3's GetRequest (com.lzy.okgo.request, not served): a GET whose parameters go
// into the url's query.
package com.lzy.okgo.request;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest(Callback<T> callback) {
        return requestBuilder().url(urlWithParams()).get().build();
    }
}
