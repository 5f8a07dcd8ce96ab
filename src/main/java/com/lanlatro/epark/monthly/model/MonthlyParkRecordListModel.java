/*
 * Supplies pages of the member's monthly card payment records for a pull-to-refresh list, building
 * its request the same way as the park card list model.
 */
package com.lanlatro.epark.monthly.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MonthlyParkRecordListModel extends PullToRefreshModel {

    public MonthlyParkRecordListModel() {
        this(null);
    }

    public MonthlyParkRecordListModel(String type) {
        this.type = type;
    }

    public static String TYPE_PAYMENT_VOUCHER = "2";
    private String type;

    @Override
    public Observable<ResBaseList<MothlyBean>> reqPtrListData(PtrParamInfo pInfo, String index, String count) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("service", "ParkingLotJs");
        // The method name is the only parameter that differs from the card list request; the same
        // reqParkMonthlyList call and MothlyBean result type are reused.
        tMap.put("method", "getPayInfoList");
        tMap.put("isPage", "1");
        tMap.put("pageIndex", index);
        tMap.put("pageSize", count);
        // mebid repeats the base map's u entry, so both keys carry the same value.
        tMap.put("mebid", tMap.get("u"));
        if (type != null && !type.isEmpty())
            tMap.put("orderstatus", type);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .reqParkMonthlyList(reMap);
    }

}
