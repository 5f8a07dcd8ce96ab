/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * Holds the activity paying now and the download receiver registered once per process.
 */
package com.renbenix.sdk.manager;

import android.app.Activity;

import com.renbenix.sdk.component.DownloadReceiver;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    public DownloadReceiver downloadReceiver;
    private Activity activity;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        this.activity = activity;
    }

    public synchronized Activity getActivity() {
        return activity;
    }
}
