/*
 * Builds a JSON report of one download status code for a message and writes it to the info log.
 */
package app.report;

import android.content.Context;

import app.messaging.sdk.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records the status codes of an in-app download (1240 cancelled, 1246/1255 install ended, 1467
 * installed, ...) against the push message that offered the app. No push server is reachable
 * from the app, so each report goes to the log.
 */
public class DownloadReporter {
    private static final String TAG = "DownloadReporter";

    public static void report(Context context, String messageId, int code, int platform) {
        // The short form fills data and sdkType with empty strings and leaves extra null.
        report(context, messageId, code, "", platform, "", null);
    }

    public static void report(Context context, String messageId, int code, String data, int platform, String sdkType, JSONObject extra) {
        JSONObject report = new JSONObject();
        try {
            report.put("msg_id", messageId);
            report.put("result", code);
            report.put("data", data);
            report.put("platform", platform);
            report.put("sdk_type", sdkType);
            // Putting a null value removes the key, so the short form's report has no extra field.
            report.put("extra", extra);
        } catch (JSONException ignored) {
        }
        Logger.info(TAG, "report: " + report);
    }
}
