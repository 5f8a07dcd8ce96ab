/*
 * Pairs two public strings with a private selection flag that starts false; isReserved is
 * null-safe and true only for "1".
 */
package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * 绑定的车牌：isreserved 1 已预约
 */
public class ResCarPlate implements Serializable {
    public String carnumber;
    public String isreserved;

    private boolean isSelected;

    public boolean isReserved() {
        return "1".equals(isreserved);
    }

    public boolean isSelelct() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
