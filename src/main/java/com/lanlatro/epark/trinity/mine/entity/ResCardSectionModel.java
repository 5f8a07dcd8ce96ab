package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 服务卡可以充值的站点：data为区域列表，typelist为各月卡类型的价格信息
 */
public class ResCardSectionModel extends ResBase {
    public List<ReCardSectionList> data;
    public List<ResMonthCardInfo> typelist;
}
