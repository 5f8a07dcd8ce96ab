/*
 * Serializable record of one exchange in a feedback thread; with only getters and no constructor,
 * its fields are set reflectively, as by deserialization.
 */
package com.lanlatro.epark.complaint.entity;

import java.io.Serializable;

/**
 * 投诉反馈的一条往来：type 1 为用户自己的留言，其它为回复；time 为毫秒时间戳
 */
public class ComplaitHistoryEntity implements Serializable {
    private String type;
    private String content;
    private String time;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
