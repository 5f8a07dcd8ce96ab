// Stand-in for JPush's internal in-app download entry (cn.jpush.android.ar.d_2 in the obfuscated
// SDK, not served), as app/download/InAppDlServiceHelper and app/inapp/download/InAppDownloadHelper
// use it: the app to download, the state of its download, and its JSON form for the cache file.
// Two entries are the same task when they have the same download URL.
package cn.jpush.android.ar;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class d_2 {
    /** Message id of the push that offered the app. */
    public String a;
    /** Download URL. */
    public String b;
    /** App name. */
    public String c;
    /** App icon URL. */
    public String d_4;
    /** App package name. */
    public String e;
    /** Path of the downloaded apk. */
    public String f;
    /** Download status (1 waiting, 4 paused, 6 cancelled, 7/9 installed ...). */
    public int h;
    /** Whether swiping the notification away cancels the download. */
    public boolean j;
    /** Whether the download may resume with HTTP ranges. */
    public boolean l;
    /** When installation was started, in ms. */
    public long m;
    /** How the install was started (1: silently). */
    public int n;

    /** Builder, as parseEntryFromBundle uses it. */
    public static class a_2 {
        private final d_2 entry = new d_2();

        public a_2 a(String messageId) {
            entry.a = messageId;
            return this;
        }

        public a_2 b(String url) {
            entry.b = url;
            return this;
        }

        public a_2 c(String appName) {
            entry.c = appName;
            return this;
        }

        public a_2 d(String appIcon) {
            entry.d_4 = appIcon;
            return this;
        }

        public a_2 e(String packageName) {
            entry.e = packageName;
            return this;
        }

        public a_2 a(boolean swipeCancel) {
            entry.j = swipeCancel;
            return this;
        }

        public a_2 b(boolean useRange) {
            entry.l = useRange;
            return this;
        }

        public a_2 a(int status) {
            entry.h = status;
            return this;
        }

        public d_2 a() {
            return entry;
        }
    }

    public static a_2 d() {
        return new a_2();
    }

    /** The entry written by e(), or null when the text is no such entry. */
    public static d_2 a(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            d_2 entry = new d_2();
            entry.a = o.optString("message_id", null);
            entry.b = o.optString("download_url", null);
            entry.c = o.optString("app_name", null);
            entry.d_4 = o.optString("app_icon", null);
            entry.e = o.optString("app_pkg_name", null);
            entry.f = o.optString("file_path", null);
            entry.h = o.optInt("download_status");
            entry.j = o.optBoolean("swipe_cancel");
            entry.l = o.optBoolean("use_range");
            entry.m = o.optLong("install_time");
            entry.n = o.optInt("install_type");
            return TextUtils.isEmpty(entry.b) ? null : entry;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The entry as JSON text. */
    public String e() {
        JSONObject o = new JSONObject();
        try {
            o.put("message_id", a);
            o.put("download_url", b);
            o.put("app_name", c);
            o.put("app_icon", d_4);
            o.put("app_pkg_name", e);
            o.put("file_path", f);
            o.put("download_status", h);
            o.put("swipe_cancel", j);
            o.put("use_range", l);
            o.put("install_time", m);
            o.put("install_type", n);
        } catch (JSONException ignored) {
            // keys are never null
        }
        return o.toString();
    }

    /** Where the apk was downloaded to; empty before the download. */
    public String b() {
        return f == null ? "" : f;
    }

    /** A name to show when the app has none: the package name, else the URL's file name. */
    public String a() {
        if (!TextUtils.isEmpty(e)) {
            return e;
        }
        String url = b == null ? "" : b;
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && TextUtils.equals(b, ((d_2) o).b);
    }

    @Override
    public int hashCode() {
        return b == null ? 0 : b.hashCode();
    }
}
