/*
 * Uploads one queued batch of report data, then sends earlier cached reports again. runTask turns
 * the data into a JSON array and wraps it in an upload object. It writes that object to a cache
 * file before sending and deletes the file only when the send returns 0. Any throwable is
 * swallowed, so a failure just ends the task.
 */
package ad.report;

import android.content.Context;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import ad.http.ReportSender;
import ad.util.BackgroundTask;
import app.messaging.sdk.log.Logger;

public class PushQueueReportTask extends BackgroundTask {
    public final JUnionAdReportBusiness reportBusiness;
    public final Object reportData;
    public final Context context;
    public final String reportUrl;

    public PushQueueReportTask(JUnionAdReportBusiness reportBusiness, Object data, Context context, String url) {
        this.reportBusiness = reportBusiness;
        this.reportData = data;
        this.context = context;
        this.reportUrl = url;
    }

    @Override
    public void runTask() {
        Logger.debug("JUnionAdReportBusiness", "push queue report");
        try {
            // A null array skips this batch's upload, but execution still reaches the
            // cached-report pass below.
            JSONArray jsonArray = JUnionAdReportBusiness.toJsonArray(this.reportData);
            if (jsonArray != null) {
                JSONObject jsonObject = JUnionAdReportBusiness.buildUploadData(this.reportBusiness, this.context, jsonArray);
                if (jsonObject != null) {
                    // The cache is written before the send, so a copy stays on disk whenever the
                    // send result is not 0.
                    File cacheFile = this.reportBusiness.cacheReport(this.context, jsonObject);
                    int resultCode = ReportSender.send(this.context, this.reportUrl, jsonObject);
                    Logger.debug("JUnionAdReportBusiness", "report url: " + this.reportUrl);
                    Logger.debug("JUnionAdReportBusiness", "report result " + resultCode + "," + Logger.formatJson(jsonObject));
                    // a result of 0 means the upload succeeded, so the cached copy is no longer needed
                    if (resultCode == 0 && cacheFile != null && cacheFile.exists()) {
                        cacheFile.delete();
                    }
                } else {
                    Logger.debug("JUnionAdReportBusiness", "upload data is null");
                }
            } else {
                Logger.debug("JUnionAdReportBusiness", "data" + this.reportData + " is empty");
            }
            // This runs whether or not this batch produced upload data, unless an earlier step
            // threw.
            JUnionAdReportBusiness.reportCachedReports(this.reportBusiness, this.context, this.reportUrl);
        } catch (Throwable t) {
            // report failures are ignored
        }
        // The catch completes normally, so this line is logged even after a failure.
        Logger.debug("JUnionAdReportBusiness", "pop queue report");
    }
}
