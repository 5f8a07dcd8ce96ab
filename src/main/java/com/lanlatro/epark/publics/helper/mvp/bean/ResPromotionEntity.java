/*
 * One promotion as sent by the server, plus three fields filled locally. The helper methods turn
 * its string codes into booleans by comparing them with literals, so a null or unknown code gives
 * false.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 推广活动信息
 */
public class ResPromotionEntity implements Serializable {
    public String id;
    public String title;
    public String content;
    public String buttonvalue;
    /** 跳转类型：1~9 本地页面，99 打开活动地址 */
    public String nexttype;
    /** 活动地址 */
    public String acturl;
    /** 展示方式：1 弹窗，2 页面显示 */
    public String displaytype;
    /** 页面显示的内容 */
    public String displaycontent;
    /** 内容类型：1 文字，2 图片 */
    public String displaycontenttype;
    public String picurl;
    /** 是否可以分享：1 可以 */
    public String isshare;
    public String sharetitle;
    public String sharedesc;
    public String sharepic;
    public String shareurl;
    public String weixinappid;
    /** 本地使用：关联的订单等id */
    public String refid;
    /** 本地使用：结果文字 */
    public String localPromoresult;
    /** 本地使用：分享标题 */
    public String localPromoShareTitle;

    /** 弹窗展示 */
    public boolean isDialogDisplay() {
        return "1".equals(displaytype);
    }

    /** 页面展示 */
    public boolean isPageDisplay() {
        return "2".equals(displaytype);
    }

    /** 结果弹窗：以弹窗展示的推广 */
    public boolean isShowResultDialog() {
        // Same test as isDialogDisplay: a promotion whose displaytype is "1" gets the result
        // dialog.
        return isDialogDisplay();
    }

    public boolean isTxContent() {
        return "1".equals(displaycontenttype);
    }

    public boolean isPicContent() {
        return "2".equals(displaycontenttype);
    }

    public boolean isCanShare() {
        return "1".equals(isshare);
    }

    /** 有跳转 */
    public boolean isHasNext() {
        // True when either field is non-empty. For example, nexttype "99" with an empty acturl
        // still counts, and so does an acturl with no nexttype.
        return !TextUtils.isEmpty(nexttype) || !TextUtils.isEmpty(acturl);
    }

    public String getWeixinappid() {
        return weixinappid;
    }
}
