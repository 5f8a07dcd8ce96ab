/*
 * Adds the bound cars and two counts to ResBase; setData lets callers replace the stored list.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;
import java.util.List;

/**
 * 绑定的车辆：maxcount 最多可绑定数，bindcount 已绑定数
 */
public class BindCarModel extends ResBase implements Serializable {
    private List<BindCarInfo> data;
    private int maxcount;
    private int bindcount;

    public List<BindCarInfo> getData() {
        return data;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public int getBindcount() {
        return bindcount;
    }

    public void setData(List<BindCarInfo> data) {
        this.data = data;
    }

    /** 已绑满 */
    public boolean isOverBindPlates() {
        // A maxcount of 0 never reports full, so 0 acts as no limit; with maxcount 3, a bindcount
        // of 3 gives true and a bindcount of 2 gives false.
        return maxcount > 0 && bindcount >= maxcount;
    }
}
