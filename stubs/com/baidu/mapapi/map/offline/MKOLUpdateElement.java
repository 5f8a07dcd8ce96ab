/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the state of a downloaded offline package.
 */
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int DOWNLOADING = 1;
    public static final int WAITING = 2;
    public static final int SUSPENDED = 3;
    public static final int FINISHED = 4;

    public int cityID;
    public String cityName;
    public int ratio;
    public int status;
    public int size;
    public int serversize;
}
