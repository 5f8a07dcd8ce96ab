/*
 * Login and registration response. Public identity fields and the promotion result sit beside a
 * private nickname, phone number and membership code, which are reached through accessors.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

public class LoginRegisterInfo extends ResBase {
    public String identitynum;
    public String realname;
    private String nickname;// 用户昵称
    private String userPhoneNum;//电话号码
    private String isMeb;
    public ResPromotionEntity actresult;// 活动信息(包含优惠劵数或未没有提交建议)

    /**
     * Never returns null: a missing nickname becomes an empty string, whereas getUserPhoneNum can
     * return null.
     */
    public String getNickname() {
        return nickname != null ? nickname : "";
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    /**
     * 判断用户目前是不是会员
     */
    public boolean isMeb(){
        // Only the exact string "1" counts as a member; null or any other value gives false.
        // getIsMeb returns the raw code instead.
        return "1".equals(isMeb);
    }

    public String getIsMeb() {
        return isMeb;
    }

    public void setIsMeb(String isMeb) {
        this.isMeb = isMeb;
    }
}
