// Stand-in for the AMap navigation SDK's NaviType (com.amap.api.navi.enums, not served): the kinds
// of guidance startNavi takes.
package com.amap.api.navi.enums;

public class NaviType {
    public static final int GPS = 1;
    public static final int EMULATOR = 2;
}
