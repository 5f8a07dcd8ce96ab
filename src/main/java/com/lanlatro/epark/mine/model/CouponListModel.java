/*
 * Builds the paged coupon list request from the PtrParamInfo and page arguments, and returns the
 * server's ResCouponList.
 */
package com.lanlatro.epark.mine.model;

import com.lanlatro.epark.mine.entity.ResCouponList;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 我的优惠券列表；选择优惠券时带上支付金额（couponParamPrice）和订单、路段
 */
public class CouponListModel extends PullToRefreshModel {

    @Override
    public Observable<ResCouponList> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getMebCouponList");
        // price is always sent, passed through MajorEx.getNotEmptyStr even when param or its
        // couponParamPrice is null, while orderid and sectionid are sent only when set.
        tMap.put("price", MajorEx.getNotEmptyStr(param != null ? param.couponParamPrice : null));
        if (param != null && param.orderid != null) {
            tMap.put("orderid", param.orderid);
        }
        if (param != null && param.sectionid != null) {
            tMap.put("sectionid", param.sectionid);
        }
        // Page index and size are passed in as strings and sent unchanged.
        tMap.put("pageIndex", pageIndex);
        tMap.put("pageSize", pageSize);
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqMebCouponList(reMap);
    }
}
