/*
 * Stand-in for the Baidu location SDK (old API; native, not served): the location client. There is no location service here: it reports the position set with setPosition (e.g. by a test) or given in the system property baidu.location as "lat,lng[,province[,city[,address]]]", as a network fix; without one, each fix fails with TypeServerError. Fixes arrive on the main thread, once per start or requestLocation, and every scan span while started.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static BDLocation sPosition;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** Sets the position every client reports; null clears it. */
    public static synchronized void setPosition(Double latitude, Double longitude, String province, String city, String address) {
        if (latitude == null || longitude == null) {
            sPosition = null;
            return;
        }
        BDLocation l = new BDLocation();
        l.locType = BDLocation.TypeNetWorkLocation;
        l.latitude = latitude;
        l.longitude = longitude;
        l.radius = 30;
        l.province = province;
        l.city = city;
        l.addrStr = address;
        sPosition = l;
    }

    private static synchronized BDLocation position() {
        if (sPosition == null) {
            String p = System.getProperty("baidu.location");
            if (p != null && !p.trim().isEmpty()) {
                String[] f = p.split(",");
                try {
                    setPosition(Double.parseDouble(f[0].trim()), Double.parseDouble(f[1].trim()),
                            f.length > 2 ? f[2].trim() : null, f.length > 3 ? f[3].trim() : null,
                            f.length > 4 ? f[4].trim() : null);
                } catch (RuntimeException ignored) {
                    // A malformed setting is no position.
                }
            }
        }
        return sPosition;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public boolean isStarted() {
        return started;
    }

    /** @return 0 when a fix was asked for, 6 when the client is not started */
    public int requestLocation() {
        // The real client answers 1, not 6, when it is not started; it uses 6 for requests made
        // too close together.
        if (!started) return 6;
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation fix = position();
        BDLocation l = new BDLocation();
        if (fix != null) {
            // The coordinates are copied as set, whatever coorType the option names; the real
            // client converts them into that system.
            l.locType = fix.locType;
            l.latitude = fix.latitude;
            l.longitude = fix.longitude;
            l.radius = fix.radius;
            if (option.needAddress) {
                l.province = fix.province;
                l.city = fix.city;
                l.addrStr = fix.addrStr;
            }
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(l);
        }
    }
}
