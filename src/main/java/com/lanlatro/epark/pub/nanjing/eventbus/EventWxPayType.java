/*
 * Immutable wrapper for one int code, fixed in the constructor and read through getmCode.
 */
package com.lanlatro.epark.pub.nanjing.eventbus;

public class EventWxPayType {
    private final int mCode;

    public EventWxPayType(int code){
        this.mCode = code;
    }

    public int getmCode() {
        return mCode;
    }
}
