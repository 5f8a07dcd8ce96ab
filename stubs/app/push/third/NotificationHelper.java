// Stand-in for the push SDK's channel notification report (app.push.third.NotificationHelper, an
// internal of JPush; not served). No push server is reachable, so each report (0 clicked,
// 1 arrived, 2 not shown) goes to the log.
package app.push.third;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.messaging.sdk.log.Logger;

public class NotificationHelper {

    public static void reportNotification(Context context, String msgId, String taskId, String appId, String extra, int code) {
        JSONObject report = new JSONObject();
        try {
            report.put("msg_id", msgId);
            report.put("task_id", taskId);
            report.put("app_id", appId);
            report.put("extra", extra);
            report.put("result", code);
        } catch (JSONException ignored) {
        }
        Logger.info("NotificationHelper", "report: " + report);
    }
}
