/*
 * Adapts the SDK's WebView to the AbstractWebkit interface by forwarding loading, lifecycle,
 * navigation and JavaScript-bridge calls to the view returned by getWeb(). init turns on scripts,
 * storage, zoom and multiple windows, and it clears the cache. setWebkitClient installs the
 * page-event client and the chrome client together. onActivityResult only has an effect after
 * setWebkitClient has created the chrome client, because that client holds the pending
 * file-chooser callback.
 */
package com.lanlatro.epark.webkit.x5;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lanlatro.epark.webkit.AbstractWebkit;
import com.lanlatro.epark.webkit.WebkitClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public class X5ViewWebkit extends AbstractWebkit<WebView> {
    /**
     * Chrome client created by setWebkitClient. It is kept so onActivityResult can hand chooser
     * results to it, and it is null until the first setWebkitClient call.
     */
    private X5WebChromeClient mX5WebChromeClient;

    public X5ViewWebkit(Activity activity, WebView web) {
        super(activity, web);
    }

    public X5ViewWebkit(Fragment fragment, WebView web) {
        super(fragment, web);
    }

    @Override
    protected void init(WebView web) {
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // With LOAD_NO_CACHE set and the cache cleared just below, pages are loaded from the
        // network and not from stored copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //清空缓存
        web.clearCache(true);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        getWeb().loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void loadUrl(String url) {
        getWeb().loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        getWeb().postUrl(url, postData);
    }

    @Override
    public void resume() {
        getWeb().onResume();
        getWeb().resumeTimers();
    }

    @Override
    public void pause() {
        getWeb().onPause();
        getWeb().pauseTimers();
    }

    @Override
    public void destroy() {
        getWeb().destroy();
    }

    @Override
    public boolean goBack() {
        // Returns true only when the view had history to step back into. On false the caller can
        // fall back to its own back handling.
        if (getWeb().canGoBack()) {
            getWeb().goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setWebkitClient(final WebkitClient client, final int chooserRequestCode) {
        // Both clients share the same WebkitClient. A later call replaces the chrome client, and
        // any callback still pending in the old one can then no longer be reached from
        // onActivityResult.
        getWeb().setWebViewClient(new X5WebViewClient(this, client));
        mX5WebChromeClient = new X5WebChromeClient(this, client, chooserRequestCode);
        getWeb().setWebChromeClient(mX5WebChromeClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mX5WebChromeClient != null) {
            mX5WebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void addJavascriptInterface(Object bridge, String name) {
        getWeb().addJavascriptInterface(bridge, name);
    }

    @Override
    public void removeJavascriptInterface(String bridge) {
        getWeb().removeJavascriptInterface(bridge);
    }

}
