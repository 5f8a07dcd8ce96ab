/*
 * Builds the signed request maps for the identity-check API and returns NJApi observables for
 * them. Each method starts from a MajorEx base map, adds a method name and its fields, passes the
 * map through securityKeyMethodEnc, and sends it to Base_Url_Rx. The request only runs once the
 * caller subscribes.
 */
package com.lanlatro.epark.auth.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.UserAuthInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class UserAuthModel extends BaseModel {

    public Observable<UserAuthInfo> getAuthCheck() {
        // A TreeMap keeps the parameters in key order before securityKeyMethodEnc processes them.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAuthCheck");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).reqUserAuthInfo(reMap);
    }

    public Observable<UserAuthInfo> reqAuthCheck(String name, String certNo, boolean onlyVerify, String picUrl) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "authCheck");
        tMap.put("image01", picUrl);
        tMap.put("name", name);
        tMap.put("certNo", certNo);
        // authCar is sent as "1" only when onlyVerify is true; otherwise the key is left out
        // entirely.
        if (onlyVerify) {
            tMap.put("authCar", "1");
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).reqUserAuthInfo(reMap);
    }

    /**
     * Same authCheck request as the overload above but without image01, for a check that sends no
     * picture.
     */
    public Observable<UserAuthInfo> reqAuthCheck(String name, String certNo, boolean onlyVerify) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "authCheck");
        tMap.put("name", name);
        tMap.put("certNo", certNo);
        if (onlyVerify) {
            tMap.put("authCar", "1");
        }
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).reqUserAuthInfo(reMap);
    }

    public Observable<ResBase> getuv() {
        // Unlike the other requests, this one starts from getTreeMapNoneKey and adds a millisecond
        // timestamp; UserAuthPresenter.getuv reads the u and v fields of the reply.
        TreeMap<String, String> tMap = MajorEx.getTreeMapNoneKey();
        tMap.put("method", "getAuthCode");
        tMap.put("module", "parking");
        tMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getuv(reMap);
    }
}
