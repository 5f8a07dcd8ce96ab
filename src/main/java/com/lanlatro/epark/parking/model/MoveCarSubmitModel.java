/*
 * Sends move-car data in two calls. selfHelpMoveCarUploadFile uploads the photo as a multipart
 * part named content to a separate upload client address. selfHelpMoveCar posts the form fields
 * together with a picture url and file id. Both start from the base map with module app and
 * service SelfHelpMoveCar, and sign it before sending.
 */
package com.lanlatro.epark.parking.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.util.major.Major;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.parking.entity.PicUrl;
import com.lanlatro.epark.parking.entity.SubmitDataInfo_MoveCar;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.DataFormatUtil;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class MoveCarSubmitModel extends BaseModel {

    public Observable<PicUrl> selfHelpMoveCarUploadFile(@NonNull File picFile, String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "selfHelpMoveCarUploadFile");
        tMap.put("module", "app");
        tMap.put("service", "SelfHelpMoveCar");
        // This upload signs with Major.securityKeyMethodEnc, while the other requests here use the
        // MajorEx version.
        TreeMap<String, String> reMap = Major.securityKeyMethodEnc(tMap);

        // filePath holds only the file name. The extension is the text from its last dot, dot
        // included, or empty when there is no dot.
        String filePath = picFile.getName();
        final int lastDotIndex = filePath.lastIndexOf(".");
        String fileType = "";
        if (lastDotIndex != -1) {
            fileType = filePath.substring(lastDotIndex);
        }
        // The part's file name is the car number plus that extension, e.g. plate X with photo.jpg
        // gives X.jpg. With no car number it is the current time in milliseconds, an underscore
        // and the whole file name.
        if (TextUtils.isEmpty(carnumber)) {
            carnumber = String.valueOf(System.currentTimeMillis()).concat("_").concat(filePath);
        } else carnumber = carnumber.concat(fileType);
        RequestBody image = RequestBody.create(MediaType.parse("image/*"), picFile);
        MultipartBody.Part picFilePart = MultipartBody.Part.createFormData(
                "content",
                carnumber,
                image
        );
        return (ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)).selfHelpMoveCarUploadFile(getUpClient(), reMap, picFilePart);
    }


    public Observable<ResBase> selfHelpMoveCar(SubmitDataInfo_MoveCar dataInfo, String picUrl, String fileId) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "selfHelpMoveCar");
        tMap.put("module", "app");
        tMap.put("service", "SelfHelpMoveCar");
        tMap.put("address", dataInfo.getAddress());
        // carnumber, lon and lat are trimmed, so each must be non-null or a NullPointerException
        // is thrown; address and mobileno are sent as given.
        tMap.put("carnumber",dataInfo.getCarnumber().trim());
        tMap.put("lon", dataInfo.getLon().trim());
        tMap.put("lat", dataInfo.getLat().trim());
        tMap.put("mobileno", dataInfo.getMobileno());
        tMap.put("picurl", picUrl);
        tMap.put("fileId", fileId);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .selfHelpMoveCar(reMap);


    }

    /**
     * Joins a fixed host and the client path through DataFormatUtil.addText on a new
     * StringBuilder. The result is the first argument of the upload call.
     */
    private static String getUpClient() {
        StringBuilder sb = new StringBuilder();
        return DataFormatUtil.addText(sb, "http://upload.example:9070", "/system/dClient");
    }

}
