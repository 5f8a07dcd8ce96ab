// Stand-in for the AMap navigation SDK's internal StatsRecord (navi.core.internal, not served): one
// usage statistics entry of the SDK.
package navi.core.internal;

import android.content.Context;

public class StatsRecord {
    public Context context;
    public String sdk;
    public String version;
    public String code;
    public String content;

    public StatsRecord(Context context, String sdk, String version, String code) {
        this.context = context;
        this.sdk = sdk;
        this.version = version;
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
