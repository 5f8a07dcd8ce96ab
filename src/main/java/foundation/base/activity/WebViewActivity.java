/*
 * Base screen whose content is a full-size WebView, with the subclass supplying only the address.
 * createContentView makes the view, onCreate configures it after the parent has run, and onResume
 * loads getUrl only on the first resume, so coming back to the screen keeps the current page. Back
 * steps through web history before leaving.
 */
package foundation.base.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import common.ui.web.WebClient;

public abstract class WebViewActivity extends BaseActivity {
    public WebView webView;
    public boolean firstLoad = true;
    public String titleText;
    public boolean reloadPending = false;

    public abstract String getUrl();

    /**
     * titleText keeps the title text last set.
     */
    @Override
    public void setTitleText(String text) {
        titleText = text;
        super.setTitleText(text);
    }


    @Override
    public void handleBack() {
        finish();
    }

    @Override
    public void onInitViews() {
        webView.reload();
    }

    @Override
    public View createContentView() {
        webView = new WebView(WebViewActivity.this);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return webView;
    }

    /**
     * Runs a script in the current page that caps every image at the view width and keeps its
     * aspect ratio. It only affects images already in the document, so it is useful once the page
     * has loaded.
     */
    public final void injectImageScaling() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];    " +
                "img.style.maxWidth = '100%';img.style.height='auto';" +
                "}" +
                "})()");
    }


    @Override
    public void onBackPressed() {
        // Back first walks the web history. handleBack, which finishes the activity, is reached
        // only when there is no earlier page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            handleBack();
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // webView is assigned only in createContentView, so that method must have run by this
        // point.
        WebSettings webSettings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setUseWideViewPort(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebClient(WebViewActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstLoad) {
            webView.loadUrl(getUrl());
            firstLoad = false;
        }
    }


}
