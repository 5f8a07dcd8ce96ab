/*
 * Stores a share channel flag, its label and an int resource value given to the constructor.
 */
package com.lanlatro.epark.parking.entity;

/**
 * 分享渠道：logo_flag 1 朋友圈 2 微信好友
 */
public class ShareLogoInfo {
    public int logo_flag;
    public String name;
    public int logoRes;

    public ShareLogoInfo(int logo_flag, String name, int logoRes) {
        this.logo_flag = logo_flag;
        this.name = name;
        this.logoRes = logoRes;
    }
}
