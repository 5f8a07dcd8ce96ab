/*
 * One-shot locator built on the Baidu location client. startLoc creates and configures the client
 * once, starts it and asks for a fix. The listener ignores failed results and saves latitude,
 * longitude, city and a shortened province in SettingPreferences. It copies the coordinates and
 * city into BasisActivity's static fields, posts the city on the RX_TAG_REQ_LOC bus tag and stops
 * the client. The single instance keeps one client and one listener.
 */
package com.lanlatro.epark.publics.helper;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DataFormatUtil;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 公用定位：定位成功后保存经纬度和城市，并以"Helper_REQ_LOC"发送城市名
 */
public class LocationHelper {
    public static final String RX_TAG_REQ_LOC = "Helper_REQ_LOC";
    private static LocationHelper instance;
    private LocationClient mLocClient;

    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位失败
            if (location == null || location.getLocType() == 167 || location.getLocType() == 63 || location.getLocType() == 62) {
                // These location types count as failures. Nothing is stored and the client is not
                // stopped, so a later callback can still deliver a usable fix.
                return;
            }
            SettingPreferences sp = SettingPreferences.getInstance();
            sp.save("latitude", String.valueOf(location.getLatitude()));// 纬度
            sp.save("longitude", String.valueOf(location.getLongitude()));// 经度
            sp.save("city", location.getCity());//城市
            // Only provinces longer than two characters are cut to two and saved. A value of two
            // characters or fewer leaves the previously saved province in place.
            if (!TextUtils.isEmpty(location.getProvince()) && location.getProvince().length() > 2) {
                sp.save("province", location.getProvince().substring(0, 2));
            }
            BasisActivity.locInfo[0] = String.valueOf(location.getLatitude());
            BasisActivity.locInfo[1] = String.valueOf(location.getLongitude());
            // The city that noneSHI returns is what CITY and the bus receive. An empty result
            // keeps the old CITY, and the bus gets an empty string instead of null.
            String city = DataFormatUtil.noneSHI(location.getCity());
            if (!TextUtils.isEmpty(city)) {
                BasisActivity.CITY = city;
            }
            RxBus.getDefault().post(city == null ? "" : city, RX_TAG_REQ_LOC);
            // Stopping after the first good result makes each startLoc a single request even
            // though a scan span is set.
            stopLoc();
        }
    };

    private LocationHelper() {
    }

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * 开始定位，得到一次定位结果后自动停止
     */
    public void startLoc() {
        if (mLocClient == null) {
            mLocClient = new LocationClient(ParkApplication.getInstance());
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 是否打开GPS
            option.setCoorType("bd09ll"); // 设置返回值的坐标类型。
            option.setScanSpan(1000); // 设置发起定位请求的时间间隔
            option.setIsNeedAddress(true);
            mLocClient.setLocOption(option);
            mLocClient.registerLocationListener(mListener);
        }
        // Calling start only when the client is not started lets repeated calls reuse the running
        // client, while requestLocation asks for a new result each time.
        if (!mLocClient.isStarted()) {
            mLocClient.start();
        }
        mLocClient.requestLocation();
    }

    public void stopLoc() {
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }
}
