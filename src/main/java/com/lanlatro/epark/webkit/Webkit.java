/*
 * Common contract that lets callers drive a web view without knowing its concrete type: loading,
 * history, lifecycle, JavaScript bridges, and forwarding page events and activity results.
 */
package com.lanlatro.epark.webkit;

import android.content.Intent;

import java.util.Map;

public interface  Webkit {

    void addJavascriptInterface(Object object, String name);
    void removeJavascriptInterface(String name);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);
    void loadUrl(String url);
    void postUrl(String url, byte[] postData);

    boolean goBack();

    void pause();
    void resume();

    void destroy();

    /**
     * The request code is later compared in onActivityResult to recognise the file chooser's
     * result.
     */
    void setWebkitClient(WebkitClient webkitClient, int requestCode);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
