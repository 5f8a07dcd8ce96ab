/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the context the SDK was initialised with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
    static Context sContext;

    public static Context getContext() {
        return sContext;
    }
}
