/*
 * User profile and counters from the server, built on the shared response base. Public fields are
 * filled by Gson directly; private ones are reached through plain getters and setters. Counts sent
 * as strings are converted by getters that never throw: the reply and feedback-unread counts give
 * -1 for missing or unparseable text, while the message unread count gives 0. String flags are
 * read through has… helpers that accept only "1".
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息
 */
public class UserModel extends ResBase {
    /**
     * Gson fills this from the JSON key "berthcode", not from a key matching the field name.
     */
    @SerializedName("berthcode")
    public String berthcodetype;//是否显示效验码页面
    @SerializedName("ifpark")
    public int ifpark;
    @SerializedName("ifhasarr")
    public int ifhasarr;
    @SerializedName("openactivity")
    public String openactivity;//可否开启活动
    public ResPromotionEntity actresult;
    public String giftamount;

    /**
     * True only for "1"; null or any other text means no recharge. hasActnCode() below follows the
     * same rule.
     */
    public boolean hasRecharge() {
        return "1".equals(isRecharge);
    }

    public boolean hasActnCode() {
        return "1".equals(actnCode);
    }
    public String integral;//积分
    public String isRecharge;

    public String couponCount;
    public String couponAmount;




    //意见反馈
    public String replycount;//投诉建议查看行数
    public String unreadcnt;//投诉建议未读数

    public String actnCode;//是否可查询车牌

    public String unreadCount;//消息列表未读数
    public String realname;  //  真实姓名
    public String identitynum;//身份证号

    @SerializedName("isautopay")
    public int isautopay;//自动开闸状态 0不显示，1是开，2是关闭
    @SerializedName("totalcount")
    public int totalcount;//总数
    @SerializedName("count")
    public int count;//待评价数
    @SerializedName("isbind")
    public int isbind;//是否绑定车辆，1是绑定，0是未绑定
    @SerializedName("bindcount")
    public int bindcount;//车辆数量
    @SerializedName("totalpay")
    public String totalpay;//停车总额

    public int discountNum;//优惠券数

    /**
     * Starts at 0, so a profile without a balance reads as zero.
     */
    private double balance = 0;
    private int msgcount;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    private String nickname;
    private String mebid;//用户id
    private String comid;
    private String tel;
    private int monCardAmount;// 月卡数量
    /**
     * With a wildcard element type, callers can read items only as Object.
     */
    private List<?> carNum;

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public int getMonCardAmount() {
        return monCardAmount;
    }

    public void setMonCardAmount(int monCardAmount) {
        this.monCardAmount = monCardAmount;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<?> getCarNum() {
        return carNum;
    }

    public void setCarNum(List<?> carNum) {
        this.carNum = carNum;
    }

    /**
     * Returns -1 for null, empty or non-numeric text; for example "12" gives 12 while "abc" or
     * "3.5" gives -1. So -1 also means the value is not available. getUnreadcnt() below behaves
     * the same way.
     */
    public int getReplycount() {
        if (this.replycount != null && !this.replycount.isEmpty()) {
            try {
                return Integer.parseInt(this.replycount);
            } catch (Exception e) {
            }
        }
        return -1;
    }

    public int getUnreadcnt() {
        if (this.unreadcnt != null && !this.unreadcnt.isEmpty()) {
            try {
                return Integer.parseInt(this.unreadcnt);
            } catch (Exception e) {
            }
        }
        return -1;
    }

    /**
     * Unlike the two counters above, this falls back to 0 rather than -1, so a missing value reads
     * as no unread messages.
     */
    public int getUnreadCount() {
        if (this.unreadCount != null && !this.unreadCount.isEmpty()) {
            try {
                return Integer.parseInt(this.unreadCount);
            } catch (Exception e) {
            }
        }
        return 0;
    }


    /**
     * Matches the isbind value for a bound car.
     */
    public static final int HAS_BIND_CAR = 1;
}
