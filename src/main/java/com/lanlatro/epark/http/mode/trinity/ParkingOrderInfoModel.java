/*
 * Adds parking orders, user settings and an optional promotion to ResBase; balance is private with
 * only a getter, while the rest are public, and an unset isautopay reads 0.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;
import java.util.List;

/**
 * 用户信息和停车中的订单
 */
public class ParkingOrderInfoModel extends ResBase implements Serializable {
    public List<ParkingOrderInfo> parkdata;
    public int isautopay;
    public String berthcodetype;
    public String openactivity;
    public String cancelhint;
    public ResPromotionEntity actresult;
    private double balance;

    public double getBalance() {
        return balance;
    }
}
