/*
 * Builds the network calls for plate binding and photo upload. Each call fills a sorted map with a
 * "method" key and its parameters, passes the map through securityKeyMethodEnc, and returns an
 * Observable for the presenter to subscribe to. The uploads send the file as a multipart "content"
 * part and pass a client address built by getUpClient or getUpClient2 along with the signed map.
 */
package com.lanlatro.epark.plates.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.util.major.Major;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.entity.UploadPicInfo;
import com.lanlatro.epark.parking.entity.PicUrl;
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

public class BindCheckModel extends BaseModel {
    /**
     * Booleans become "1"/"0": carOwner true gives bizType "1", and newEnergy true gives
     * carnumtype "1". fUrl and bUrl must be the server URLs returned by earlier uploads. Unlike
     * BindCarModel, this sends image02 and uses the inherited apiService.
     */
    public Observable<ResBase> reqBindPlates(String name, String idcard, String carNum, boolean newEnergy, boolean carOwner, String fUrl, String bUrl) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "bindInfoCheck");
        tMap.put("bizType", carOwner ? "1" : "0");
        tMap.put("carnumtype", newEnergy ? "1" : "0");
        tMap.put("name", name);
        tMap.put("certNo", idcard);
        //手机号，通行证手机号。
        tMap.put("phoneNo", SettingPreferences.getInstance().getUserPhone());
        tMap.put("plateNumber", carNum);
        tMap.put("image01", fUrl);//身份证 or 基础认证
        tMap.put("image02", bUrl);//行驶证
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqBase(reMap);
    }

    /**
     * The uploaded name is fileName plus the file's extension, or a timestamp prefix plus the
     * original name when fileName is empty. For example, a.jpg with fileName "id_x" is named
     * "id_x.jpg", and with an empty fileName it becomes "<millis>_a.jpg".
     */
    public Observable<UploadPicInfo> uploadPic(@NonNull File file, String fileName) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "upLoadCarLifePhoto");
        String name = file.getName();
        int index = name.lastIndexOf(".");
        // The suffix keeps its dot; a name without a dot gets no suffix.
        String suffix = index != -1 ? name.substring(index) : "";
        String realName =
                TextUtils.isEmpty(fileName) ?
                        String.valueOf(System.currentTimeMillis()).concat("_").concat(name) :
                        fileName.concat(suffix);
        // The final name is both signed as a parameter and used as the multipart filename, so the
        // two always match.
        tMap.put("fileName", realName);
        // Signs with Major, not MajorEx as reqBindPlates does.
        TreeMap<String, String> reMap = Major.securityKeyMethodEnc(tMap);

        // The body is read from the file when the request runs, so the file must still exist at
        // that time.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("content", realName, requestFile);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).uploadPic(getUpClient(), reMap, body);
    }
    /**
     * Same as uploadPic(File, String), except that the caller's u and v are added to the
     * parameters before signing.
     */
    public Observable<UploadPicInfo> uploadPic(@NonNull File file, String fileName,String u,String v) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "upLoadCarLifePhoto");

        tMap.put("u", u);
        tMap.put("v", v);
        String name = file.getName();
        int index = name.lastIndexOf(".");
        String suffix = index != -1 ? name.substring(index) : "";
        String realName =
                TextUtils.isEmpty(fileName) ?
                        String.valueOf(System.currentTimeMillis()).concat("_").concat(name) :
                        fileName.concat(suffix);
        tMap.put("fileName", realName);
        TreeMap<String, String> reMap = Major.securityKeyMethodEnc(tMap);

        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);

        MultipartBody.Part body = MultipartBody.Part.createFormData("content", realName, requestFile);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).uploadPic(getUpClient(), reMap, body);
    }

    /**
     * Produces the upload client address passed as the first argument to the NJApi upload call.
     */
    private static String getUpClient() {
        StringBuilder sb = new StringBuilder();
        return DataFormatUtil.addText(sb, "http://app.upload-host.example:9070", "/system/dClient");
    }


    /**
     * 上传文件
     */
    public Observable<PicUrl> selfHelpMoveCarUploadFile(@NonNull File filePath, String fileName) {
        // Unlike uploadPic, this signs the map before the name is derived and never adds fileName
        // to it, so the name reaches the server only as the multipart filename.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "selfHelpMoveCarUploadFile");
        tMap.put("module", "app");
        tMap.put("service", "SelfHelpMoveCar");
        //请求参数
        TreeMap<String, String> reMap = Major.securityKeyMethodEnc(tMap);
        //拼接文件名称
        String name = filePath.getName();
        int index = name.lastIndexOf(".");
        String suffix = index != -1 ? name.substring(index) : "";
        String realName =
                TextUtils.isEmpty(fileName) ?
                        String.valueOf(System.currentTimeMillis()).concat("_").concat(name) :
                        fileName.concat(suffix);

        //上传文件
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), filePath);
        MultipartBody.Part body = MultipartBody.Part.createFormData("content", realName, requestFile);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).selfHelpMoveCarUploadFile(getUpClient2(), reMap, body);

    }

    /**
     * Returns the same value as getUpClient.
     */
    private static String getUpClient2() {
        StringBuilder sb = new StringBuilder();
        return DataFormatUtil.addText(sb, "http://app.upload-host.example:9070", "/system/dClient");
    }


}
