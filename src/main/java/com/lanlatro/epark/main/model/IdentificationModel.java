/*
 * Builds parameter maps for three share-URL requests and sends each through NJApi's
 * getRetyrnShareUrl at HttpUrl.Base_Url_Rx. Each method starts from MajorEx.getTreeMapByV, adds
 * its own keys, and passes the map through MajorEx.securityKeyMethodEnc before the call, returning
 * the Observable for the caller to subscribe to.
 */
package com.lanlatro.epark.main.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.IdentificationLink;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class IdentificationModel extends BaseModel {

    public Observable<IdentificationLink> getRetyrnShareUrl() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getRetyrnShareUrl");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getRetyrnShareUrl(reMap);
    }

    public Observable<IdentificationLink> getChargingUrl() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Uses the same method name as getRetyrnShareUrl; only the added type of charging tells
        // the two requests apart.
        tMap.put("method", "getRetyrnShareUrl");
        tMap.put("type", "charging");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getRetyrnShareUrl(reMap);
    }

    public Observable<IdentificationLink> getReservedParkingUrl() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getShareUrlForAesPhone");
        tMap.put("moudle", "app");
        tMap.put("service","Std");
        // mebid is copied from the u value already in the base map, so both keys carry the same
        // value.
        tMap.put("mebid", tMap.get("u"));
        tMap.put("u", tMap.get("u"));
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .getRetyrnShareUrl(reMap);
    }

}
