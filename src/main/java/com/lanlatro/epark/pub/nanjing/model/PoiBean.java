/*
 * Serializable holder for one searched place, with its title, city, ad, snippet and an AMap
 * LatLonPoint, exposed through plain getters and setters. Writing the bean out needs point to be
 * serializable too; otherwise it fails with NotSerializableException.
 */
package com.lanlatro.epark.pub.nanjing.model;

import com.amap.api.services.core.LatLonPoint;
import java.io.Serializable;

/**
 * A searched place offered as the move-car address.
 */
public class PoiBean implements Serializable {

    public String titleName;
    public String cityName;
    public String ad;
    public String snippet;
    /**
     * The place's coordinates; null until set through setPoint or the public field.
     */
    public LatLonPoint point;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }
}
