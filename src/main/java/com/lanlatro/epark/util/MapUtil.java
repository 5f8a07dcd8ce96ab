/*
 * Converts coordinates between the bd09 and gcj02 systems and starts driving navigation in an
 * installed map app. openNavigation first tries a Baidu Map URI with bd09 coordinates, then
 * converts both points with bd2gd for an Amap URI, and shows a toast when neither app accepts the
 * intent. The start helper reports whether an activity was launched, so the order of calls decides
 * which app wins.
 */
package com.lanlatro.epark.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图工具：百度(bd09)与高德(gcj02)坐标互转，调起手机上的地图应用导航
 */
public class MapUtil {
    /**
     * Scale factor applied to coordinates inside the small sine and cosine correction terms of
     * both conversions.
     */
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标转高德坐标
     */
    public static com.amap.api.maps2d.model.LatLng bd2gd(LatLng bd) {
        // The fixed offsets are removed first; the point is then handled in polar form, with y as
        // latitude and x as longitude.
        double x = bd.longitude - 0.0065;
        double y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // The Amap LatLng constructor takes latitude first, so z·sin(theta) is the latitude and
        // z·cos(theta) is the longitude.
        return new com.amap.api.maps2d.model.LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * 高德坐标(以百度LatLng承载)转百度坐标
     */
    public static LatLng gd2bd(LatLng gd) {
        // The input is gcj02 carried in the Baidu LatLng type; the correction terms here have the
        // opposite sign to bd2gd.
        double x = gd.longitude;
        double y = gd.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // The offsets are added after the polar step, mirroring the subtraction that bd2gd does
        // before it.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * 驾车导航：优先调起百度地图，其次高德地图；都没有安装时提示
     *
     * @param from      起点(百度坐标)
     * @param to        终点(百度坐标)
     * @param startName 起点名称
     * @param endName   终点名称
     */
    public static void openNavigation(LatLng from, LatLng to, String startName, String endName, Context context) {
        // coord_type=bd09ll declares the points as bd09, so Baidu Map gets the inputs unconverted.
        String baidu = "baidumap://map/direction?origin=latlng:" + from.latitude + "," + from.longitude
                + "|name:" + startName + "&destination=latlng:" + to.latitude + "," + to.longitude
                + "|name:" + endName + "&coord_type=bd09ll&mode=driving";
        if (start(context, baidu, "com.baidu.BaiduMap")) {
            return;
        }
        // The Amap URI is built from gcj02 values, so both ends are converted before it is built.
        com.amap.api.maps2d.model.LatLng gdFrom = bd2gd(from);
        com.amap.api.maps2d.model.LatLng gdTo = bd2gd(to);
        String amap = "amapuri://route/plan/?slat=" + gdFrom.latitude + "&slon=" + gdFrom.longitude
                + "&sname=" + startName + "&dlat=" + gdTo.latitude + "&dlon=" + gdTo.longitude
                + "&dname=" + endName + "&dev=0&t=0";
        if (start(context, amap, "com.autonavi.minimap")) {
            return;
        }
        // Reached only when neither start call launched an activity.
        Toast.makeText(context, "请先安装百度地图或高德地图", Toast.LENGTH_SHORT).show();
    }

    private static boolean start(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to one package makes a missing app raise ActivityNotFoundException
        // instead of opening a chooser or another app.
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
            // otherwise startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // Only a missing activity is treated as "not installed"; other exceptions propagate to
            // the caller.
            return false;
        }
    }
}
