/*
 * Shows a web page in an in-app WebView and decides which navigations stay inside it, which go to
 * the dialer or other apps, and which are blocked. The static to(...) methods pack the URL, title
 * and button flags into intent extras. initData reads them back, and initView sets up the close
 * button and title bar, then calls initWeb to configure the WebView and load the first URL.
 * WebClient routes every navigation through shouldOverrideUrlLoading and records visited URLs in
 * mUrlList, which later supplies a Referer header. chromeClient drives the progress bar and title
 * and, through its parents, handles file uploads and geolocation prompts; their answers come back
 * through the forwarded onActivityResult and onRequestPermissionsResult.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.StringsUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses can override the protected hooks onPageFinished, shouldOverrideUrlLoading, initWeb,
 * loadUrl and setWebTitle to change behaviour without touching the inner clients, which call back
 * into these methods.
 */
public class JNWebViewActivity extends BasisActivity {
    public final static String EXTRA_URL = "url";
    public final static String EXTRA_TITLE = "title";
    public final static String EXTRA_HAS_BACK = "hasBack";
    public final static String EXTRA_HAS_CLOSE = "hasClose";
    public final static String EXTRA_IS_FIXED_TITLE = "isFixedTitle";
    public final static String EXTRA_OBJECT = "object";
    //默认的请求的值
    public final static int WEBREQUEST = 10000;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.head_title)
    TextView mTitleView;
    protected String mUrl;
    protected String mTitle;
    protected boolean hasBack;
    protected boolean hasClose;
    protected boolean isFixedTitle;//是否固定Title
    private PermissionManager mPermissionManager;
    private FileWebChromeClient mWebChromeClient;
    private DownloadCompleteReceiver mDownloadCompleteReceiver;
    /**
     * History of page URLs in the order they started or finished, with consecutive duplicates
     * dropped; it is created lazily by addUrl and stays null until a non-empty URL arrives.
     */
    private List<String> mUrlList;

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    /**
     * Starts CEBWebActivity rather than this class, with back and close both enabled, and expects
     * a result under WEBREQUEST. An empty or null url starts nothing.
     */
    public static void to(Activity context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, CEBWebActivity.class);
            intent.putExtra(EXTRA_URL, url);
            intent.putExtra(EXTRA_HAS_BACK, true);
            intent.putExtra(EXTRA_HAS_CLOSE, true);
            context.startActivityForResult(intent, WEBREQUEST);
        }
    }

    /**
     * Each overload fills the remaining flags with false and the object with null, then ends in
     * to2, so the extras keys are written in one place.
     */
    public static void to(Context context, String url, String title) {
        to(context, url, title, false, false);
    }

    public static void to(Context context, String url, String title, boolean hasBack, boolean hasClose) {
        to(context, url, title, hasBack, hasClose, false);
    }

    public static void to(Context context, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle) {
        to(context, url, title, hasBack, hasClose, isFixedTitle, null);
    }

    public static void to(Context context, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle, Serializable object) {
        to2(context, url, title, hasBack, hasClose, isFixedTitle, object);
    }

    /**
     * A null or empty url returns without starting anything. The extras written here are the ones
     * initData reads, so a new key must be added in both places.
     */
    private static void to2(Context context, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle, Object object) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, JNWebViewActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE, title)
                    .putExtra(EXTRA_HAS_BACK, hasBack)
                    .putExtra(EXTRA_HAS_CLOSE, hasClose)
                    .putExtra(EXTRA_IS_FIXED_TITLE, isFixedTitle);
            // Serializable is tested first, so an object that is both Serializable and Parcelable
            // travels as Serializable; an object that is neither is dropped silently.
            if (object != null) {
                if (object instanceof Serializable) {
                    intent.putExtra(EXTRA_OBJECT, (Serializable) object);
                } else if (object instanceof Parcelable) {
                    intent.putExtra(EXTRA_OBJECT, (Parcelable) object);
                }
            }
            context.startActivity(intent);
        }
    }

    /**
     * Missing boolean extras default to false, so a bare intent with only a URL gives no close
     * button, a back key that leaves the screen at once, and a title that follows the page.
     */
    @Override
    protected void initData() {
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        hasBack = getIntent().getBooleanExtra(EXTRA_HAS_BACK, false);
        hasClose = getIntent().getBooleanExtra(EXTRA_HAS_CLOSE, false);
        isFixedTitle = getIntent().getBooleanExtra(EXTRA_IS_FIXED_TITLE, false);
    }

    @Override
    public void initView() {
        //显示关闭按钮
        if (hasClose) {
            View view = findViewById(R.id.close_btn);
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }

        // The title-bar back action goes through onBackPressed, so it follows the same hasBack
        // rule as the hardware back key.
        AppUiUtil.initTitleLayout(TextUtils.isEmpty(mTitle) ? "" : mTitle, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //设置Web界面
        initWeb(mWebView, mUrl);
    }

    @Override
    public void initPresenter() {
    }

    /**
     * webview
     */
    class WebClient extends WebViewClient {

        /**
         * Built on the first certificate error and reused afterwards; the isShowing check keeps
         * repeated errors from stacking several copies of the dialog.
         */
        private AlertDialog mSSLAlertDialog;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return JNWebViewActivity.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 网站证书错误时不继续访问：两个按钮都取消加载，对话框只告知用户。
            if (handler != null) {
                // Neither button calls proceed, so a page with a certificate error never loads
                // past this point; the buttons differ only in their label.
                if (mSSLAlertDialog == null) {
                    mSSLAlertDialog = (new AlertDialog.Builder(JNWebViewActivity.this))
                            .setMessage("当前网站证书不可信，可能是服务器没有配置有效的证书链，无法继续访问。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            }).create();
                }

                if (!mSSLAlertDialog.isShowing()) {
                    mSSLAlertDialog.show();
                }
            }
        }

        /**
         * Setting the title here shows whatever title the WebView already holds while the new page
         * loads; onReceivedTitle and onPageFinished replace it later.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (BuildConfig.DEBUG && !TextUtils.isEmpty(url)) {
                Log.d("Web-Started", url);
            }
            setWebTitle(view.getTitle());
            addUrl(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The subclass hook runs before the base implementation and before the title and
            // history updates, so inside an override getWebTitle still returns the previous title.
            JNWebViewActivity.this.onPageFinished(view, url);
            super.onPageFinished(view, url);
            if (BuildConfig.DEBUG && !TextUtils.isEmpty(url)) {
                Log.d("Web-Finished", url);
            }
            setWebTitle(view.getTitle());
            // onPageStarted already added this URL, so this call usually adds nothing; it adds an
            // entry only when the finished URL differs, for example after a redirect.
            addUrl(url);

            // The bar is hidden here as well as in onProgressChanged, so a page that finishes
            // without reporting 90 or more still clears it.
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Extends FileWebChromeClient, so one instance handles progress, titles, file choosing and
     * geolocation. initWeb stores it in mWebChromeClient so activity results can reach it.
     */
    class chromeClient extends FileWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                // Progress 0 to 89 shows the bar and updates it; 90 and above hides it. For
                // example 45 shows the bar half full, and 92 hides it before the load completes.
                if (newProgress < 90) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                } else {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            setWebTitle(title);
        }
    }

    @OnClick({R.id.close_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                finish();
                break;
        }
    }

    /**
     * With isFixedTitle set and a non-empty mTitle, page titles are ignored. Otherwise the page
     * title wins, unless it is empty or is a substring of the starting URL.
     */
    protected void setWebTitle(String title) {
        if (mTitleView != null) {
            if (isFixedTitle && mTitle != null && !mTitle.isEmpty()) {
                mTitleView.setText(mTitle);
            } else {
                if (!TextUtils.isEmpty(title)) {
                    if (!TextUtils.isEmpty(mUrl) && mUrl.contains(title))
                        title = null;
                }
                mTitleView.setText(title != null && !title.isEmpty() ? title : (mTitle != null ? mTitle : ""));
            }
        }
    }

    protected String getWebTitle() {
        return mTitleView != null ? mTitleView.getText().toString() : "";
    }

    /**
     * Null and empty URLs are ignored, so mUrlList never holds an empty entry.
     */
    protected void addUrl(String url) {
        if (url != null && !url.isEmpty()) {
            if (mUrlList == null) {
                mUrlList = new ArrayList<>();
            }
            // Only the last entry is compared, so a URL can appear more than once when other URLs
            // come between. For example, the calls A, A, B, B, A give [A, B, A].
            if (mUrlList.isEmpty() || !url.equals(mUrlList.get(mUrlList.size() - 1))) {
                mUrlList.add(url);
            }
        }
    }

    /**
     * Returns the second-to-last entry, or null when fewer than two URLs are recorded. With [A,
     * B], while B loads, the result is A.
     */
    protected String getPreviousUrl() {
        return mUrlList != null && mUrlList.size() > 1 ? mUrlList.get(mUrlList.size() - 2) : null;
    }

    /**
     * The WebView is resumed before super.onResume, mirroring onPause, which pauses it before
     * super.onPause. pauseTimers and resumeTimers act on every WebView in the process, not only
     * this one.
     */
    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * The receiver is unregistered before the WebView is destroyed. RESULT_OK is set here for
     * callers that started the screen for a result, such as the WEBREQUEST launch.
     */
    @Override
    protected void onDestroy() {
        unregisterDownloadCompleteReceiver();
        if (mWebView != null) {
            mWebView.destroy();
        }
        setResult(RESULT_OK);
        super.onDestroy();
    }

    /**
     * File-chooser results arrive here and are passed on to the chrome client, which matches its
     * own request code; without this forwarding a pending upload callback would never be answered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebChromeClient != null) {
            mWebChromeClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * With hasBack set, back steps through the WebView's own history until it runs out, then
     * leaves the activity. Without hasBack, it always leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (hasBack && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A null headers map uses the plain loadUrl; shouldOverrideUrlLoading passes a map only for
     * the Referer case.
     */
    protected void loadUrl(WebView view, String url, Map<String, String> headers) {
        if (headers != null) {
            view.loadUrl(url, headers);
        } else {
            view.loadUrl(url);
        }
    }

    /**
     * Always returns true, so the WebView never loads a URL by itself. Each URL it should show
     * must be reloaded here through loadUrl, and any case not handled below goes nowhere.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // "tel:123" opens the dialer with the number filled in. The tel: check runs before the
        // scheme filter, which would otherwise mark it invalid only if it contained "://".
        if (url != null && url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            boolean isValid = true;
            if (url != null && url.contains("://")) {
                final String scheme = url.substring(0, url.indexOf("://"));
                if (!scheme.isEmpty() && scheme.matches("^[A-Za-z0-9]+$") &&
                        !"http".equals(scheme.toLowerCase()) && !"https".equals(scheme.toLowerCase())) {
                    isValid = false;
                }
            }
            if (url != null) {
                final String urlCase = url.toLowerCase().trim();
                if (isValid) {
                    // For this payment host the Referer comes from the decoded redirect_url query
                    // parameter, or else from the previous page in mUrlList. If neither yields a
                    // value, nothing is loaded and the navigation is dropped.
                    if (urlCase.startsWith("https://wx.tenpay.com")) {
                        String referer = StringsUtil.getUrlParam(url, "redirect_url");
                        referer = StringsUtil.getDecodedStr(referer);
                        if (referer == null || referer.isEmpty()) {
                            referer = getPreviousUrl();
                        }
                        if (referer != null && !referer.isEmpty()) {
                            final Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", referer);
                            loadUrl(view, url, extraHeaders);
                        }
                    } else {
                        loadUrl(view, url, null);
                    }
                } else if (urlCase.startsWith("weixin://wap/pay?prepayid") ||
                        urlCase.startsWith("alipays://platformapi/startapp") ||
                        urlCase.startsWith("alipayhk://platformapi/startapp")) {
                    // Only these app payment schemes are handed to an external app; any other
                    // invalid scheme is swallowed. If no app handles it, the exception is logged
                    // and the page stays put.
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
        }
        return true;
    }

    /**
     * Empty hook called from WebClient.onPageFinished before the title and history updates;
     * subclasses override it to react to finished loads.
     */
    protected void onPageFinished(WebView view, String url) {
    }

    protected void initWeb(WebView mWebView, String url) {
        // Passing true clears the disk cache as well; together with LOAD_NO_CACHE below, every
        // page is fetched from the network.
        mWebView.clearCache(true);
        // The assignment keeps a reference for onActivityResult. If a subclass overrides initWeb
        // without setting mWebChromeClient, file-chooser results are never delivered.
        mWebView.setWebChromeClient(mWebChromeClient = new chromeClient());
        mWebView.setWebViewClient(new WebClient());
        mWebView.setDownloadListener(new FileDownloadListener());

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);// 启用JS脚本
        settings.setBuiltInZoomControls(true); // 启用内置缩放
        settings.setSupportZoom(true); // 支持缩放
        settings.setUseWideViewPort(true);//支持viewport
        settings.setDisplayZoomControls(false); //不显示缩放按钮
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);//是否使用预览模式加载（内容将完全缩小，适应屏幕）。
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        //LOAD_NO_CACHE，不使用缓存，只从网络获取数据
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //设置WebView是否支援DOM Storage
        settings.setDomStorageEnabled(true);
        //为了安全问题，关闭WebView保存密码
        settings.setSavePassword(false);
        //設定地理位置
        settings.setGeolocationEnabled(true);
        //设置浏览器User Agent
        settings.setUserAgentString("lanlatro");
        Log.e("initWeb: ", settings.getUserAgentString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 如果 webview 需要同时加载 https和http的混合内容，那么就需要单独进行设置啦
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String tempUrl = url;
        if (tempUrl != null) {
            tempUrl = tempUrl.trim();
            String urlTemp = tempUrl.toLowerCase();
            if (!urlTemp.startsWith("http://") && !urlTemp.startsWith("https://")) {
                tempUrl = "http://" + tempUrl;
            }
        }

        loadUrl(mWebView, tempUrl, null);

        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT <= 18) {
            // 移除系统注入的JS接口，避免旧版本系统上的远程代码执行漏洞
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            mWebView.removeJavascriptInterface("accessibility");
            mWebView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * Created on first use, so onRequestPermissionsResult forwards nothing until a geolocation or
     * camera request has run.
     */
    private PermissionManager getPermissionManager() {
        if (mPermissionManager == null) {
            mPermissionManager = new PermissionManager(this, null);
        }
        return mPermissionManager;
    }

    /**
     * Forwarding lets PermissionManager call its grant listeners, which is how GeoWebChromeClient
     * learns that the location permission arrived after its prompt.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionManager != null) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Registers at most once per activity, and the listener shows a dialog for each completed
     * download broadcast the receiver accepts. Only openDownload calls this method, just before it
     * queues the request.
     */
    private void registerDownloadCompleteReceiver() {
        if (mDownloadCompleteReceiver == null) {
            mDownloadCompleteReceiver = new DownloadCompleteReceiver();
            mDownloadCompleteReceiver.registerReceiver(JNWebViewActivity.this, new DownloadCompleteReceiver.OnDownloadCompleteListener() {
                @Override
                public void onDownloadComplete(Context context, File file, String mimeType) {
                    showDialog(context, file, mimeType);
                }

                private void showDialog(Context context, File file, String mimeType) {
                    final String name = file.getName();
                    new AlertDialog.Builder(context)
                            .setTitle("下载完成")
                            .setMessage("文件“" + name + "”下载完成是否前往打开？")
                            .setPositiveButton("前往打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // The authority must match a FileProvider declared in the
                                        // manifest with the package name plus ".provider", or
                                        // getUriForFile throws and the catch shows the "no way to
                                        // open" message.
                                        final String authority = context.getPackageName() + ".provider";
                                        Uri contentUri = FileProvider.getUriForFile(context, authority, file);
                                        intent.setDataAndType(contentUri, mimeType);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showMsg("找不到打开方式，请前往系统文件管理中打开！");
                                    }
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            });
        }
    }

    /**
     * Does nothing if no download was ever started, which avoids the exception that unregistering
     * an unknown receiver raises.
     */
    private void unregisterDownloadCompleteReceiver() {
        if (mDownloadCompleteReceiver != null) {
            mDownloadCompleteReceiver.unregisterReceiver(JNWebViewActivity.this);
        }
    }

    /**
     * Stores the origin and callback of the latest prompt so onPermissionGrant can answer it once
     * the runtime permission arrives later.
     */
    private class GeoWebChromeClient extends WebChromeClient implements PermissionManager.OnPermissionGrantListener {
        private String origin;
        private GeolocationPermissions.Callback callback;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            this.origin = origin;
            this.callback = callback;
            getPermissionManager().addOnPermissionGrantListener(this);
            // A true result answers the page at once with "allow, don't remember"; otherwise the
            // answer waits for onPermissionGrant with the matching request code 123, and a denial
            // leaves the callback unanswered.
            if (getPermissionManager().requestPermissions(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public void onPermissionGrant(int requestCode) {
            if (requestCode == 123 && callback != null && origin != null) {
                callback.invoke(origin, true, false);
            }
        }
    }

    /**
     * Keeps at most one pending upload callback in either the array form (onShowFileChooser) or
     * the single-Uri form (openFileChooser). mCaptureUri holds the file the camera is told to
     * write, used when the result carries no data.
     */
    private class FileWebChromeClient extends GeoWebChromeClient {
        private static final int FILE_CHOOSER_REQUEST_CODE = 22;
        private ValueCallback<Uri[]> mUploadMessageApi21;
        private ValueCallback<Uri> mUploadMessage;
        private Uri mCaptureUri;

        /**
         * The array callback is checked first, and whichever callback answers is nulled, so a
         * second result with code 22 is ignored.
         */
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (mUploadMessageApi21 != null) {
                    handleResultApi21(mUploadMessageApi21, resultCode, intent, mCaptureUri);
                    mUploadMessageApi21 = null;
                } else if (mUploadMessage != null) {
                    handleResult(mUploadMessage, resultCode, intent, mCaptureUri);
                    mUploadMessage = null;
                }
            }
        }

        /**
         * Tries the intent's data, then the capture file (only on RESULT_OK), then
         * FileChooserParams.parseResult, which yields null for a cancelled pick. For example, a
         * camera shot with a null intent answers with mCaptureUri.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void handleResultApi21(ValueCallback<Uri[]> uploadMessage, int resultCode, Intent intent, Uri uri) {
            if (uploadMessage != null) {
                Uri uriData = null;
                if (intent != null) {
                    uriData = intent.getData();
                }
                if (uriData == null && uri != null && resultCode == RESULT_OK) {
                    uriData = uri;
                }
                if (uriData != null) {
                    uploadMessage.onReceiveValue(new Uri[]{uriData});
                } else {
                    uploadMessage.onReceiveValue(FileChooserParams.parseResult(resultCode, intent));
                }
            }
        }

        /**
         * A cancel sends null. On RESULT_OK a non-null intent wins even when its data is null, so
         * the capture file is used only when the intent itself is null.
         */
        private void handleResult(ValueCallback<Uri> uploadMessage, int resultCode, Intent intent, Uri uri) {
            if (resultCode == RESULT_OK) {
                uploadMessage.onReceiveValue(intent != null ? intent.getData() : uri);
            } else {
                uploadMessage.onReceiveValue(null);
            }
        }

        /**
         * Returning true tells WebView a callback will follow; false is returned when no activity
         * can handle the chooser, and the callback is dropped.
         */
        @TargetApi(21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            boolean result = false;
            // Any older pending callback is answered with null first, because WebView expects each
            // callback to be answered, and this class can hold only one at a time.
            clearValueCallback();
            try {
                mUploadMessageApi21 = filePathCallback;
                toChooser(fileChooserParams.isCaptureEnabled(), fileChooserParams.getAcceptTypes());
                result = true;
            } catch (ActivityNotFoundException e) {
                mUploadMessageApi21 = null;
            }
            return result;
        }

        /**
         * Capture is enabled when the capture string contains "camera" in any case; the single
         * accept type is wrapped in an array so both paths share toChooser.
         */
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            toChooser(capture != null && capture.toLowerCase().contains("camera"), new String[]{acceptType});
        }

        /**
         * Answers any pending callback with null and forgets it, so the page sees an empty
         * selection instead of waiting forever.
         */
        private void clearValueCallback() {
            if (mUploadMessageApi21 != null) {
                mUploadMessageApi21.onReceiveValue(null);
                mUploadMessageApi21 = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        private void toChooser(boolean isCaptureEnabled, String[] acceptTypes) {
            if (isCaptureEnabled) {
                // When the camera permission is not granted at once, the pending callback is
                // cancelled with null instead of opening the chooser, so the page must ask again
                // after the user grants it.
                if (!getPermissionManager().requestPermissions(new String[]{Manifest.permission.CAMERA})) {
                    clearValueCallback();
                    return;
                }
            }
            Intent intent;
            // Matching is by substring, so any accept type containing "image", such as
            // "image/png", opens the image gallery; other types open a general openable-file
            // picker.
            if (arrayContains(acceptTypes, "image")) {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            }
            if (!arrayContains(acceptTypes, "/")) {
                intent.setType("*/*");
            }
            final Intent chooserIntent = Intent.createChooser(intent, "请选择");
            // Reset first, so a capture file from an earlier chooser is never used as the answer
            // for a chooser without a camera option.
            mCaptureUri = null;
            if (isCaptureEnabled) {
                final File externalDataDir = Environment.getExternalStorageDirectory();
                final String pathname = externalDataDir + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                final String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                mCaptureUri = Uri.fromFile(new File(pathname + fileName));
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

            }

            // Started from the activity, so the result arrives in
            // JNWebViewActivity.onActivityResult with code 22 and comes back here.
            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
        }

        /**
         * Returns true if any non-null entry contains value as a substring; a null array or null
         * value gives false.
         */
        private boolean arrayContains(String[] array, String value) {
            boolean result = false;
            if (array != null && value != null) {
                for (String temp : array) {
                    if (temp != null && temp.contains(value)) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }
    }

    private class FileDownloadListener implements DownloadListener {

        /**
         * Every download the page starts is handed to an external browser; openDownload, with its
         * DownloadManager path, is not reached from here.
         */
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            openBrowser(url);
        }

        private void openBrowser(final String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Queues the file with DownloadManager and falls back to the browser on any exception or
         * when the service is missing, so the user always gets one of the two outcomes.
         */
        private void openDownload(final String url, final String contentDisposition, final String mimetype) {
            boolean result = false;
            try {
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null) {
                    Uri uri = Uri.parse(url);
                    DownloadManager.Request request = new DownloadManager.Request(uri);
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        request.setAllowedOverMetered(true);
                    }
                    request.setVisibleInDownloadsUi(false);
                    request.setAllowedOverRoaming(true);
                    // This call comes after setAllowedOverMetered and limits the download to
                    // Wi-Fi, so on mobile data alone the request waits until Wi-Fi is available.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                    // A name from the URL or header that has a known extension sets the request's
                    // MIME type. Otherwise the server's mimetype chooses a new extension for the
                    // saved name.
                    String fileName = URLUtils.getFileName(url, contentDisposition);
                    String mimeType = URLUtils.getMimeTypeFromFileName(fileName);
                    if (mimeType != null && !mimeType.isEmpty()) {
                        request.setMimeType(mimeType);
                    } else {
                        fileName = URLUtils.guessFileNameFromMimeType(fileName, mimetype);
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    // The receiver is registered before enqueue, so even a download that completes
                    // very quickly is not missed.
                    registerDownloadCompleteReceiver();
                    downloadManager.enqueue(request);
                    result = true;
                }
            } catch (Exception e) {
            }
            if (!result) {
                openBrowser(url);
            } else {
                showMsg("正在下载文件");
            }
        }
    }

    /**
     * Static and holding only its listener. It hears every download-complete broadcast, not only
     * this screen's, and acts only while a listener is set.
     */
    private static class DownloadCompleteReceiver extends BroadcastReceiver {

        private OnDownloadCompleteListener mOnDownloadCompleteListener;

        public void registerReceiver(Context context, OnDownloadCompleteListener onDownloadCompleteListener) {
            mOnDownloadCompleteListener = onDownloadCompleteListener;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            context.registerReceiver(this, intentFilter);
        }

        /**
         * The listener is cleared before unregistering, so a broadcast already on its way does
         * nothing after this call.
         */
        public void unregisterReceiver(Context context) {
            mOnDownloadCompleteListener = null;
            context.unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                if (mOnDownloadCompleteListener != null) {
                    // -1 is used when the extra is missing; DownloadManager then returns no type
                    // or Uri for it, and nothing happens.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    if (downloadManager != null) {
                        String type = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        if (TextUtils.isEmpty(type)) {
                            type = "*/*";
                        }
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        if (uri != null) {
                            File file = null;
                            try {
                                file = uriToFile(context, uri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The dialog appears only when the Uri resolves to a file path that
                            // exists; if resolving fails, the failure is logged and nothing is
                            // shown.
                            if (file != null && file.exists()) {
                                mOnDownloadCompleteListener.onDownloadComplete(context, file, type);
                            }
                        }
                    }
                }
            }
        }

        private File uriToFile(Context context, Uri uri) {
            File file = null;
            if (uri != null) {
                String scheme = uri.getScheme();
                String path = null;
                if (scheme == null) {
                    path = uri.getPath();
                } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    path = uri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    // The cursor is closed on every path that opens it, including when the first
                    // row is missing; an exception from getString would skip the close and
                    // propagate to onReceive's catch.
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (index > -1) {
                                path = cursor.getString(index);
                            }
                        }
                        cursor.close();
                    }
                }
                if (path != null) {
                    file = new File(path);
                }
            }
            return file;
        }

        public interface OnDownloadCompleteListener {
            void onDownloadComplete(Context context, File file, String mimeType);
        }
    }

    public static class URLUtils {

        /**
         * Matches only headers that start with "attachment;" and end after the name. The
         * backreference makes the closing quote match the opening one, so group 2 is the name
         * without quotes, for example "a.pdf" from attachment; filename="a.pdf".
         */
        private static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$", Pattern.CASE_INSENSITIVE);

        private static String parseContentDisposition(String contentDisposition) {
            try {
                Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
                if (m.find()) {
                    return m.group(2);
                }
            } catch (IllegalStateException ex) {
            }
            return null;
        }

        /**
         * Replaces the part from the last dot onward with the extension for mimetype, or appends
         * it if there is no dot. For example, "a.tmp" with an unknown non-text type becomes "a",
         * since the extension is then "".
         */
        public static String guessFileNameFromMimeType(String orgfileName, String mimetype) {
            String extension = getExtensionFormMimeType(mimetype);
            int dotIndex = orgfileName.lastIndexOf('.');
            String fileNamePrefix = dotIndex != -1 ? orgfileName.substring(0, dotIndex) : orgfileName;
            String fileName = fileNamePrefix + extension;
            return fileName;
        }

        /**
         * Returns the system MIME type for the text after the last dot, or null. A leading-dot
         * name such as ".bashrc" or a trailing dot such as "a." gives null.
         */
        @Nullable
        public static String getMimeTypeFromFileName(String fileName) {
            if (fileName != null && !fileName.isEmpty()) {
                int dotIndex = fileName.lastIndexOf('.');
                if (dotIndex > 0) {
                    String extension = fileName.substring(dotIndex + 1);
                    if (!extension.isEmpty() && MimeTypeMap.getSingleton().hasExtension(extension)) {
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                        if (mimeType != null && !mimeType.isEmpty()) {
                            return mimeType;
                        }
                    }
                }
            }
            return null;
        }

        private static String getFileName(final String url, final String contentDisposition) {
            String fileName = null;
            if (contentDisposition != null && !contentDisposition.isEmpty()) {
                fileName = parseContentDisposition(contentDisposition);
                if (fileName != null) {
                    // Keeps only the part after the last slash. For example, "docs/a.pdf" becomes
                    // "a.pdf", so a header name cannot place the file in another folder.
                    int index = fileName.lastIndexOf('/') + 1;
                    if (index > 0) {
                        fileName = fileName.substring(index);
                    }
                }
            }
            if (fileName == null || fileName.isEmpty()) {
                String decode = Uri.decode(url);
                if (decode != null && !decode.isEmpty()) {
                    // The query is cut only when '?' is not the first character, and the cut is on
                    // the decoded string, so an encoded %3F in the path also ends the name.
                    int queryIndex = decode.indexOf('?');
                    if (queryIndex > 0) {
                        decode = decode.substring(0, queryIndex);
                    }
                    if (!decode.endsWith("/")) {
                        int index = decode.lastIndexOf('/') + 1;
                        if (index > 0) {
                            fileName = decode.substring(index);
                        }
                    }
                }
            }
            //finally,if the filename is null(all the above failed),use default value
            if (fileName == null || fileName.isEmpty()) {
                fileName = "downloadfile";
            }
            return fileName;
        }

        /**
         * Returns the extension with its leading dot, or "" when nothing is known, so callers can
         * always concatenate the result.
         */
        private static String getExtensionFormMimeType(String mimeType) {
            String extension = null;
            if (mimeType != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    extension = "." + extension;
                }
            }
            // When MimeTypeMap has no mapping, "text/html" gives ".html", any other "text/" type
            // gives ".txt", and everything else, including a null type, gives "".
            if (extension == null) {
                if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith("text/")) {
                    if (mimeType.equalsIgnoreCase("text/html")) {
                        extension = ".html";
                    } else {
                        extension = ".txt";
                    }
                } else {
                    extension = "";
                }
            }
            return extension;
        }
    }

}
