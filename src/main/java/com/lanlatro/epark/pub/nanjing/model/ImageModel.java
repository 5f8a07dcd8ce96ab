/*
 * Each uploadImage call builds a new POST to upLoadImgPath, marks it as a file request, attaches
 * the given list and hands it to HttpHelper with the callback from the base class. code, message
 * and result are the reply fields read back afterwards.
 */
package com.lanlatro.epark.pub.nanjing.model;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.api.RestApi;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.common.BaseApiModel;

import app.http.response.ApiUrls;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.callback.ResultCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Uploads images as a multipart "file" request; result is the stored image's address.
 */
public class ImageModel extends BaseApiModel {
    /**
     * code is a plain int, so a reply without it reads as 0.
     */
    public int code;
    public String message;
    public String result;

    public ImageModel(ResultCallback<HttpResponse> restApiCallback) {
        super(restApiCallback);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public void uploadImage(ArrayList<File> files) {
        baseRestApi = new HttpResponse(ApiUrls.upLoadImgPath, RestApi.HttpMethod.POST);
        // No JSON body is set here; the files attached next are the only payload this method adds.
        baseRestApi.requestType = RestApi.RequestType.FileQuest;
        baseRestApi.setFiles(files);
        HttpHelper.sendRequest(baseRestApi, restApiCallback);
    }
}
