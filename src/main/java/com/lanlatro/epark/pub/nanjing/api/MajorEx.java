/*
 * Builds the shared request fields: client type, timestamp, stored user id and token, and fixed
 * version, app and company values.
 */
package com.lanlatro.epark.pub.nanjing.api;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.util2.AppUtils;

import java.util.TreeMap;

public class MajorEx {
    public static TreeMap<String, Object> getTreeMapByV(Context context) {
        // TreeMap keeps keys in String order, so iteration gives ClientType first, because
        // uppercase sorts before lowercase. Then come appId, appVersion, comid, ts, u, v and ve.
        TreeMap<String, Object> treeMap = new TreeMap<String, Object>();
        treeMap.put("ClientType", "android");
        treeMap.put("ts", System.currentTimeMillis() + "");
        treeMap.put("u", AppContext.getInstance().getPrefs().getUserId());
        treeMap.put("v", AppContext.getInstance().getPrefs().getToken());
        treeMap.put("ve", "2");
        treeMap.put("appId", "526874733");
        treeMap.put("appVersion", AppUtils.getAppVersionCode(context) + "");
        treeMap.put("comid", "200000057");
        return treeMap;
    }
}
