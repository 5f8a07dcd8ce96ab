/*
 * Describes one park offering shared spaces by name, code, region and record flag, all strings
 * exposed as public fields with getters. It is Serializable so a park can be passed on whole.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * A park that offers shared parking spaces.
 */
public class ShareParkModel implements Serializable {

    public String parkname;
    public String parkCode;
    public String regionName;
    public String isOnRecordFlag;

    public String getParkname() {
        return parkname;
    }

    public String getParkCode() {
        return parkCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getIsOnRecordFlag() {
        return isOnRecordFlag;
    }
}
