/*
 * Car-life page response that holds the top advert list and the service list. Both are lists of
 * ResCarServicesInfo and are read only through getters.
 */
package com.lanlatro.epark.trinity.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 车生活页：顶部广告和服务列表
 */
public class ResCarServicesData extends ResBase {
    private List<ResCarServicesInfo> adverlist;
    private List<ResCarServicesInfo> carlifelist;

    public List<ResCarServicesInfo> getAdverlist() {
        return adverlist;
    }

    public List<ResCarServicesInfo> getCarlifelist() {
        return carlifelist;
    }
}
