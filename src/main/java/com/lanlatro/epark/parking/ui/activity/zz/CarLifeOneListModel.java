/*
 * Supplies one page of car-life provider entries for pull-to-refresh paging, building a new
 * PubModel on each call.
 */
package com.lanlatro.epark.parking.ui.activity.zz;

import com.lanlatro.epark.parking.entity.ResCarLifeDetailtInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.model.PubModel;

import rx.Observable;

/**
 * 某类车生活服务商的列表，请求走公用的PubModel
 */
public class CarLifeOneListModel extends PullToRefreshModel {

    @Override
    public Observable<ResCarLifeDetailtInfo> reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
        // Unlike the news list, PtrParamInfo is passed on to reqLifeListData along with pageIndex
        // and pageSize.
        return new PubModel().reqLifeListData(param, pageIndex, pageSize);
    }
}
