/*
 * Response that groups promotion lists by where they appear. Each of the four lists in Data stays
 * null when nothing fills it.
 */
package com.lanlatro.epark.publics.helper.mvp.bean;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

/**
 * 各处的推广活动列表：首页、预付、充值、免费充值（缴费成功）
 */
public class ResPromotionMultiEntity extends ResBase implements Serializable {
    public Data data;

    public static class Data implements Serializable {
        public List<ResPromotionEntity> main;
        public List<ResPromotionEntity> prepay;
        public List<ResPromotionEntity> recharge;
        public List<ResPromotionEntity> freecharge;
    }
}
