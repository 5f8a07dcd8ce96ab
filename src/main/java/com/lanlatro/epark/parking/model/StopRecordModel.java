/*
 * Loads the user's parking orders page by page and deletes orders. Every request goes through
 * apiService, using a MajorEx.getTreeMapByV map passed through securityKeyMethodEnc. The list
 * request is filtered by isClassify and isRoad, which are fixed when the model is built and sent
 * with every page. One reqDeleteOrder overload sends a batch of ids under deleteOrders. The other
 * deletes a single order by id and type through the Trinity service.
 */
package com.lanlatro.epark.parking.model;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 询请求后台获取已停车辆数据
 */
public class StopRecordModel extends PullToRefreshModel {

    private String isClassify;
    private String isRoad;

    /**
     * With this constructor isClassify and isRoad stay null, and the list request puts null values
     * for isclassify and isroad. TreeMap accepts null values, so building the map does not fail.
     */
    public StopRecordModel() {
    }

    public StopRecordModel(String isClassify, String isRoad) {
        this.isClassify = isClassify;
        this.isRoad = isRoad;
    }

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo param, String start, String offset) {
            TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
            tMap.put("method", "getParkingOrderList");
        tMap.put("pageIndex", start);//当前页数
        tMap.put("pageSize", offset);//每页记录数
        // These two values come only from the constructor, so every page requested through this
        // instance carries the same filter.
        tMap.put("isclassify",isClassify);//是否分类
        tMap.put("isroad",isRoad);//是否是路边
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }

    /**
     * 批量删除订单
     * 删除订单参数 ：订单ID
     * @param orderids
     */
    public Observable<ResBase> reqDeleteOrder(String orderids) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "deleteOrders");//请求方式
        // orderids is passed through as a single string; this method does not split or check it.
        tMap.put("orderids", orderids);//订单ID
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqDeleteOrder(reMap);
    }

    /**
     * 按订单ID删除订单
     * @param orderid 订单ID
     * @param ordertype （1-1元续停 2-普通停车订单）
     */
    public Observable<ResBase> reqDeleteOrder(String orderid,String ordertype) {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "deleteOrderByOrderid");//请求方式
        tMap.put("module", "app");
        tMap.put("service", "Trinity");
        tMap.put("orderid", orderid);//订单ID
        // ordertype is sent under the key deltype.
        tMap.put("deltype", ordertype);//订单类型
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqDeleteOrder(reMap);
    }
}
