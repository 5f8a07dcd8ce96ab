// Stand-in for the AMap location SDK's AMapLocationClient (com.amap.api.location, not served,
// native). There is no GPS or network locator here: the position comes from a setting, either the
// static setFix(...) a test calls, or the system property amap.location=lat,lng[,city]. With
// neither set the client has no fix and reports nothing, like the real client without one.
// Fixes are delivered on the main thread, once or every interval as the option asks.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static double[] fix;
    private static String fixCity;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = currentFix();
            if (location != null && listener != null) {
                listener.onLocationChanged(location);
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    /**
     * Like the real SDK, a client can only be built once the privacy notice was shown and agreed.
     */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy compliance: updatePrivacyShow/updatePrivacyAgree not called");
        }
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Test hook: the position every client reports from now on. */
    public static void setFix(double latitude, double longitude, String city) {
        fix = new double[]{latitude, longitude};
        fixCity = city;
    }

    /** Test hook: forget the position set by setFix. */
    public static void clearFix() {
        fix = null;
        fixCity = null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(locate);
        started = true;
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The position the setting gives, or null when none is set or it cannot be read. */
    private static AMapLocation currentFix() {
        double lat;
        double lng;
        String city;
        if (fix != null) {
            lat = fix[0];
            lng = fix[1];
            city = fixCity;
        } else {
            String setting = System.getProperty("amap.location");
            if (setting == null || setting.trim().isEmpty()) {
                return null;
            }
            String[] parts = setting.split(",");
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                return null;
            }
            city = parts.length > 2 ? parts[2].trim() : "";
        }
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setCity(city == null ? "" : city);
        return location;
    }
}
