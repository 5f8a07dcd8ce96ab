/*
 * Holds one ad's title, picture and page as private strings with only getters, so only reflection
 * or deserialization can fill them.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.io.Serializable;

/**
 * 首页活动广告：showpic 图片，showurl 活动页，showtitle 标题
 */
public class ActInfo implements Serializable {
    private String showtitle;
    private String showpic;
    private String showurl;

    public String getShowtitle() {
        return showtitle;
    }

    public String getShowpic() {
        return showpic;
    }

    public String getShowurl() {
        return showurl;
    }
}
