/*
 * Supplies pages of renewal and activation records to the shared pull-to-refresh machinery. The
 * base class calls reqPtrListData with a page index and size, and this method adds them to the
 * base parameter map with paging switched on. It adds an order status filter when one is set,
 * encodes the map and requests the list.
 */
package com.lanlatro.epark.monthly.model;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

public class MonthlyListModel extends PullToRefreshModel
{

    public MonthlyListModel() {
        this(null);
    }

    public MonthlyListModel(String type) {
        this.type = type;
    }

    /**
     * Status value that a caller can pass to the one-argument constructor to filter the list.
     */
    public static String TYPE_PAYMENT_VOUCHER = "2";
    private String type;

    @Override
    public Observable<ResBaseList<MonthlyInfo>> reqPtrListData(PtrParamInfo pInfo, String index, String count)
    {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getRenewAndActiveRecordList");
        tMap.put("isPage", "1");
        tMap.put("pageIndex", index);
        tMap.put("pageSize", count);
        // A null or empty type sends no orderstatus key at all, which is what the no-argument
        // constructor produces.
        if (type != null && !type.isEmpty())
            tMap.put("orderstatus", type);

        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);

        return ApiBox.getInstance()
                .createService(NJApi.class, HttpUrl.Base_Url_Rx)
                .reqMonthlyList(reMap);
    }
}
