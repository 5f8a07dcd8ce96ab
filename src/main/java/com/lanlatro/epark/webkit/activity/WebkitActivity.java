/*
 * Screen that shows one web page in a view found by id. The static to methods pack URL, title and
 * button flags into intent extras, and initData reads them back. initView wraps the view with
 * WebkitFactory, registers this activity as the WebkitClient and loads the URL; the wrapper then
 * calls back into the page, title and progress methods. Page start and finish events build a list
 * of visited URLs whose second-to-last entry is sent as the Referer for one payment host.
 * Lifecycle and activity-result calls are forwarded to the wrapper.
 */
package com.lanlatro.epark.webkit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.webkit.AbstractWebkit;
import com.lanlatro.epark.webkit.Webkit;
import com.lanlatro.epark.webkit.WebkitClient;
import com.lanlatro.epark.webkit.WebkitFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebkitActivity
        extends BasisActivity
        implements WebkitClient {

    /**
     * These extra keys are shared by to and initData; changing one side breaks the hand-off.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    //是否固定标题
    public static final String EXTRA_IS_FIXED_TITLE = "isFixedTitle";
//是否显示返回按钮
    public static final String EXTRA_HAS_BACK = "hasBack";
//是否显示关闭按钮
    public static final String EXTRA_HAS_CLOSE = "hasClose";


    @BindView(R.id.head_title)
    TextView mTitleView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    private Webkit mWebkit;
    protected String mUrl;
    protected String mTitle;
    protected boolean isFixedTitle;//是否固定标题
    protected boolean hasBack;//是否显示返回按钮
    protected boolean hasClose;//是否显示关闭按钮
    /**
     * Visited URLs in order without consecutive duplicates; created lazily by addUrl.
     */
    private List<String> mUrlList;

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Opens with no title and with neither back nor close handling.
     */
    public static void to(Context context, String url) {
        to(context, url, null);
    }

    public static void to(Context context, String url, String title) {
        to(context, url, title, false, false);
    }

    /**
     * Always leaves the title unfixed and launches this class.
     */
    public static void to(Context context, String url, String title, boolean hasBack, boolean hasClose) {
        to(context, url, title, false, hasBack, hasClose, WebkitActivity.class);
    }

    /**
     * A null or empty url launches nothing. cls lets a subclass with another layout be started
     * with the same extras.
     */
    public static void to(Context context, String url, String title, boolean isFixedTitle, boolean hasBack, boolean hasClose, Class<? extends WebkitActivity> cls) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, cls);
            intent.putExtra(EXTRA_TITLE, title);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_IS_FIXED_TITLE, isFixedTitle);
            intent.putExtra(EXTRA_HAS_BACK, hasBack);
            intent.putExtra(EXTRA_HAS_CLOSE, hasClose);
            context.startActivity(intent);
        }
    }


    @Override
    protected void initData() {
        this.mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        this.mUrl = getIntent().getStringExtra(EXTRA_URL);
        // Missing boolean extras default to false, so a bare intent gives an unfixed title and no
        // back or close handling.
        this.isFixedTitle = getIntent().getBooleanExtra(EXTRA_IS_FIXED_TITLE, false);
        this.hasBack = getIntent().getBooleanExtra(EXTRA_HAS_BACK, false);
        this.hasClose = getIntent().getBooleanExtra(EXTRA_HAS_CLOSE, false);
    }

    @Override
    public void initView() {
        // Only ever turns the close button visible; it is never hidden here.
        if (hasClose) {
            View view = findViewById(R.id.close_btn);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
        // The header's back control runs onBackPressed, so it follows the same history rule as the
        // device back key.
        AppUiUtil.initTitleLayout(mTitle != null ? mTitle : "", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The wrapper is created once; a repeated initView reuses it.
        if (mWebkit == null) {
            View view = findViewById(R.id.web_view);
            if (view != null) {
                // Null when the found view is neither supported web view type, in which case
                // nothing is loaded below.
                mWebkit = WebkitFactory.opoen(this, view);
            }else{
                mWebkit=null;
            }
        }
        if (mWebkit != null) {
            // 587 becomes the request code the wrapper uses to start the file chooser and to match
            // its result; the chooser launch requires it to be above zero.
            mWebkit.setWebkitClient(this, 587);
            loadUrl(mWebkit, mUrl, null);
        }
    }


    /**
     * Loads only the url; a null webkit does nothing.
     */
    public void loadUrl(Webkit webkit, String url, Map<String, String> additionalHttpHeaders) {
        if (webkit != null) {
            webkit.loadUrl(url);
        }
    }

    public Webkit getWebkit() {
        return this.mWebkit;
    }

    @OnClick(R.id.close_btn)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
        }
    }

    /**
     * A fixed, non-empty intent title always wins. Otherwise a page title found inside mUrl is
     * dropped: with mUrl ending in /page and a title of page, the header falls back to the intent
     * title, or to empty text if there is none.
     */
    protected void setWebTitle(String webTitle) {
        if (mTitleView != null) {
            if (isFixedTitle && mTitle != null && !mTitle.isEmpty()) {
                mTitleView.setText(mTitle);
            } else {
                if (!TextUtils.isEmpty(webTitle) && !TextUtils.isEmpty(mUrl) && mUrl.contains(webTitle)) {
                    webTitle = null;
                }
                mTitleView.setText(webTitle != null && !webTitle.isEmpty() ? webTitle : (mTitle != null ? mTitle : ""));
            }
        }
    }

    protected String getWebTitle() {
        return mTitleView != null ? mTitleView.getText().toString() : "";
    }


    /**
     * Skips null or empty URLs and any repeat of the last entry, so the start and finish events
     * for one page add it once: start A, finish A, start B gives [A, B].
     */
    protected void addUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (mUrlList == null) {
            mUrlList = new ArrayList<>();
        }
        if (mUrlList.isEmpty() || !url.equals(mUrlList.get(mUrlList.size() - 1))) {
            mUrlList.add(url);
        }
    }

    /**
     * Returns null until two distinct URLs are recorded; for [A, B] it returns A.
     */
    protected String getPreviousUrl() {
        return mUrlList != null && mUrlList.size() > 1 ? mUrlList.get(mUrlList.size() - 2) : null;
    }

    @Override
    protected void onResume() {
        // Wrapper pause, resume and destroy mirror the activity lifecycle, and destroy releases
        // the web view when the screen ends.
        if (mWebkit != null) {
            mWebkit.resume();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebkit != null) {
            mWebkit.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mWebkit != null) {
            mWebkit.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the wrapper can deliver file chooser results to the page.
        if (mWebkit != null) {
            mWebkit.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // Web history is walked back only when hasBack was requested; otherwise, or when there is
        // no history left, back leaves the screen.
        if (!(hasBack && mWebkit != null && mWebkit.goBack())) {
            super.onBackPressed();
        }
    }


    @Override
    public void onPageStarted(AbstractWebkit webkit, String url, Bitmap favicon) {
        addUrl(url);
    }

    @Override
    public void onReceivedTitle(AbstractWebkit webkit, String title) {
        setWebTitle(title);
    }

    @Override
    public void onProgressChanged(AbstractWebkit webkit, int newProgress) {
        if (mProgressBar != null) {
            // Below 90 the bar is shown with that value; at 90 or more it is hidden. For example
            // 45 shows a bar at 45, and 95 hides it.
            if (newProgress < 90) {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            } else if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(AbstractWebkit webkit, String url) {
        boolean web = true;
        if (url != null && url.contains("://")) {
            String scheme = url.substring(0, url.indexOf("://"));
            if (scheme != null && !scheme.isEmpty() && scheme.matches("^[A-Za-z0-9]+$")) {
                if (!"http".equals(scheme.toLowerCase()) && !"https".equals(scheme.toLowerCase())) {
                    web = false;
                }
            }
        }
        if (url != null) {
            if (web) {
                // For this payment host the previous page is sent as the Referer header; with
                // fewer than two recorded URLs the link is not loaded.
                if (url.startsWith("https://wx.tenpay.com")) {
                    String pre = getPreviousUrl();
                    if (pre != null) { // 以上一页地址作为Referer
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", pre);
                        webkit.loadUrl(url, extraHeaders);
                    }
                } else {
                    webkit.loadUrl(url);
                }
            } else if (url.startsWith("weixin://wap/pay?prepayid") || url.startsWith("alipays://platformapi/startApp")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Always true, so the web view never navigates by itself and every load goes through the
        // explicit calls above.
        return true;
    }

    @Override
    public void onPageFinished(AbstractWebkit webkit, String url) {
        // addUrl ignores a repeat of the last entry, so a page already recorded at start is not
        // added twice.
        addUrl(url);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


}
