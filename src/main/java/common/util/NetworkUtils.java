/*
 * Answers whether a network can be used right now, judged from the connectivity service's active
 * network.
 */
package common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks.
 */
public class NetworkUtils {

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, for example when all radios are off, the result is null and so
        // false. A network that is still connecting also gives false.
        return info != null && info.isConnected();
    }

    /**
     * Same check as isConnected: whether a network can be used now.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Gives the same answer as isConnected for every input.
        return isConnected(context);
    }
}
