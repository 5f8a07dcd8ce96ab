/*
 * Wraps the push library behind a static facade. config must run before login, because login
 * returns false while the host or name is still empty. login copies the stored settings and the
 * login name into ClientConfig and starts the push service, and logout stops it. registerReceiver
 * and unregisterReceiver share one lazily created EPushReceiver, guarded by the class lock, which
 * delivers parsed messages to a callback.
 */
package com.synedex.epark.epushlib;

import android.content.Context;
import android.text.TextUtils;

import com.synedex.epark.epushlib.receiver.EPushReceiver;
import com.synedex.pushlib.EcarPushInterface;
import com.synedex.pushlib.pushcore.ClientConfig;

public class EPusher {

    private static String sServerHost;
    private static int sServerPort;
    private static String sServerName;

    private volatile static EPushReceiver sEPushReceiver;

    public static void config(String serverHost, int serverPort, String serverName) {
        sServerHost = serverHost;
        sServerPort = serverPort;
        sServerName = serverName;
    }

    public static synchronized void registerReceiver(Context context,
                                                     EPushReceiver.OnHandleDataCallback callback) {
        if (sEPushReceiver == null) {
            sEPushReceiver = new EPushReceiver();
        }

        sEPushReceiver.registerReceiver(context.getApplicationContext(), callback);
    }

    public static synchronized void unregisterReceiver(Context context) {
        if (sEPushReceiver != null) {
            // Registered on the application context, so unregister from the same one
            sEPushReceiver.unregisterReceiver(context.getApplicationContext());
        }
    }

    /**
     * Returns false without touching the push library when the context or login name is missing,
     * or when config has not supplied a host, a name and a non-negative port.
     */
    public static boolean login(Context context, String loginName) {
        if (context == null || TextUtils.isEmpty(loginName)
                || TextUtils.isEmpty(sServerHost)
                || TextUtils.isEmpty(sServerName)
                || sServerPort < 0)
            return false;

        Context c = context.getApplicationContext();

        // The login name is stored as the login name, the user name and the password alike.
        ClientConfig.build(c).setServerHost(sServerHost)
                .setServerPort(sServerPort)
                .setSysName(sServerName)
                .setUserLoginName(loginName)
                .setUserName(loginName)
                .setUserPassword(loginName);

        EcarPushInterface.init(c);
        // This is sent even if init already started the service, so the start operation always
        // reaches it at least once on a successful login.
        EcarPushInterface.startPush(context.getApplicationContext());
        return true;
    }

    public static void logout(Context context) {

        EcarPushInterface.stopPush(context.getApplicationContext());


    }


}
