/*
 * Holds one feedback record as public fields with read accessors. setTypeContent is the only
 * setter, so typeContent is the one field other code can change through a method once the object
 * is filled. Being Serializable, an instance can be written out and read back whole. Every field
 * here can be null, including the Integer type and ptype.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One feedback the user sent, with the answer once it is processed. photo holds the image paths
 * joined by commas.
 */
public class FeedBackHistoryModel implements Serializable {

    /**
     * type and ptype are Integer, not int, so unboxing one that was never filled throws a
     * NullPointerException; check for null first.
     */
    public Integer type;
    public Integer ptype;
    public String typeContent;
    public String content;
    public String photo;
    public String parkname;
    public String regionName;
    public String expandParam;
    public String submitTime;
    public String processContext;
    public String updateTime;

    public Integer getType() {
        return type;
    }

    public Integer getPtype() {
        return ptype;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getParkname() {
        return parkname;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getExpandParam() {
        return expandParam;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getProcessContext() {
        return processContext;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
