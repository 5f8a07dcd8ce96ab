/*
 * Adds the lot orders and a parking flag to ResBase; isParking is null-safe and true only for "1".
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;
import java.util.List;

/**
 * 停车场中的订单：isparking 1 停车中
 */
public class ParkingLotOrderInfoModel extends ResBase implements Serializable {
    public List<ParkingLotOrderInfo> parkdata;
    public String isparking;

    public boolean isParking() {
        return "1".equals(isparking);
    }
}
