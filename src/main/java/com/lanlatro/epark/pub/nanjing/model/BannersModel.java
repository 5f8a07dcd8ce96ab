/*
 * Holds one banner as two public strings, photoUrl and remarks, read through getters only.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One banner image and its remarks.
 */
public class BannersModel implements Serializable {

    public String photoUrl;
    public String remarks;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRemarks() {
        return remarks;
    }
}
