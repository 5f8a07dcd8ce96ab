/*
 * Hosts a WebView that loads the address passed in the "url" intent extra, keeping payment
 * navigation inside the view or handing it to other apps. setupWebView configures the view,
 * normalises the address and loads it. PageClient then sends every navigation through handleUrl,
 * and after each finished page it records the address in history. handleUrl reads that history
 * back when a payment page needs a Referer. Activity lifecycle calls are forwarded to the WebView.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lanlatro.epark.pub.nanjing.R;

import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CEBWebActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Created when the first page finishes loading; null until then.
     */
    public List<String> history;
    public String url;

    @Override
    public View createContentView() {
        View contentView = inflateLayout(R.layout.activity_web);
        webView =  contentView.findViewById(R.id.web_view);
        progressBar =  contentView.findViewById(R.id.progress_bar);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("缴费");
        setLeftButton();
        url = getIntent().getStringExtra("url");
        setupWebView(webView, url);
    }

    /**
     * Empty hook that runs at the start of every onPageFinished, before the page is added to
     * history.
     */
    public void onPageLoaded(WebView view, String url) {
    }

    public void setupWebView(WebView webView, String url) {
        // Together with LOAD_NO_CACHE below, this makes pages come from the network each time
        // rather than from stored copies.
        webView.clearCache(true); //清除缓存
        webView.setWebViewClient(new PageClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setGeolocationEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (url != null) {
            url = url.trim();
            String lower = url.toLowerCase();
            if (!lower.startsWith("http://") && !lower.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        loadUrl(webView, url, null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //removeJavascriptInterface
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    public void loadUrl(WebView webView, String url, Map<String, String> headers) {
        // With headers, the two-argument loadUrl sends them with the request; without them, the
        // plain overload is used.
        if (headers != null) {
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns the entry before the last, which is the page shown before the current one; for
     * example, [a, b, c] gives b, and fewer than two entries give null.
     */
    public String getPreviousUrl() {
        String pre = null;
        if (history != null && history.size() > 1) {
            pre = history.get(history.size() - 2);
        }
        return pre;
    }

    /**
     * Ignores null or empty addresses and any repeat of the last entry, so a reload adds nothing:
     * [a, b] plus b stays [a, b], but [a, b] plus a becomes [a, b, a].
     */
    public void addToHistory(String url) {
        if (url != null && !url.isEmpty()) {
            if (this.history == null) {
                this.history = new ArrayList<>();
            }
            if (!this.history.isEmpty() && url.equals(this.history.get(this.history.size() - 1))) {
                return;
            }
            this.history.add(url);
        }
    }

    //进行拦截操作

    public boolean handleUrl(WebView view, String url) {
        //无自定义scheme（http、https或格式不符）时按普通网页地址处理
        boolean isNormalUrl = false;
        String scheme;
        if (url == null || !url.contains("://") || (scheme = url.substring(0, url.indexOf("://"))).isEmpty()
                || !scheme.matches("^[A-Za-z0-9]+$") || "http".equals(scheme.toLowerCase()) || "https".equals(scheme.toLowerCase())) {
            isNormalUrl = true;
        }
        // Every path returns true, so the WebView never loads a URL on its own. Normal addresses
        // are loaded again through loadUrl here, the listed app schemes go to startActivity, and
        // any other custom scheme is dropped. A null url does nothing.
        if (url != null) {
            String lower = url.toLowerCase().trim();
            if (isNormalUrl) {
                // The WeChat Pay page gets a Referer taken from its redirect_url parameter or,
                // failing that, from the current page.
                if (lower.startsWith("https://wx.tenpay.com")) {
                    //微信支付页面需带上Referer请求头
                    String referer = StringUtils.urlDecode(StringUtils.getQueryParam(url, "redirect_url"));
                    if (referer == null || referer.isEmpty()) {
                        referer = history != null && !history.isEmpty() ? history.get(history.size() - 1) : null;
                    }
                    // When neither source yields a Referer, the payment page is not loaded at all.
                    if (referer != null && !referer.isEmpty()) {
                        Map<String, String> headers = new HashMap<>();
                        headers.put("Referer", referer);
                        loadUrl(view, url, headers);
                    }
                } else {
                    loadUrl(view, url, null);
                }
            } else if (lower.startsWith("weixin://wap/pay?prepayid")
                    || lower.startsWith("alipays://platformapi/startapp")
                    || lower.startsWith("alipayhk://platformapi/startapp")) {
                //交给微信、支付宝App处理
                try {
                    // ACTION_VIEW with the raw address lets the system pick an installed app
                    // registered for that scheme. If none is found, the exception is caught and
                    // printed, and true is still returned.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return true;
    }


    class PageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onPageLoaded(view, url);
            super.onPageFinished(view, url);
            // Recorded after the hook and the super call, so addresses are added in the order
            // pages finish, and a later handleUrl sees this page as the last entry.
            addToHistory(url);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            // pauseTimers and resumeTimers act on all WebViews in the process, not only this one.
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is destroyed before super.onDestroy and must not be used after this point.
            webView.destroy();
        }
        super.onDestroy();
    }

}
