/*
 * Forwards page navigation events from the SDK web view to the WebkitClient, passing the
 * X5ViewWebkit wrapper instead of the raw view. The client alone decides URL interception. Load
 * errors are ignored, and an SSL error cancels the load.
 */
package com.lanlatro.epark.webkit.x5;

import android.graphics.Bitmap;

import com.lanlatro.epark.webkit.WebkitClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {

    private X5ViewWebkit webkit;
    private WebkitClient<X5ViewWebkit> client;

    public X5WebViewClient(X5ViewWebkit webkit,WebkitClient<X5ViewWebkit> client) {
        this.webkit = webkit;
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView web, String url) {
        return client.shouldOverrideUrlLoading(webkit, url);
    }

    @Override
    public void onReceivedError(WebView web, int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() stops loading the page whose certificate check failed, and the WebkitClient
        // hears nothing about it.
        handler.cancel();
    }

    @Override
    public void onPageStarted(WebView web, String url, Bitmap favicon) {
        super.onPageStarted(web, url, favicon);
        // The view's current title is pushed ahead of both the start and the finish events, on top
        // of the chrome client's onReceivedTitle updates.
        client.onReceivedTitle(webkit, web.getTitle());
        client.onPageStarted(webkit, url, favicon);
    }

    @Override
    public void onPageFinished(WebView web, String url) {
        super.onPageFinished(web, url);
        client.onReceivedTitle(webkit, web.getTitle());
        client.onPageFinished(webkit, url);
    }
}
