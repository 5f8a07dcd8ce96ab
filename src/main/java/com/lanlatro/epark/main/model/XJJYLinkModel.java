/*
 * Asks the server for a link tied to a phone number: the map from MajorEx.getTreeMapByV gets
 * method skipLink and the tel value, goes through MajorEx.securityKeyMethodEnc, and is sent to the
 * separate NJApi.Base_Url_XJJY host instead of the common base URL.
 */
package com.lanlatro.epark.main.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.XJJYLinkInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class XJJYLinkModel extends BaseModel {

    public XJJYLinkModel() {
    }

    public Observable<XJJYLinkInfo> reqXJJYLinkInfo(String tel) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "skipLink");
        tMap.put("tel", tel);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, NJApi.Base_Url_XJJY).reqXJJYLinkInfo(reMap);
    }
}
