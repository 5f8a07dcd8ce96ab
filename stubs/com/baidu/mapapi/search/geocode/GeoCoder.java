/*
 * Stand-in for the Baidu map SDK (old 3.x/4.x API; native, not served): address lookup. There is no address service here: a reverse lookup answers with the point's coordinates as its address.
 */
package com.baidu.mapapi.search.geocode;

import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option == null || option.location == null) return false;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = String.format(Locale.US, "%.6f,%.6f", option.location.latitude, option.location.longitude);
        // The listener runs here, on the caller's thread, before this returns; the Baidu SDK calls
        // it later, after its network lookup.
        listener.onGetReverseGeoCodeResult(result);
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
