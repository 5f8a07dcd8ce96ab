/*
 * Supplies the two requests behind the month card apply screen: the user's bound plates, then the
 * stations open to one chosen plate. Each starts from MajorEx.getTreeMapByV(), adds its
 * parameters, passes the map through securityKeyMethodEnc and returns apiService's Observable.
 */
package com.lanlatro.epark.trinity.mine.model;

import com.lanlatro.epark.http.mode.trinity.BindCarModel;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.mine.entity.ResCardSectionModel;

import java.util.TreeMap;

import rx.Observable;

public class MonthCardSectionModel extends BaseModel {

    /**
     * 获取绑定车牌列表
     */
    public Observable<BindCarModel> getBindCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        // Unlike the other requests here, no service entry is added.
        tMap.put("method", "getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getBindCarList(reMap);
    }

    /**
     * 获取车牌可以办理月卡的站点
     * @param carnumber : 车牌
     */
    public Observable<ResCardSectionModel> getAvaliableStation(String carnumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAvaliableStation");
        tMap.put("service", "MonthCard");
        // The plate is sent as given, with no trimming or check.
        tMap.put("carnumber", carnumber);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getAvaliableStation(reMap);
    }
}
