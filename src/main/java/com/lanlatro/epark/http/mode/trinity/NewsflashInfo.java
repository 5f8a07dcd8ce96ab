/*
 * Holds one news flash as five private strings with only getters, so reflection or deserialization
 * fills them; time is kept as text, not parsed into a date.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页快讯：url 详情页，picurl 分享图片，time 发布时间
 */
public class NewsflashInfo implements Serializable {
    private String title;
    private String shortcontent;
    private String time;
    private String url;
    private String picurl;

    public String getTitle() {
        return title;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getPicurl() {
        return picurl;
    }
}
