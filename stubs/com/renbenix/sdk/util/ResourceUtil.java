/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * Looks the SDK's resources up by name in the app's package.
 */
package com.renbenix.sdk.util;

import android.app.Activity;

import com.renbenix.sdk.manager.SdkManager;

public class ResourceUtil {
    public static int getId(String name, String type) {
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity == null) return 0;
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }
}
