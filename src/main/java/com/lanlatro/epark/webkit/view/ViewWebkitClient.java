/*
 * Turns WebViewClient callbacks into WebkitClient calls for a ViewWebkit. It sends the view's
 * current title with each page start and finish, so the client refreshes its header on every
 * navigation.
 */
package com.lanlatro.epark.webkit.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlatro.epark.webkit.WebkitClient;

public class ViewWebkitClient extends WebViewClient {

private ViewWebkit webkit;
    private WebkitClient<ViewWebkit> client;

    public ViewWebkitClient(ViewWebkit webkit, WebkitClient<ViewWebkit> client) {
        this.webkit = webkit;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The client's answer decides whether the WebView loads the URL itself; WebkitActivity
        // always takes over.
        return client.shouldOverrideUrlLoading(webkit, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        // Any certificate error cancels the load rather than proceeding.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The title is reported before the start event.
        client.onReceivedTitle(webkit, view.getTitle());
        client.onPageStarted(webkit, url, favicon);
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        client.onReceivedTitle(webkit, view.getTitle());
        client.onPageFinished(webkit, url);
    }
}
