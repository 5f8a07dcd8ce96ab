/*
 * Builds a new key-sorted map of client fields: a fixed client type and app identifiers, the
 * current millisecond timestamp, the stored user id and token, and the app version.
 */
package app.http.response;

import android.content.Context;

import app.util2.AppUtils;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

import java.util.TreeMap;

public class RequestParams {

    public static TreeMap<String, Object> buildCommonParams(Context context) {
        // TreeMap sorts keys in String order, uppercase first: ClientType, appId, appVersion,
        // comid, ts, u, v, ve.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("ClientType", "android");
        params.put("ts", System.currentTimeMillis() + "");
        params.put("u", AppContext.getInstance().getPrefs().getUserId());
        params.put("v", AppContext.getInstance().getPrefs().getToken());
        params.put("ve", "2");
        params.put("appId", "YOUR_APP_ID");
        params.put("appVersion", AppUtils.getAppVersion(context) + "");
        params.put("comid", "200000057");
        return params;
    }

}
