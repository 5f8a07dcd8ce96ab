/*
 * Builds the parameter maps for the car life requests and returns their Observables for a
 * presenter to subscribe to. One request loads the banner and service lists together; the other
 * records a click on one item by its id. Both follow the same steps: base map, method name, any
 * extra fields, then encoding.
 */
package com.lanlatro.epark.trinity.home.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesData;

import java.util.TreeMap;

import rx.Observable;

public class CarServicesModel extends BaseModel {

    /**
     * 车生活展示列表：轮播和服务列表
     */
    public Observable<ResCarServicesData> reqCarLifeShowList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getCarLifeShowList");
        // Encoding runs last so the method name is part of the map that is sent.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarLifeShowList(reMap);
    }

    /**
     * 更新点击量
     * @param id : 被点击的车生活项id
     */
    public Observable<ResBase> reqUpdateClickRate(String id) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "updateClickRate");
        tMap.put("id", id);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUpdateClickRate(reMap);
    }
}
