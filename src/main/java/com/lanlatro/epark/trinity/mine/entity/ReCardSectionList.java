package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一个区域及其可办月卡的路段
 */
public class ReCardSectionList implements Serializable {
    /**
     * Serializable grouping of one named area with the list of sections where a monthly card can
     * be applied for.
     */
    public String canname;
    public List<ReCardSectionInfo> sectionlist;
}
