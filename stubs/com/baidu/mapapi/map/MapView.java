/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the map view (see MapViewBase).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public final class MapView extends MapViewBase {

    public MapView(Context context) {
        super(context, null, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context, null, options);
    }
}
