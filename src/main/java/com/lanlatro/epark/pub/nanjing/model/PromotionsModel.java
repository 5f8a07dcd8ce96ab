/*
 * Holds one promotion entry as four public strings (title, content, creation time and small
 * image), each readable directly or through a getter, and is Serializable so an entry can be
 * passed on whole.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * A promotion (activity) shown in the activity list.
 */
public class PromotionsModel implements Serializable {

    public String title;
    public String content;
    public String createTime;
    public String smallImage;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSmallImage() {
        return smallImage;
    }
}
