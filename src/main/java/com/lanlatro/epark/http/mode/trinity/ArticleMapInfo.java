/*
 * Holds one news item as five private strings with only getters, so reflection or deserialization
 * fills them; url and detailurl are separate fields.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页资讯：url 图片，detailurl 详情页，source 来源
 */
public class ArticleMapInfo implements Serializable {
    private String title;
    private String shortcontent;
    private String source;
    private String url;
    private String detailurl;

    public String getTitle() {
        return title;
    }

    public String getShortcontent() {
        return shortcontent;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getDetailurl() {
        return detailurl;
    }
}
