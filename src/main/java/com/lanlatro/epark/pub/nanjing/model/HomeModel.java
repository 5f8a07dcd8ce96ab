/*
 * Carries a home-screen marker: an int type code plus a refresh flag. The only constructor takes
 * both values, so there is no empty instance. The class is Serializable, so it can go where Java
 * serialization is used.
 */
package com.lanlatro.epark.pub.nanjing.model;

import java.io.Serializable;

/**
 * 首页标记引用实体
 */

public class HomeModel implements Serializable {
    public int modelTypeAndroid;
    public boolean isRefresh;

    public HomeModel(int modelTypeAndroid, boolean isRefresh) {
        this.modelTypeAndroid = modelTypeAndroid;
        this.isRefresh = isRefresh;
    }

    public int getModelTypeAndroid() {
        return modelTypeAndroid;
    }

    /**
     * The field and this getter share the name isRefresh, which Java allows; setRefresh writes
     * that same field.
     */
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setModelTypeAndroid(int modelTypeAndroid) {
        this.modelTypeAndroid = modelTypeAndroid;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public String toString() {
        return "HomeModel{" +
                "modelTypeAndroid=" + modelTypeAndroid +
                ", isRefresh=" + isRefresh +
                '}';
    }
}
