/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): told when an offline package changes.
 */
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
