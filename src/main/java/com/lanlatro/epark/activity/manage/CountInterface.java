/*
 * Contract for a timer widget that shows a count text and the berth and plate numbers, can hide
 * either number, reflects an order state and reports clicks through a CallBack.
 */
package com.lanlatro.epark.activity.manage;

import com.lanlatro.epark.view.CallBack;

/**
 * 计时控件：计时内容、泊位号、车牌号和点击回调
 */
public interface CountInterface {

    void setCountContent(String time);

    void setCountTag(String text);

    void setBerthNum(String txText);

    void setCarNum(String txText);

    void hideBerthNum();

    void hideCarNum();

    void setCountState(int orderStat, boolean isInParkOrder);

    void setCountClick();

    void setListener(CallBack call);

    void showCountText();

    void closeCountText();
}
