/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): offline map packages. No packages can be had here: the city lists are empty, and start() answers false.
 */
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;
    public static final int TYPE_VER_UPDATE = 4;

    private MKOfflineMapListener listener;
    private final ArrayList<MKOLUpdateElement> updates = new ArrayList<>();

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        return new ArrayList<>();
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        return new ArrayList<>();
    }

    public ArrayList<MKOLSearchRecord> searchCity(String city) {
        return new ArrayList<>();
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return updates.isEmpty() ? null : new ArrayList<>(updates);
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        for (MKOLUpdateElement e : updates) {
            if (e.cityID == cityId) return e;
        }
        return null;
    }

    public boolean start(int cityId) {
        return false;
    }

    public boolean pause(int cityId) {
        return false;
    }

    public boolean remove(int cityId) {
        return updates.remove(getUpdateInfo(cityId));
    }

    /** Packages copied to the device by hand: none here. */
    public int importOfflineData() {
        return 0;
    }

    public void destroy() {
        listener = null;
        updates.clear();
    }
}
