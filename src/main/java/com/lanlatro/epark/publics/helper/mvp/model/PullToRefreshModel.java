package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.publics.base.BaseModel;
import com.lanlatro.epark.publics.bean.PtrParamInfo;

import rx.Observable;

/**
 * 下拉刷新列表的model，子类按页码和分页Size请求列表数据
 */
public abstract class PullToRefreshModel extends BaseModel {

    /**
     * @param param     列表附带的参数
     * @param pageIndex 当前页码
     * @param pageSize  分页Size
     */
    public abstract Observable reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize);
}
