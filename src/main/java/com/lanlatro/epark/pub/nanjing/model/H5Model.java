/*
 * A plain Serializable holder with public fields and getters only. Nothing here checks the fields,
 * so any of them may be null or empty when the object is read.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * The mini-program pay request an H5 page hands to the app.
 */
public class H5Model implements Serializable {

    public String userNo;
    public String url;
    public String itemCode;
    public String envVersion;
    public String regionCode;

    public String getUserNo() {
        return userNo;
    }

    public String getUrl() {
        return url;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getEnvVersion() {
        return envVersion;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /**
     * Lists all five fields in declaration order and prints an unset one as null, e.g.
     * H5Model{userNo=null, url=null, ...} for a fresh instance.
     */
    @Override
    public String toString() {
        return "H5Model{userNo=" + userNo + ", url=" + url + ", itemCode=" + itemCode + ", envVersion=" + envVersion
                + ", regionCode=" + regionCode + "}";
    }
}
