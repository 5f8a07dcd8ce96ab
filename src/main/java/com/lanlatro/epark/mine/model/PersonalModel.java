/*
 * Uploads an avatar as one multipart request: the signed parameter map and the image file travel
 * together in a single apiService.upLoadHeadPic call.
 */
package com.lanlatro.epark.mine.model;

import android.support.annotation.NonNull;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;

public class PersonalModel extends BaseModel {

    /**
     * 上传用户头像；文件名为用户u加".png"，与MajorEx.getHeadPic读取的地址一致
     */
    public Observable<ResBase> upLoadHeadPic(@NonNull File file) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("module", "sys");
        tMap.put("service", "File");
        tMap.put("method", "upLoadPhoto");
        tMap.put("type", "png_app");
        // The name is built from whatever getTreeMapByV stored under "u", and it is put into tMap
        // before securityKeyMethodEnc runs so it is part of the signed parameters.
        String fileName = tMap.get("u") + ".png";
        tMap.put("fileName", fileName);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("content", fileName, body);
        return apiService.upLoadHeadPic(reMap, part);
    }
}
