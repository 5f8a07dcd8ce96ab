/*
 * Serializable holder for one news entry, with read-only getters over public string fields. Being
 * Serializable lets a whole entry be passed as an Intent or Bundle extra.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * One news article: title, summary, source and the page it opens.
 */
public class NewsModel implements Serializable {

    public String title;
    public String shortcontent;
    public String source;
    public String outtime;
    public String url;
    /**
     * Kept apart from url; which of the two pages a caller opens is left to the caller.
     */
    public String detailurl;

    public String getTitle() {
        return title;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public String getSource() {
        return source;
    }

    public String getOuttime() {
        return outtime;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
