/*
 * Receives a String through ValueCallback for HtmlTagActivity.PageClient and keeps the listener it
 * is given; onReceiveValue has an empty body.
 */
package app.callback;

import android.webkit.ValueCallback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;

public class WebValueCallback implements ValueCallback<String> {
    public final HtmlTagActivity.PageClient listener;

    public WebValueCallback(HtmlTagActivity.PageClient listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveValue(String s) {
    }
}
