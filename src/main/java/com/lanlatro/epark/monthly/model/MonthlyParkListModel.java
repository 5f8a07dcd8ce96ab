/*
 * Supplies pages of the member's monthly cards for a pull-to-refresh list. Each page request
 * builds the base parameter map, names the service and method, and adds the page index and size.
 * It reuses the map's own u entry as the member id, adds an order status filter when one is set,
 * encodes the map and asks the network service for the list.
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

public class MonthlyParkListModel extends PullToRefreshModel {

    public MonthlyParkListModel() {
        this(null);
    }

    public MonthlyParkListModel(String type) {
        this.type = type;
    }

    public static String TYPE_PAYMENT_VOUCHER = "2";
    private String type;

    @Override
    public Observable<ResBaseList<MothlyBean>> reqPtrListData(PtrParamInfo pInfo, String index, String count)
    {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("service", "ParkingLotJs");
        tMap.put("method", "getParkMonthCardList");
        tMap.put("isPage", "1");
        tMap.put("pageIndex", index);
        tMap.put("pageSize", count);
        // Copies whatever the base map holds under u; if it holds nothing there, mebid is set to
        // null.
        tMap.put("mebid", tMap.get("u"));
        if (type != null && !type.isEmpty())
            tMap.put("orderstatus", type);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .reqParkMonthlyList(reMap);
    }

}
