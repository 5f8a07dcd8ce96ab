/*
 * WebView client that opens every link in the same WebView and, after each page finishes loading,
 * has the screen run injectImageScaling.
 */
package common.ui.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import foundation.base.activity.WebViewActivity;

/**
 * Keeps links inside the screen's WebView and fits the page's images to the width once a page has
 * loaded.
 */
public class WebClient extends WebViewClient {
    public final WebViewActivity activity;

    public WebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView not to load the URL itself, because the loadUrl above
        // has already started it.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.injectImageScaling();
    }
}
