/*
 * Serializable holder that pairs an HttpResponse with the ResultCallback that receives it; the
 * no-argument constructor leaves the callback null.
 */
package com.lanlatro.epark.pub.nanjing.common;

import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import java.io.Serializable;

public class BaseApiModel implements Serializable {

    public HttpResponse baseRestApi;
    public ResultCallback<HttpResponse> restApiCallback;

    public BaseApiModel(ResultCallback<HttpResponse> restApiCallback) {
        this.restApiCallback = restApiCallback;
    }

    public BaseApiModel() {

    }

}
