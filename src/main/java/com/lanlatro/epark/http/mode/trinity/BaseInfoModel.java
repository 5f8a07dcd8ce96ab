/*
 * Carries a server response, extending ResBase, that describes the user's home state: news,
 * activity, banner, article and bound-car lists, a promotion result, service contacts and many
 * feature flags. Most flags are strings, and the is/has methods read them as true only for exactly
 * "1", so null, empty and "0" all read as false. clear() resets the parking, charging, bind and
 * arrears flags and the plate counts so those checks report off. The lists other than carinfo keep
 * their contents.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.List;

public class BaseInfoModel extends ResBase {
    public List<NewsflashInfo> newsinfo;
    public List<ActInfo> actinfo;
    public List<BannerMapInfo> bannerMap;
    public List<ArticleMapInfo> articleMap;
    public List<BindCarInfo> carinfo;
    public ResPromotionEntity actresult;
    public String isroadparking;
    public String isploparking;
    public String ischarging;
    public String isbind;
    public String isarrear;
    public int bindcount;//绑定车牌个数
    public int maxbind;//最大可绑定车牌个数
    public String hasCompletion;//是否需要填写资料 (0否 1是)
    public String ishasact;
    public String ishasarticle;
    public String ishasbanner;
    public String ishasnews;
    public String berthcode;
    public String carnumtip;
    public String openactivity;
    public int isautopay;//是否开通自动缴费(0=未开 1=已开)
    public String alipayappid;//支付宝appId
    public String servicetel;//服务电话
    public String servicetime;//服务时间
    public String weixinappid;//微信appid
    public String couponcardtips; //张贴可得小券提示语内容
    public boolean chargeprotocol;//公共充电注册协议是否为更新状态 0不需要选择，1需要选择
    public List<String> areaTel; //地区客服集合

    /**
     * Leaves the ishas* flags, openactivity, isautopay and the news, banner, article and activity
     * lists unchanged; only carinfo and actresult are nulled.
     */
    public void clear() {
        isroadparking = "0";
        isploparking = "0";
        ischarging = "0";
        isbind = "0";
        isarrear = "0";
        maxbind = 0;
        bindcount = 0;
        actresult = null;
        carinfo = null;
    }

    /***
     * 是否超过最大车牌个数
     */
    public boolean isOverBindPlates() {
        // A maxbind of 0 means no limit, so the result stays false. Otherwise bindcount 3 with
        // maxbind 3 gives true, and so does 4 with 3.
        boolean result = false;
        if (maxbind != 0) {
            result = bindcount >= maxbind;
        }
        return result;
    }

    public boolean isArrear() {
        return "1".equals(isarrear);
    }

    /**
     * isautopay is an int, unlike the string flags, so only the value 1 counts.
     */
    public boolean isAutopay() {
        return isautopay == 1;
    }


    public boolean isBind() {
        return "1".equals(isbind);
    }

    public boolean isCharging() {
        return "1".equals(ischarging);
    }

    public boolean hasAct() {
        return "1".equals(ishasact);
    }

    public boolean hasArticle() {
        return "1".equals(ishasarticle);
    }

    public boolean hasBanner() {
        return "1".equals(ishasbanner);
    }

    public boolean hasNews() {
        return "1".equals(ishasnews);
    }

    public boolean isParkingLot() {
        return "1".equals(isploparking);
    }

    public boolean isRoadParking() {
        return "1".equals(isroadparking);
    }

    public boolean isOpenActivity() {
        return "1".equals(openactivity);
    }

    public int getBindcount() {
        return bindcount;
    }

    public void setBindcount(int bindcount) {
        this.bindcount = bindcount;
    }

    public int getMaxbind() {
        return maxbind;
    }

    public void setMaxbind(int maxbind) {
        this.maxbind = maxbind;
    }

    public ResPromotionEntity getActresult() {
        return actresult;
    }

    public void setActresult(ResPromotionEntity actresult) {
        this.actresult = actresult;
    }
}
