package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可办理月卡的区域及其站点
 */
public class ReCardSectionList implements Serializable {
    public String canname;//区域名称
    public List<ReCardSectionInfo> sectionlist;
}
