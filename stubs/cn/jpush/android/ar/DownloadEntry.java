// Stand-in for JPush's internal in-app download entry (in the cn.jpush.android.ar package of the
// obfuscated SDK, not served), as app/download/InAppDlServiceHelper and
// app/inapp/download/InAppDownloadHelper use it: the app to download, the state of its download,
// and its JSON form for the cache file. Two entries are the same task when they have the same
// download URL.
package cn.jpush.android.ar;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadEntry {
    /** Message id of the push that offered the app. */
    public String messageId;
    /** Download URL. */
    public String downloadUrl;
    /** App name. */
    public String appName;
    /** App icon URL. */
    public String appIcon;
    /** App package name. */
    public String packageName;
    /** Path of the downloaded apk. */
    public String filePath;
    /** Download status (1 waiting, 4 paused, 6 cancelled, 7/9 installed ...). */
    public int downloadStatus;
    /** Whether swiping the notification away cancels the download. */
    public boolean swipeCancel;
    /** Whether the download may resume with HTTP ranges. */
    public boolean useRange;
    /** When installation was started, in ms. */
    public long installTime;
    /** How the install was started (1: silently). */
    public int installType;

    /** Builder, as parseEntryFromBundle uses it. */
    public static class Builder {
        private final DownloadEntry entry = new DownloadEntry();

        public Builder messageId(String messageId) {
            entry.messageId = messageId;
            return this;
        }

        public Builder downloadUrl(String url) {
            entry.downloadUrl = url;
            return this;
        }

        public Builder appName(String appName) {
            entry.appName = appName;
            return this;
        }

        public Builder appIcon(String appIcon) {
            entry.appIcon = appIcon;
            return this;
        }

        public Builder packageName(String packageName) {
            entry.packageName = packageName;
            return this;
        }

        public Builder swipeCancel(boolean swipeCancel) {
            entry.swipeCancel = swipeCancel;
            return this;
        }

        public Builder useRange(boolean useRange) {
            entry.useRange = useRange;
            return this;
        }

        public Builder downloadStatus(int status) {
            entry.downloadStatus = status;
            return this;
        }

        public DownloadEntry build() {
            return entry;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The entry written by toJson(), or null when the text is no such entry. */
    public static DownloadEntry fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            DownloadEntry entry = new DownloadEntry();
            entry.messageId = o.optString("message_id", null);
            entry.downloadUrl = o.optString("download_url", null);
            entry.appName = o.optString("app_name", null);
            entry.appIcon = o.optString("app_icon", null);
            entry.packageName = o.optString("app_pkg_name", null);
            entry.filePath = o.optString("file_path", null);
            entry.downloadStatus = o.optInt("download_status");
            entry.swipeCancel = o.optBoolean("swipe_cancel");
            entry.useRange = o.optBoolean("use_range");
            entry.installTime = o.optLong("install_time");
            entry.installType = o.optInt("install_type");
            return TextUtils.isEmpty(entry.downloadUrl) ? null : entry;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The entry as JSON text. */
    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("message_id", messageId);
            o.put("download_url", downloadUrl);
            o.put("app_name", appName);
            o.put("app_icon", appIcon);
            o.put("app_pkg_name", packageName);
            o.put("file_path", filePath);
            o.put("download_status", downloadStatus);
            o.put("swipe_cancel", swipeCancel);
            o.put("use_range", useRange);
            o.put("install_time", installTime);
            o.put("install_type", installType);
        } catch (JSONException ignored) {
            // keys are never null
        }
        return o.toString();
    }

    /** Where the apk was downloaded to; empty before the download. */
    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    /** A name to show when the app has none: the package name, else the URL's file name. */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        String url = downloadUrl == null ? "" : downloadUrl;
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadEntry && TextUtils.equals(downloadUrl, ((DownloadEntry) o).downloadUrl);
    }

    @Override
    public int hashCode() {
        return downloadUrl == null ? 0 : downloadUrl.hashCode();
    }
}
