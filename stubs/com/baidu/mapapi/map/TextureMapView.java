/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): the map view (see MapViewBase).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

public final class TextureMapView extends MapViewBase {

    public TextureMapView(Context context) {
        super(context, null, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }

    public TextureMapView(Context context, BaiduMapOptions options) {
        super(context, null, options);
    }
}
