/*
 * Two requests over the owner's plates follow one pattern. Each starts from MajorEx.getTreeMapByV
 * and puts the method name and any argument. The map then passes through securityKeyMethodEnc, and
 * the result goes to the inherited apiService.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.ResCarPlateList;
import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.synedex.ecarnetwork.bean.ResBase;
import java.util.TreeMap;
import rx.Observable;

/**
 * 车主名下的车牌：列表与解绑
 */
public class BindCarPlateModel extends BaseModel {

    public Observable<ResCarPlateList> reqCarList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getBindedCarnumList");
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqCarList(reMap);
    }

    /**
     * The plate to unbind goes under the key carnum, and the reply is a bare ResBase with no extra
     * fields.
     */
    public Observable<ResBase> reqUnBindCar(String plateNumber) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "unBindCarnum");
        tMap.put("carnum", plateNumber);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqUnBindCar(reMap);
    }
}
