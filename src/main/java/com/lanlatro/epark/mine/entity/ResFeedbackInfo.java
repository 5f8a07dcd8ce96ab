/*
 * Holds one complaint or feedback item, with its state, reply flag and read flag all as strings.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

/**
 * 投诉反馈：complaintstate 1 申请中 2 处理中 3 已结案 4 已取消
 */
public class ResFeedbackInfo extends ResBase implements Serializable {
    public String id;
    public String content;
    public String addcomplainttime;
    public String complaintstate;
    public String complaintstatename;
    public String isreply;//1 已回复
    public String isread;//0 回复未读

    public boolean isReplied() {
        return "1".equals(isreply);
    }

    /**
     * The read flag counts only once a reply exists; isread 0 without isreply 1 gives false.
     */
    public boolean isUnRead() {
        return isReplied() && "0".equals(isread);
    }
}
