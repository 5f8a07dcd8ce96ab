/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): initialises the SDK (keeps the context for BMapManager).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
        // No API key is checked here, unlike the real SDK.
        BMapManager.sContext = context.getApplicationContext();
    }
}
