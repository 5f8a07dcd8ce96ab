/*
 * Keeps the current located city and the list of selectable cities for the whole app, reading both
 * from an ACache disk cache when the single instance is built and starting location at the same
 * time. setCity and setCityList write through to the cache and to the in-memory fields. isChanged
 * compares the city in BasisActivity.CITY with the stored city and uses getRealCity to look it up
 * in the list. It decides at most once whether a page should refresh, and stops location as it
 * goes.
 */
package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import cache.ecar.com.ecarcache.ACache;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.publics.base.BasisActivity;

import java.io.FileNotFoundException;

import rx.functions.Action1;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 定位城市，获取定位城市
 */
public class CitySelectHelper {

    /**
     * Set by setCity and by isChanged. Once it is true, isChanged skips the comparison and only
     * stops location.
     */
    boolean isShownChange;//城市是否可以变更 false【否】 true【是】

    public static final String CONSTANT_CITY_SELECT = "CONSTANT_CITY_SELECT";//城市选择
    private static CitySelectHelper citySelectHelper;

    public SelectCityEntity entityOfcity;//当前定位城市
    public SelectCityEntity listOfcitys;//城市列表集合

    /**
     * These are the cache keys for the located city and the city list; the reads and writes in
     * this class all go through them.
     */
    public static final String CTIY_ENTITY = "cityEntity" + "com.lanlatro.epark.pub.nanjing";
    public static final String CTIY_LIST_ENTITY = "cityListEntity" + "com.lanlatro.epark.pub.nanjing";

    ACache aCache;

    /**
     * 构造方法
     */
    private CitySelectHelper() {
        init();
    }

    public void init() {
        aCache = ACache.get(ParkApplication.getInstance());
        //初始化城市,先读取已缓存的定位城市和城市列表
        aCache.getAsObject(CTIY_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                entityOfcity = (SelectCityEntity) o;
            }
        });
        aCache.getAsObject(CTIY_LIST_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                listOfcitys = (SelectCityEntity) o;
            }
        });
        // Within this class, location is stopped only by isChanged.
        LocationHelper.getInstance().startLoc();
    }

    /**
     * The first call builds the instance, so it also reads the cache and starts location.
     */
    public static CitySelectHelper getDefault() {
        if (citySelectHelper == null) {
            citySelectHelper = new CitySelectHelper();
        }
        return citySelectHelper;
    }

    /**
     * 是否已经定位
     *
     * @return 始终返回 false
     */
    public boolean isSelect() {
        return false;
    }

    /**
     * 获取当前定位城市id
     *
     * @return cityId
     */
    public String getCurrentCityId() {
        // Returns an empty string, never null, when no city or no id is stored.
        if (entityOfcity != null && !TextUtils.isEmpty(entityOfcity.cityid)) {
            return entityOfcity.cityid;
        }
        return "";
    }

    /**
     * 是否没有缓存的地市列表
     */
    public boolean isCityList() {
        // A FileNotFoundException is logged and counted as a list being present, so the method
        // returns false.
        try {
            if (aCache.get(CTIY_LIST_ENTITY) == null) {
                return true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置已定位城市枚举
     */
    public void setCity(SelectCityEntity selectCityEntity) {
        // The cache, the flag and the field are all updated before the post, so subscribers that
        // call getCurrentCityId see the new city. The posted value is isSelect(), which is false.
        aCache.put(CTIY_ENTITY, selectCityEntity);
        isShownChange = true;
        entityOfcity = selectCityEntity;
        RxBus.getDefault().post(isSelect(), CONSTANT_CITY_SELECT);
    }

    /**
     * 设置可选城市列表
     */
    public void setCityList(SelectCityEntity selectCityEntity) {
        aCache.put(CTIY_LIST_ENTITY, selectCityEntity);
        listOfcitys = selectCityEntity;
    }

    /**
     * 判断城市是否在城市列表中
     *
     * @return mCitySelectEntity 返回的城市实例
     */
    public SelectCityEntity getRealCity(String city) {
        aCache.getAsObject(CTIY_LIST_ENTITY).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                listOfcitys = (SelectCityEntity) o;
            }
        });
        SelectCityEntity mCitySelectEntity = null;
        if (listOfcitys == null || TextUtils.isEmpty(city)) return null;
        // If the getCitynameClearSuffix() values of several entries contain city, the first in
        // list order wins. Entries with empty values are skipped, and no match gives null.
        for (SelectCityEntity selectCityEntity : listOfcitys.data) {
            if (!TextUtils.isEmpty(selectCityEntity.getCitynameClearSuffix())) {
                if (selectCityEntity.getCitynameClearSuffix().contains(city)) {
                    mCitySelectEntity = selectCityEntity;
                    break;
                }
            }
        }
        return mCitySelectEntity;
    }

    /**
     * 判断页面是否需要刷新
     *
     * @return 是否需要刷新，true : 要刷新 false ： 不刷新
     */
    public boolean isChanged() {
        // Only one path returns true: CITY is non-empty, the stored name does not contain it, and
        // getRealCity finds it. Example: a stored "Alpha" with CITY "Beta" in the list sets
        // isShownChange and returns true, so every later call returns false.
        boolean needRefresh = false;
        if (!isShownChange) {
            // A null CITY leaves the flag false and location running, so a later call can still
            // make the comparison.
            if (BasisActivity.CITY == null) {
                isShownChange = false;
            } else {
                if (!TextUtils.isEmpty(BasisActivity.CITY) && entityOfcity != null && !TextUtils.isEmpty(entityOfcity.getCitynameClearSuffix())) {
                    if (!entityOfcity.getCitynameClearSuffix().contains(BasisActivity.CITY)) {
                        if (getRealCity(BasisActivity.CITY) == null) {
                            // A city that is not in the list is marked as handled without a
                            // refresh, so the page keeps the stored city.
                            isShownChange = true;
                            LocationHelper.getInstance().stopLoc();
                        } else {
                            LocationHelper.getInstance().stopLoc();
                            isShownChange = true;
                            needRefresh = true;
                        }
                    } else {
                        // When the city matches the stored one, location stops but the flag stays
                        // false.
                        LocationHelper.getInstance().stopLoc();
                    }
                } else {
                    LocationHelper.getInstance().stopLoc();
                }
            }
        } else {
            LocationHelper.getInstance().stopLoc();
        }
        return needRefresh;
    }
}
