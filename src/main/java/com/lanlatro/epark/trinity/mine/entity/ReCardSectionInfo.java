package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;

/**
 * 可办理月卡的站点（路段）
 */
public class ReCardSectionInfo implements Serializable {
    public String sectionid;
    public String sectionname;
    public String cardtypeid;
}
