/*
 * Uploads one ad statistic report in the background by passing the business object, context, ad id
 * and report JSON given to the constructor to loadAdStatisticReport when runTask executes.
 */
package ad.report;

import android.content.Context;

import org.json.JSONObject;

import ad.util.BackgroundTask;
import app.messaging.sdk.log.Logger;

public class AdStatisticReportTask extends BackgroundTask {
    public final JUnionAdReportBusiness reportBusiness;
    public final Context context;
    public final String adId;
    public final JSONObject report;

    public AdStatisticReportTask(JUnionAdReportBusiness reportBusiness, Context context, String adId, JSONObject report) {
        this.reportBusiness = reportBusiness;
        this.context = context;
        this.adId = adId;
        this.report = report;
    }

    @Override
    public void runTask() {
        // Catching Throwable stops a failed upload from escaping the background task; only the
        // message is logged.
        try {
            this.reportBusiness.loadAdStatisticReport(this.context, this.adId, this.report);
        } catch (Throwable t) {
            Logger.error("JUnionAdReportBusiness", "loadADStatisticReport failed, " + t.getMessage());
        }
    }
}
