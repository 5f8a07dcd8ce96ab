/*
 * Serializable holder of one section's id, its name and its card type id, all kept as strings.
 */
package com.lanlatro.epark.trinity.mine.entity;

import java.io.Serializable;

/**
 * 可办月卡的路段
 */
public class ReCardSectionInfo implements Serializable {
    public String sectionid;
    public String sectionname;
    public String cardtypeid;
}
