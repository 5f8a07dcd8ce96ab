/*
 * Stand-in for the maker's utility library (urils.lanlatro.com.ecarutils): watches the network and
 * posts each change on the given bus (tag TAG_NET_STATE, true when connected).
 */
package urils.lanlatro.com.ecarutils.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Only the first init call registers a receiver, so later calls are ignored even with a different
 * bus. Connected means an active network that reports itself connected.
 */
public class NetUtils {
    public static final String TAG_NET_STATE = "NET_STATE";

    private static BroadcastReceiver sReceiver;

    public static synchronized void init(final RxBus bus, Context context) {
        if (sReceiver != null) return;
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                bus.post(isConnected(c), TAG_NET_STATE);
            }
        };
        context.getApplicationContext().registerReceiver(sReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
