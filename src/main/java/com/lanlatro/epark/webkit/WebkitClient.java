/*
 * Callbacks through which a web view wrapper reports page events, each handing back the wrapper
 * itself so the receiver can load into it.
 */
package com.lanlatro.epark.webkit;

import android.graphics.Bitmap;

public interface WebkitClient<T extends AbstractWebkit> {
    public void onPageStarted(T webkit, String url, Bitmap favicon);
    public void onPageFinished(T webkit, String url);
    public void onReceivedTitle(T webkit, String title);
    public void onProgressChanged(T webkit, int newProgress);
    public boolean shouldOverrideUrlLoading(T webkit, String url);
}
