/*
 * Adapts a platform WebView to the Webkit contract. Settings are applied once, from the superclass
 * constructor through init, and the remaining methods forward to the wrapped view. setWebkitClient
 * installs a WebViewClient and a WebChromeClient that turn platform callbacks into WebkitClient
 * calls. It also keeps the chrome client so that activity results can reach its pending file
 * chooser.
 */
package com.lanlatro.epark.webkit.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanlatro.epark.webkit.AbstractWebkit;
import com.lanlatro.epark.webkit.WebkitClient;

import java.util.Map;

public class ViewWebkit extends AbstractWebkit<WebView> {

    /**
     * Null until setWebkitClient runs; until then onActivityResult ignores every result.
     */
    private ViewWebkitChromeClient mViewWebkitChromeClient;

    public ViewWebkit(Activity activity, WebView webView) {
        super(activity, webView);
    }

    public ViewWebkit(Fragment fragment, WebView webView) {
        super(fragment, webView);
    }

    @Override
    protected void init(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Pages are fetched without the HTTP cache, and clearCache at the end of init also drops
        // anything already stored.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSavePassword(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Remove these interfaces to prevent WebView from
            // injecting hidden objects into Javascript global namespace.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
        WebSettings set = webView.getSettings();
        set.setAllowFileAccess(true);
        // This call replaces the SINGLE_COLUMN value set above, since both act on the same
        // settings object.
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        set.setSupportMultipleWindows(true);
        set.setAppCacheEnabled(true);
        set.setAppCacheMaxSize(Long.MAX_VALUE);
        set.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.clearCache(true);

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
        // resumeTimers and pauseTimers act on every WebView in the process, so pausing one screen
        // also stops timers in other web views.
        getWeb().resumeTimers();
    }

    @Override
    public void pause() {
        getWeb().onPause();
        getWeb().pauseTimers();
    }

    @Override
    public void destroy() {
        // The view must not be used after this; WebkitActivity calls it from onDestroy.
        getWeb().destroy();
    }

    @Override
    public boolean goBack() {
        // Returns true only when there was history to go back to, so the caller can fall back to
        // its own back handling.
        boolean canBack = false;
        if (getWeb().canGoBack()) {
            getWeb().goBack();
            canBack = true;
        }
        return canBack;
    }

    @Override
    public void setWebkitClient(WebkitClient webkitClient, int requestCode) {
        // Calling this again replaces both clients and the chooser that onActivityResult forwards
        // to, so a selection still pending in the old chooser no longer receives its result.
        getWeb().setWebViewClient(new ViewWebkitClient(this, webkitClient));
        mViewWebkitChromeClient = new ViewWebkitChromeClient(this, webkitClient, requestCode);
        getWeb().setWebChromeClient(mViewWebkitChromeClient);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mViewWebkitChromeClient != null) {
            mViewWebkitChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public void addJavascriptInterface(Object obj, String interfaceName) {
        getWeb().addJavascriptInterface(obj, interfaceName);
    }

    @Override
    public void removeJavascriptInterface(String interfaceName) {
        getWeb().removeJavascriptInterface(interfaceName);
    }


}
