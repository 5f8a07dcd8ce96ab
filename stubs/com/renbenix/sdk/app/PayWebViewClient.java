/*
 * Stand-in for the missing part of the maker's pay SDK (com.renbenix.sdk; app.PayTask and
 * app.H5PayActivity are in the tree). A pay stand-in: nothing is paid here unless a test sets the
 * outcome (util.PayInvoker.setNextResult).
 * The pay page's web client: shows the page title, and ends the page when the cashier goes back to
 * the order's return URL.
 */
package com.renbenix.sdk.app;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PayWebViewClient extends WebViewClient {
    private final Activity activity;
    private final View titleView;
    private final String returnUrl;

    public PayWebViewClient(Activity activity, View titleView, WebView webView, String returnUrl) {
        this.activity = activity;
        this.titleView = titleView;
        this.returnUrl = returnUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(returnUrl) && url != null && url.startsWith(returnUrl)) {
            activity.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (titleView instanceof TextView && !TextUtils.isEmpty(view.getTitle())) {
            ((TextView) titleView).setText(view.getTitle());
        }
    }
}
