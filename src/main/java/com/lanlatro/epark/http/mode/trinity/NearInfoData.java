/*
 * Adds a list of NearInfo to ResBase; getData returns the stored list, or null if it was never
 * set.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import java.io.Serializable;
import java.util.List;

/**
 * 附近的停车场列表
 */
public class NearInfoData extends ResBase implements Serializable {
    private List<NearInfo> data;

    public List<NearInfo> getData() {
        return data;
    }
}
