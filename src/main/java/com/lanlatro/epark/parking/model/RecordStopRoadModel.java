/*
 * Supplies the roadside parking record list and the banner images through apiService.
 * reqPtrListData overrides the PullToRefreshModel hook and sends one page per call.
 * getAPPParkBannerList asks for the whole banner list for a fixed client type and position. Both
 * add their fields to a MajorEx map and send the map returned by securityKeyMethodEnc.
 */
package com.lanlatro.epark.parking.model;

import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.http.utils.MajorEx;

import java.util.TreeMap;

import rx.Observable;

/**
 * 询请求后台获取已停车辆数据
 */
public class RecordStopRoadModel extends PullToRefreshModel {

    @Override
    public Observable<ResBaseList<StopRecodeInfoNew>> reqPtrListData(PtrParamInfo param, String start, String offset) {
        TreeMap<String, String> tMap;
        if ("taizhou".equals("nanjing")) {
            tMap = MajorEx.getTreeMapByV();
            tMap.put("method", "getParkingOrderList");
        } else {
            tMap = MajorEx.getTreeMapByVForTrinity();
            tMap.put("method", "getRoadOrderList");
        }
        // start and offset are forwarded unchanged, so the caller's paging values decide which
        // page and how many records come back.
        tMap.put("pageIndex", start);//当前页数
        tMap.put("pageSize", offset);//每页记录数
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.reqStopListData(reMap);
    }

    /**
     * 获取banner轮播图信息
     */
    public Observable<ResBaseList<JZImageEntity>> getAPPParkBannerList() {
        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "getAPPParkBannerList");
        tMap.put("service", "ParkBanner");
        tMap.put("module", "ro");
        tMap.put("clienttype", "1");//	Y	1Android 2iOS
        tMap.put("sortindex", "4");//	Y	首页为1停车记录为2寻车界面的4路边停车广告为5救援界面为6路边停车记录 为4
        // isPage 0 asks for the unpaged list, so unlike reqPtrListData this request takes no page
        // index or size.
        tMap.put("isPage", "0");//	N	默认为0（不分页数据） 1(分页数据)
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        return apiService.getAPPParkBannerList(reMap);
    }
}
