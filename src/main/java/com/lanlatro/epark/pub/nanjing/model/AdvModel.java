/*
 * Holds one advertisement as five public string fields read back through getters. There are no
 * setters, so values are written to the fields directly, and the class is Serializable so an
 * instance can be passed whole.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * An advertisement shown in the home page banner; special marks the ones that open a native page.
 */
public class AdvModel implements Serializable {

    public String title;
    public String url;
    public String photokey;
    public String content;
    public String special;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPhotokey() {
        return photokey;
    }

    public String getContent() {
        return content;
    }

    public String getSpecial() {
        return special;
    }
}
