/*
 * Holds two card counts set once by the constructor; getTotalSize adds them, so 2 and 1 give 3.
 */
package com.lanlatro.epark.http.mode;

/**
 * 首页停车计时卡片的个数：sizeRoadSide 路内，sizeParkLot 路外
 */
public class HomeControllSizeInfo {
    public int sizeRoadSide;
    public int sizeParkLot;

    public HomeControllSizeInfo(int sizeRoadSide, int sizeParkLot) {
        this.sizeRoadSide = sizeRoadSide;
        this.sizeParkLot = sizeParkLot;
    }

    public int getTotalSize() {
        return sizeRoadSide + sizeParkLot;
    }
}
