/*
 * Shows a web page in a WebView under a title, taking both from the "title" and "url" intent
 * extras, with a back button that finishes the activity. AgreeWebClient keeps every navigation
 * inside the same WebView and hides the progress bar when a page finishes. chromeClient shows the
 * bar with the load percentage below 90 and hides it from 90 on. Downloads are handed to another
 * app through an ACTION_VIEW intent. Pages with certificate errors are not shown.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 查看协议
 */
@Deprecated
public class RegisterAgreementActivity extends BasisActivity {

    @BindView(R.id.pb_agreement)
    ProgressBar mPbAgreeMent;

    @BindView(R.id.wv_agreement)
    WebView mWvAgreeMent;

    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_office_web;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The title bar's views are looked up directly by id here rather than through bound
        // fields.
        TextView tvtitle = (TextView) findViewById(R.id.head_title);
        String titleStr = getIntent().getStringExtra("title");
        tvtitle.setText(titleStr);
        View view = findViewById(R.id.back_btn);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        url = getIntent().getStringExtra("url");
        // A null or empty url extra is replaced by a fixed default address.
        if (url == null || "".equals(url)) {
            url = "www.baidu.com";
        }

        // setUrlWithServer returns the WebSettings for this WebView, which then get the normal
        // text size.
        WebSettings bs = AppUiUtil.setUrlWithServer(mWvAgreeMent, url);
        bs.setTextSize(WebSettings.TextSize.NORMAL);


        mWvAgreeMent.setWebChromeClient(new chromeClient());
        mWvAgreeMent.setWebViewClient(new AgreeWebClient());

        mWvAgreeMent.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // The download address is opened with ACTION_VIEW, so whichever app handles that
                // URI takes over the download. If no app handles it, startActivity throws
                // ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }


    class AgreeWebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//重定向
            // Loading the address here and returning true keeps every link and redirect inside
            // this WebView instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        /***
         * @param view
         * @param event
         * @return true if the host application wants to leave the current WebView and handle the
         * key event itself, otherwise return false.根据事件返回结果
         */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // This is called for every SSL error type, so no page with a certificate problem is
            // displayed.
            handler.cancel();//取消执行页面
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hiding the bar here also covers loads that end without onProgressChanged reaching
            // 90.
            if (mPbAgreeMent != null) {
                mPbAgreeMent.setVisibility(View.GONE);
            }
        }

    }


    class chromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mPbAgreeMent != null) {
                // For example, progress 45 makes the bar visible and sets it to 45. Any value of
                // 90 or more hides it, so the bar never shows more than 89.
                if (newProgress < 90) {
                    if (mPbAgreeMent.getVisibility() == View.GONE) {
                        mPbAgreeMent.setVisibility(View.VISIBLE);
                    }

                    mPbAgreeMent.setProgress(newProgress);
                } else {
                    if (mPbAgreeMent.getVisibility() == View.VISIBLE) {
                        mPbAgreeMent.setVisibility(View.GONE);
                    }

                }
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
