// Stand-in for the AMap navigation SDK's internal RouteResultParser (navi.core.internal, not
// served): reads the status of a walking (v3) or cycling (v4) route answer. 0 is success, a
// positive value the service's error code, -1 an answer that could not be read.
package navi.core.internal;

import org.json.JSONObject;

public class RouteResultParser {
    public static int parseWalkingResult(String url, RouteHttpResponse response) {
        JSONObject json = read(response);
        if (json == null) {
            return -1;
        }
        // v3 answers carry status "1" on success and an infocode otherwise.
        if ("1".equals(json.optString("status"))) {
            return 0;
        }
        return json.optInt("infocode", -1);
    }

    public static int parseBicyclingResult(String url, RouteHttpResponse response) {
        JSONObject json = read(response);
        if (json == null) {
            return -1;
        }
        // v4 answers carry errcode 0 on success.
        return json.optInt("errcode", -1);
    }

    public static JSONObject read(RouteHttpResponse response) {
        if (response == null || response.data == null) {
            return null;
        }
        try {
            return new JSONObject(new String(response.data, "UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }
}
