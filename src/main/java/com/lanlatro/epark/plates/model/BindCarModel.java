/*
 * Turns a CarSubmitInfo into a signed "bindInfoCheck" request. The request is sent through an
 * NJApi service created for HttpUrl.Base_Url_Rx, and the result is an Observable of ResBase.
 */
package com.lanlatro.epark.plates.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.plates.entity.CarSubmitInfo;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class BindCarModel extends BaseModel {


    public Observable<ResBase> bindInfoCheck(CarSubmitInfo info) {
        // Parameters go into a TreeMap, so they stay sorted by key before the map is passed to
        // securityKeyMethodEnc.
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "bindInfoCheck");
        tMap.put("bizType", info.getBizType());
        tMap.put("carnumtype", info.getCarnumtype());
        tMap.put("name", info.getName());
        tMap.put("certNo", info.getCertNo());
        // Always uses the logged-in user's stored phone and ignores info.getPhoneNo().
        tMap.put("phoneNo", SettingPreferences.getInstance().getUserPhone());
        tMap.put("plateNumber", info.getPlateNumber());
        tMap.put("image01", info.getImage01());
        tMap.put("caridentitynum", info.getCaridentitynum());
        tMap.put("enginenum", info.getEnginenum());
        // The service receives the returned map, not tMap.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return ApiBox.getInstance().createService(NJApi.class, HttpUrl.Base_Url_Rx).bindInfoCheck(reMap);
    }
}
