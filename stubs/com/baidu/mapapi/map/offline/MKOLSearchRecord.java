/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): a city that has an offline package.
 */
package com.baidu.mapapi.map.offline;

public class MKOLSearchRecord {
    public int cityID;
    public String cityName;
    public int size;
}
