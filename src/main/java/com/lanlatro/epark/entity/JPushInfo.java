/*
 * Push payload produced by JPushExtras.getInfo, with string type codes. Its order field holds yet
 * another JSON string that getData decodes into whatever class the caller passes.
 */
package com.lanlatro.epark.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class JPushInfo implements Serializable{
    public static final String TYPE_WALLET = "1";
    public static final String TYPE_PLO_DETAIL = "2";
    public static final String TYPE_ROAD_DETAIL = "3";//路内停车订单详情
    public static final String TYPE_WALLET_DETAIL = "4";//账户余额
    public static final String TYPE_PARKING_DETAIL="5";//路外停车订单

    public String ishref;
    public String order;

    public <T> T getData(Class<T> tClass){
        T data = null;
        // Returns null without parsing when order is null or empty, so the caller must null-check
        // before using the typed result.
        if(order!=null && !order.isEmpty()){
            Gson gson = new Gson();
            data = gson.fromJson(order, tClass);
        }
        return data;
    }

}
