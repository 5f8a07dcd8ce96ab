/*
 * Response of the available-station request, handed unchanged to the view; both lists stay null
 * unless filled.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 可办月卡的区域路段，typelist 为各卡类型的价格信息
 */
public class ResCardSectionModel extends ResBase {
    public List<ReCardSectionList> data;
    public List<ResMonthCardInfo> typelist;
}
