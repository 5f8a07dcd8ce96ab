/*
 * One car-life entry, used for both adverts and services. It has a title and description, an image
 * given as path plus name, a leaflet given as path plus name, a button label and a target url.
 * Every field is read through a getter, and the class has no setters.
 */
package com.lanlatro.epark.trinity.entity;

import java.io.Serializable;

/**
 * 车生活服务：标题、图片、宣传页和跳转地址
 */
public class ResCarServicesInfo implements Serializable {
    private String id;
    private String showtitle;
    private String description;
    private String photopath;
    private String photoname;
    private String leafletpath;
    private String leafletname;
    private String buttonname;
    private String url;

    public String getId() {
        return id;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getPhotopath() {
        return photopath;
    }

    public String getPhotoname() {
        return photoname;
    }

    public String getLeafletpath() {
        return leafletpath;
    }

    public String getLeafletname() {
        return leafletname;
    }

    public String getButtonname() {
        return buttonname;
    }

    public String getUrl() {
        return url;
    }
}
