// Stand-in for the AMap navigation SDK's internal StatsUploader (navi.core.internal, not served):
// the SDK sends usage statistics to its maker; here they are kept in memory and logged.
package navi.core.internal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatsUploader {
    public static final List<StatsRecord> records = new ArrayList<>();

    public static synchronized void upload(StatsRecord record, Context context) {
        records.add(record);
        Log.d("NaviStats", record.sdk + " " + record.version + " " + record.code + " " + record.content);
    }
}
