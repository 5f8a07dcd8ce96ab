/*
 * Serializable holder for one park entry in which every value, including distance, counts and
 * coordinates, is a String. Callers must parse lng and lat, or capacityNum and freeNum, before
 * using them as numbers, for example Double.parseDouble on lat.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * A nearby park as listed on the home page.
 */
public class ParkModel implements Serializable {

    public String parkName;
    public String address;
    public String distance;
    public String capacityNum;
    public String freeNum;
    public String lng;
    public String lat;
    public String feedesc;

    public String getParkName() {
        return parkName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getCapacityNum() {
        return capacityNum;
    }

    public String getFreeNum() {
        return freeNum;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getFeedesc() {
        return feedesc;
    }
}
