/*
 * Stand-in for the missing part of the maker's push library (com.synedex.epark.epushlib): follows
 * the app coming to the foreground, and then restarts the push connection unless the user stopped
 * it (EcarPushInterface.init starts it only when a server and user are configured).
 */
package com.synedex.epark.epushlib.life;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.synedex.pushlib.EcarPushInterface;
import com.synedex.pushlib.pushcore.EcarPushClient;

public class ELifeUtil {
    private static boolean sInit;

    public static synchronized void initForegroundCallbacks(final Application application) {
        if (sInit) return;
        sInit = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int started;

            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0 && !EcarPushClient.I().isDiyStop()) {
                    EcarPushInterface.init(application);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (started > 0) started--;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
