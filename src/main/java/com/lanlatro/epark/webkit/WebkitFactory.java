/*
 * Chooses a wrapper by the runtime type of the given view: a platform WebView becomes a
 * ViewWebkit, and a com.tencent.smtt.sdk WebView becomes an X5ViewWebkit.
 */
package com.lanlatro.epark.webkit;

import android.app.Activity;
import android.webkit.WebView;

import com.lanlatro.epark.webkit.view.ViewWebkit;
import com.lanlatro.epark.webkit.x5.X5ViewWebkit;

public class WebkitFactory {

    public static <T> Webkit opoen(Activity activity, T t) {
        if (t instanceof WebView) {
            return new ViewWebkit(activity, (WebView) t);
        } else if (t instanceof com.tencent.smtt.sdk.WebView) {
            return new X5ViewWebkit(activity, (com.tencent.smtt.sdk.WebView) t);
        }
        // Any other object, including null, yields null, so callers must check the result.
        return null;
    }

}
