/*
 * Builds the app-update check request with a fixed version code 24, a version name and an app
 * name. It passes the map through MajorEx.securityKeyMethodEnc and returns the service's
 * observable for the result.
 */
package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class UpdateApkModel extends BaseModel {
    /**
     * 请求服务器更新
     */
    public Observable<ResAppUpdate> reqAppUpdate() {
        String versionCode = String.valueOf(24);
        String versionName = "2.1.18";
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "checkForUpdate");
        tMap.put("appcode", versionCode);
        tMap.put("versionCode", versionName);
        tMap.put("appname", "roadapp");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqAppUpdate(reMap);
    }
}
