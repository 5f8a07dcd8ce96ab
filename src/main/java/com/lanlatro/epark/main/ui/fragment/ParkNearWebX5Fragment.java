/*
 * Shows the nearby-parking web page inside the fragment with the Tencent X5 WebView, loading the
 * fixed start page in URL_RELEASE once the view is bound. A progress bar tracks page loading, and
 * the fragment passes its resume, pause and destroy events on to the WebView.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 附近车位网页版，用X5内核的WebView加载，页面与ParkNearWebViewFragment相同
 */
public class ParkNearWebX5Fragment extends BasisFragment {
    private static final String URL_RELEASE = "https://sys.citypark.example/dist/index.html#/Index";

    @BindView(R.id.park_near_web_viewX5)
    WebView mWebView;

    @BindView(R.id.park_near_progress_barX5)
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_park_near_web_x5;
    }

    @Override
    public void initView(View convertView) {
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are switched on so the page's scripts can run and use
        // localStorage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // stays inside the fragment instead of opening another app.
                view.loadUrl(url);
                return true;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 加载完成后隐藏进度条
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(URL_RELEASE);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        // mWebView is null until the view has been bound, so each lifecycle call checks it first.
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView must not be used after destroy; here it is destroyed only once, when the
            // fragment itself is destroyed.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
