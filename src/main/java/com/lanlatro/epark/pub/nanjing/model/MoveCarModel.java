/*
 * Serializable holder for one move-car record. Its string fields have getters but no setters, so
 * values are set only through the public fields.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One move-car request of the user.
 */
public class MoveCarModel implements Serializable {

    public String carnumber;
    public String mobileno;
    public String address;
    public String createtime;
    public String fsurl;

    public String getCarnumber() {
        return carnumber;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getAddress() {
        return address;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getFsurl() {
        return fsurl;
    }
}
