/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * Follows the downloads the SDK starts; nothing is downloaded by this stand-in, so it only notes
 * what it hears.
 */
package com.renbenix.sdk.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renbenix.sdk.util.LogUtil;

public class DownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.log("DownloadReceiver", String.valueOf(intent.getAction()));
    }
}
