// Stand-in for the JPush ad SDK's internal JUnionAdReportBusiness (ad.report, not served): builds
// report uploads and keeps unsent ones in the app's cache folder until an upload succeeds.
package ad.report;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import ad.http.ReportSender;

public class JUnionAdReportBusiness {

    public static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "ad_reports");
        dir.mkdirs();
        return dir;
    }

    /**
     * The statistic is kept with the others until the next queue pass uploads it.
     */
    public void loadAdStatisticReport(Context context, String adId, JSONObject report) throws Exception {
        JSONObject entry = new JSONObject(report.toString());
        entry.put("ad_id", adId);
        JSONObject upload = buildUploadData(this, context, new JSONArray().put(entry));
        cacheReport(context, upload);
    }

    /**
     * null when there is nothing to report.
     */
    public static JSONArray toJsonArray(Object data) throws Exception {
        JSONArray array;
        if (data instanceof JSONArray) {
            array = (JSONArray) data;
        } else if (data instanceof JSONObject) {
            array = new JSONArray().put(data);
        } else if (data instanceof String && ((String) data).trim().startsWith("[")) {
            array = new JSONArray((String) data);
        } else if (data instanceof String && ((String) data).trim().startsWith("{")) {
            array = new JSONArray().put(new JSONObject((String) data));
        } else {
            return null;
        }
        return array.length() == 0 ? null : array;
    }

    public static JSONObject buildUploadData(JUnionAdReportBusiness business, Context context, JSONArray content) throws Exception {
        JSONObject upload = new JSONObject();
        upload.put("platform", "a");
        upload.put("package", context.getPackageName());
        upload.put("itime", System.currentTimeMillis() / 1000);
        upload.put("content", content);
        return upload;
    }

    public File cacheReport(Context context, JSONObject upload) {
        File file = new File(cacheDir(context), System.nanoTime() + ".json");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(upload.toString().getBytes("UTF-8"));
            out.close();
            return file;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends every cached report; those the server took are deleted.
     */
    public static void reportCachedReports(JUnionAdReportBusiness business, Context context, String url) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                FileInputStream in = new FileInputStream(file);
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                in.close();
                if (ReportSender.send(context, url, new JSONObject(new String(bytes, "UTF-8"))) == 0) {
                    file.delete();
                }
            } catch (Exception e) {
                // an unreadable report stays for the next pass
            }
        }
    }
}
