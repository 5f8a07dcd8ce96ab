/*
 * Hosts a WebView page launched through static helpers that pack a URL, a title and display flags
 * into the Intent. initData reads those extras back, and initView then calls initWeb, which
 * configures the WebView and loads the normalized URL. A chain of chrome clients adds, layer by
 * layer, geolocation permission prompts, file-chooser uploads, a progress bar and title updates.
 * WebClient sends every navigation to the activity's shouldOverrideUrlLoading, which dials phone
 * links, opens map navigation, hands three payment schemes to other apps and loads everything else
 * itself, sometimes with a Referer header drawn from the recorded page history. Downloads go to an
 * external browser; a broadcast receiver and URL helpers support a DownloadManager path that
 * offers to open the finished file.
 */
package com.lanlatro.epark.mine.ui.activity;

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
import android.support.v4.content.LocalBroadcastManager;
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

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.MapUtil;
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

public class WebViewActivity extends BasisActivity {

    /**
     * Intent extra keys shared by to2, which writes them, and initData, which reads them; both
     * sides must use the same constant or the value is lost in the hand-off.
     */
    public static final String EXTRA_URL    = "url";
    public static final String EXTRA_TITLE  = "title";
    public static final String EXTRA_HAS_BACK = "hasBack";
    public static final String EXTRA_HAS_CLOSE = "hasClose";
    public static final String EXTRA_IS_FIXED_TITLE = "isFixedTitle";
    public static final String EXTRA_OBJECT = "object";

    /**
     * Each shorter overload fills in defaults (null title, all three flags false, no object) and
     * forwards to the next longer one, ending in to2.
     */
    public static void to(Context context, String url) {
        to(context, url, null);
    }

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
     * Nothing is started for a null or empty URL. An object that is Serializable is written that
     * way even if it is also Parcelable; an object of neither type is dropped without error.
     */
    private static void to2(Context context, String url, String title, boolean hasBack, boolean hasClose, boolean isFixedTitle, Object object) {
        if (TextUtils.isEmpty(url))
            return;
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_HAS_BACK, hasBack)
                .putExtra(EXTRA_HAS_CLOSE, hasClose)
                .putExtra(EXTRA_IS_FIXED_TITLE, isFixedTitle);
        if (object != null) {
            if (object instanceof Serializable) {
                intent.putExtra(EXTRA_OBJECT, (Serializable) object);
            }else if(object instanceof Parcelable){
                intent.putExtra(EXTRA_OBJECT, (Parcelable) object);
            }
        }
        context.startActivity(intent);
    }

    /**
     * View fields bound by ButterKnife from the layout returned by getLayoutId; methods below
     * still null-check them before use.
     */
    @BindView(R.id.head_title)
    TextView mTitleView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Fallback title shown when the page supplies none, and the forced title when isFixedTitle is
     * set.
     */
    protected String mTitle;
    protected String mUrl;
    protected boolean hasBack;
    protected boolean hasClose;
    protected boolean isFixedTitle;
    /**
     * Kept so onActivityResult can forward file-chooser results; assigned in initWeb and null
     * until then.
     */
    private FileWebChromeClient mWebChromeClient;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Missing boolean extras default to false, so a plain to(context, url) gives no back
        // navigation, no close button and a page-driven title; mUrl and mTitle may be null.
        Intent intent = getIntent();
        mUrl = intent.getStringExtra(EXTRA_URL);
        mTitle = intent.getStringExtra(EXTRA_TITLE);
        hasBack = intent.getBooleanExtra(EXTRA_HAS_BACK, false);
        hasClose = intent.getBooleanExtra(EXTRA_HAS_CLOSE, false);
        isFixedTitle = intent.getBooleanExtra(EXTRA_IS_FIXED_TITLE, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_web;
    }

    @Override
    public void initView() {
        // The close button is only made visible when requested; if the layout lacks it,
        // findViewById returns null and the step is skipped.
        if (hasClose){
            View view = findViewById(R.id.close_btn);
            if (view != null)
                view.setVisibility(View.VISIBLE);
        }
        // The title-bar back action goes through onBackPressed so it obeys the same hasBack
        // history rule as the hardware key.
        AppUiUtil.initTitleLayout(mTitle != null ? mTitle : "", this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initWeb(mWebView, mUrl);
    }

    @OnClick({R.id.close_btn})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.close_btn:
                finish();
                break;
        }
    }

    protected void initWeb(WebView webView, String url) {
        // Together with LOAD_NO_CACHE below, this makes every page come from the network rather
        // than a stored copy.
        webView.clearCache(true);
        // The field keeps the most derived client, so geolocation, file upload, progress and title
        // handling are all active and results can be routed back to it.
        webView.setWebChromeClient(mWebChromeClient = new chromeClient());

        webView.setWebViewClient(new WebClient());
        webView.setDownloadListener(new FileDownloadListener());
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
        setting.setUseWideViewPort(true);
        setting.setDisplayZoomControls(false);
        setting.setLoadWithOverviewMode(true);

        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLoadWithOverviewMode(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        setting.setDomStorageEnabled(true);
        setting.setSavePassword(false);
        setting.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        if(url != null) {
            url = url.trim();
            String tempUrl = url.toLowerCase();
            if (!tempUrl.startsWith("http://") && !tempUrl.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        loadUrl(webView, url, null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        if ( Build.VERSION.SDK_INT <= 18 ) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    protected void setWebTitle(String title){
        if (mTitleView != null){
            if (isFixedTitle && mTitle != null && !mTitle.isEmpty()){
                mTitleView.setText(mTitle);
            }else {
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(mUrl) && mUrl.contains(title))
                    title = null;
                mTitleView.setText((title != null && !title.isEmpty()) ? title : mTitle != null ? mTitle : "");
            }
        }
    }

    /**
     * Returns what is currently shown, which may be the fallback title rather than the page's own.
     */
    protected String getWebTitle(){
        return mTitleView != null ? mTitleView.getText().toString() : "";
    }

    /**
     * Visit history filled from both onPageStarted and onPageFinished. Consecutive duplicates are
     * skipped, so start A, finish A, start B yields [A, B] rather than [A, A, B].
     */
    private List<String> mUrlList;
    protected void addUrl(String url){
        if (url == null || url.isEmpty())return;
        if (mUrlList == null)
            mUrlList = new ArrayList<>();
        if (mUrlList.isEmpty() || !url.equals(mUrlList.get(mUrlList.size() - 1))) {
            mUrlList.add(url);
        }
    }

    /**
     * Second-to-last entry, i.e. the page before the current one; null with fewer than two
     * entries. With [A, B] it returns A.
     */
    protected String getPreviousUrl(){
        return mUrlList != null && mUrlList.size() > 1 ? mUrlList.get(mUrlList.size() - 2) : null;
    }

    @Override
    protected void onResume() {
        // WebView timers are process-wide, so resuming here also restarts JavaScript timers for
        // any other WebView paused with them.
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

    @Override
    protected void onDestroy() {
        // Unregistering is a no-op when no download was ever queued; it runs before the WebView is
        // destroyed.
        unregisterDownloadCompleteReceiver();
        if (mWebView != null)
            mWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded; the chrome client acts only on its own file-chooser request
        // code.
        if (mWebChromeClient != null)
            mWebChromeClient.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Without hasBack the key always leaves the activity, even when the WebView has history.
        if (this.hasBack && mWebView != null && mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    /**
     * Null headers use the single-argument load, so callers pass null when no Referer is needed.
     */
    protected void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders){
        if (additionalHttpHeaders != null)
            webView.loadUrl(url, additionalHttpHeaders);
        else
            webView.loadUrl(url);
    }

    /**
     * Always returns true, so the WebView never follows a link on its own: every page that stays
     * here is loaded explicitly through loadUrl, and URLs matching no branch below are simply not
     * opened.
     */
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url != null && url.startsWith("tel:")){
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else if(url != null && !"".equals(url) && url.contains("http://nav.parkguide.example")){
            // Example: a navigation URL ending in "?lat=30.1&lon=120.2&destinationName=X" yields
            // lat "30.1", lon "120.2" and destination "X"; values are not URL-decoded.
            UrlEntity data = parse(url);
            Map<String, String> param = data.params;
            if (param != null) {
                String lat = param.get("lat");
                String lon = param.get("lon");
                String destinationName= param.get("destinationName");
                if (lat != null && lon != null) {
                    try {
                        // The stored location is read as index 0 latitude and index 1 longitude; a
                        // non-numeric value in either pair throws NumberFormatException, which is
                        // caught, so navigation is skipped.
                        String[] loc = SettingPreferences.getInstance().getLocInfo();
                        LatLng sLatLng  = new LatLng(Double.parseDouble(loc[0]),Double.parseDouble(loc[1]));
                        LatLng destlatLng  = new LatLng(Double.parseDouble(lat),Double.parseDouble(lon));
                        MapUtil.openNavigation(sLatLng,destlatLng,"从这里开始",destinationName,this);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }else {
            // A plain alphanumeric scheme other than http/https is not loaded in the WebView
            boolean isValidUrl = true;
            // The text before "://" counts as a foreign scheme only when it is purely alphanumeric
            // and not http or https. Example: "weixin" is foreign; "HTTP" lowercases to http and
            // is valid; "my-app" contains a hyphen, fails the pattern and is treated as loadable.
            if(url != null && url.contains("://")) {
                String symbol = url.substring(0, url.indexOf("://"));
                if(!symbol.isEmpty() && symbol.matches("^[A-Za-z0-9]+$")
                        && !"http".equals(symbol.toLowerCase())
                        && !"https".equals(symbol.toLowerCase())) {
                    isValidUrl = false;
                }
            }
            if(url != null){
                String lowerUrl = url.toLowerCase().trim();
                if (isValidUrl) {
                    // For this payment prefix the Referer header is the decoded redirect_url
                    // parameter, or else the previous page from the history; if neither exists,
                    // nothing is loaded.
                    if (lowerUrl.startsWith("https://wx.tenpay.com")) {
                        String decodedUrlParam = StringsUtil.getUrlParam(url, "redirect_url");
                        decodedUrlParam = StringsUtil.getDecodedStr(decodedUrlParam);
                        if (decodedUrlParam == null || decodedUrlParam.isEmpty())
                            decodedUrlParam = getPreviousUrl();
                        if (decodedUrlParam != null && !decodedUrlParam.isEmpty()) {
                            Map<String, String> additionalHttpHeaders = new HashMap<>();
                            additionalHttpHeaders.put("Referer", decodedUrlParam);
                            loadUrl(view, url, additionalHttpHeaders);
                        }
                    } else {
                        loadUrl(view, url, null);
                    }
                }else{
                    try {
                        // Only these three payment prefixes are handed to another app; any other
                        // foreign scheme is ignored. A missing handler app throws, and the catch
                        // keeps the page in place.
                        if(lowerUrl.startsWith("weixin://wap/pay?prepayid") ||
                           lowerUrl.startsWith("alipays://platformapi/startapp") ||
                           lowerUrl.startsWith("alipayhk://platformapi/startapp")){
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only the text between the first and second "?" is parsed. Each pair splits on "=": "a=b=c"
     * stores a to b, "flag" stores flag to "", and a repeated key keeps its last value. Null or
     * blank input returns an entity with both fields null; "x?" splits to ["x"], so params stays
     * null.
     */
    public  UrlEntity parse(String url) {
        UrlEntity data = new UrlEntity();
        if (url == null ){
            return data;
        }
        url = url.trim();
        if( url.equals("")){
            return data;
        }
        String[] urlParts = url.split("\\?");
        data.baseUrl = urlParts[0];
        if(urlParts.length != 1){
            String[] params = urlParts[1].split("&");
            data.params = new HashMap<String, String>();
            for(String param : params){
                String[] p = param.split("=");
                data.params.put( p[0], p.length > 1 ? p[1] : "");
            }
        }
        return data;
    }

    /**
     * Hook for subclasses, called by WebClient before the default handling for each finished page.
     */
    protected void onPageFinished(WebView view, String url){

    }

    private PermissionManager mPermissionManager;
    /**
     * Created lazily on the first geolocation or camera request; until then
     * onRequestPermissionsResult has nothing to forward to.
     */
    private PermissionManager getPermissionManager(){
        if(mPermissionManager == null){
            mPermissionManager = new PermissionManager(this, null);
        }
        return mPermissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(mPermissionManager != null)
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Grants geolocation to a page once location permission is obtained. Only the latest origin
     * and callback are kept, so a second prompt before the grant replaces the first.
     */
    private class GeoWebChromeClient extends WebChromeClient implements PermissionManager.OnPermissionGrantListener {
        private String origin;
        private GeolocationPermissions.Callback callback;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            this.origin = origin;
            this.callback = callback;
            // The listener is registered on each prompt so a later grant with code 123 reaches
            // onPermissionGrant.
            getPermissionManager().addOnPermissionGrantListener(this);
            // When requestPermissions returns true the page is allowed at once; otherwise the
            // grant waits for onPermissionGrant. invoke(origin, true, false) allows access without
            // the WebView remembering the choice.
            if(getPermissionManager().requestPermissions(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})){
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public void onPermissionGrant(int requestCode) {
            if(requestCode == 123 && callback != null && origin != null){
                callback.invoke(origin, true, false);
            }
        }
    }

    /**
     * Handles page file inputs with two callback slots, one for the API 21 chooser and one for the
     * older openFileChooser; clearValueCallback keeps at most one pending.
     */
    private class FileWebChromeClient extends GeoWebChromeClient {
        private static final int FILE_CHOOSER_REQUEST_CODE = 22;
        private Uri mCaptureUri;
        private ValueCallback<Uri> mUploadMessage;
        private ValueCallback<Uri[]> mUploadMessageApi21;

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Any earlier pending callback is answered with null first, so no request is left
            // unanswered when a new chooser opens.
            clearValueCallback();
            boolean isSuccess;
            try {
                mUploadMessageApi21 = valueCallback;
                toChooser(fileChooserParams.isCaptureEnabled(), fileChooserParams.getAcceptTypes());
                isSuccess = true;
            } catch (ActivityNotFoundException e) {
                mUploadMessageApi21 = null;
                isSuccess = false;
            }
            return isSuccess;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            // Example: capture "camera" or "Camera" enables the camera option; "user" or null does
            // not.
            boolean isCaptureEnabled = capture != null && capture.toLowerCase().contains("camera");
            toChooser(isCaptureEnabled, new String[]{acceptType});
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The API 21 slot is checked first; only one slot is normally set because
            // clearValueCallback runs before a new request.
            if(requestCode == FILE_CHOOSER_REQUEST_CODE) {
                if (mUploadMessageApi21 != null) {
                    handleResultApi21(mUploadMessageApi21, resultCode, data, mCaptureUri);
                    mUploadMessageApi21 = null;
                } else if (mUploadMessage != null) {
                    handleResult(mUploadMessage, resultCode, data, mCaptureUri);
                    mUploadMessage = null;
                }
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        private void handleResultApi21(ValueCallback<Uri[]> valueCallback, int resultCode, Intent data, Uri captureUri) {
            if(valueCallback == null)
                return;
            Uri result = null;
            // A successful result with no data URI, as when the camera wrote to EXTRA_OUTPUT,
            // falls back to the capture URI. Otherwise the platform parser decodes the intent,
            // giving null for a cancel.
            if(resultCode == Activity.RESULT_OK && (data == null || (result = data.getData()) == null)){
                result = captureUri;
            }
            if(result != null){
                valueCallback.onReceiveValue(new Uri[]{result});
            }else{
                valueCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            }
        }

        private void handleResult(ValueCallback<Uri> valueCallback, int resultCode, Intent data, Uri captureUri) {
            if(resultCode == Activity.RESULT_OK){
                // When data is present its URI is used even if null; the capture URI is used only
                // when the whole intent is null.
                valueCallback.onReceiveValue(data != null ? data.getData() : captureUri);
            }else{
                valueCallback.onReceiveValue(null);
            }
        }

        private void clearValueCallback(){
            if (mUploadMessageApi21 != null) {
                mUploadMessageApi21.onReceiveValue(null);
                mUploadMessageApi21 = null;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }

        private void toChooser(boolean isCaptureEnabled, String[] accept){
            // Camera permission must already be granted; if not, pending callbacks are answered
            // null and no chooser is shown.
            if(isCaptureEnabled && !getPermissionManager().requestPermissions(new String[]{Manifest.permission.CAMERA})){
                clearValueCallback();
                return;
            }
            Intent mediaChooser;
            if(arrayContains(accept, "image")){
                mediaChooser = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }else{
                mediaChooser = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
            }
            if(!arrayContains(accept, "/")){
                mediaChooser.setType("*/*");
            }
            Intent chooser = Intent.createChooser(mediaChooser, "请选择");
            // Reset on every request so a capture URI from an earlier chooser is never returned
            // for a later one.
            mCaptureUri = null;
            if(isCaptureEnabled){
                // The photo goes to the public Pictures directory as "IMG_" plus the formatted
                // time and ".jpg"; the camera option is offered as an extra initial intent beside
                // the picker.
                String imagePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
                String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                mCaptureUri = Uri.fromFile(new File(imagePath + fileName));
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, mCaptureUri);
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{capture});
            }

            startActivityForResult(chooser, FILE_CHOOSER_REQUEST_CODE);
        }

        /**
         * Substring test over all entries; a null array, filter or entry simply does not match.
         */
        private boolean arrayContains(String[] accept, String filter) {
            if (accept == null || filter == null)
                return false;
            for (String type : accept) {
                if(type != null && type.contains(filter)){
                    return true;
                }
            }
            return false;
        }
    }

    class chromeClient extends FileWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgressBar != null) {
                // Example: progress 45 shows the bar and sets it; 95 hides it. onPageFinished in
                // WebClient also hides it.
                if (newProgress < 90) {
                    if (mProgressBar.getVisibility() == View.GONE)
                        mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                } else if (mProgressBar.getVisibility() == View.VISIBLE) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title passes through setWebTitle so the fixed-title and URL-as-title rules
            // apply.
            WebViewActivity.this.setWebTitle(title);
        }
    }


    class WebClient extends WebViewClient {

        /**
         * Built on the first certificate error and then reused; while it is showing, later errors
         * do not open another dialog.
         */
        private AlertDialog mSSLAlertDialog;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return WebViewActivity.this.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (handler != null) {
                if (mSSLAlertDialog == null) {
                    mSSLAlertDialog = new AlertDialog.Builder(WebViewActivity.this)
                            .setMessage("当前网站证书不可信，可能是服务器没有配置有效的证书链，无法继续访问。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Either button cancels the load, so a page with an untrusted
                                    // certificate is never shown.
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            }).create();
                }
                if (!mSSLAlertDialog.isShowing())
                    mSSLAlertDialog.show();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Log output is limited to debug builds.
            super.onPageStarted(view, url, favicon);
            if(BuildConfig.DEBUG && !TextUtils.isEmpty(url)) {
                Log.d("Web-Started", url);
            }


            // The title is refreshed at both start and finish; addUrl ignores the repeated URL
            // from the second call.
            setWebTitle(view.getTitle());
            addUrl(url);
        }




        @Override
        public void onPageFinished(WebView view, String url) {
            // The subclass hook runs before the default handling and before the title and history
            // are updated.
            WebViewActivity.this.onPageFinished(view, url);
            super.onPageFinished(view, url);
            if(BuildConfig.DEBUG && !TextUtils.isEmpty(url)) {
                Log.d("Web-Finished", url);
            }
            setWebTitle(view.getTitle());
            addUrl(url);
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Result of parse; both fields stay null for blank input, and params also stays null for a URL
     * without a query.
     */
    public class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }

    private DownloadCompleteReceiver mDownloadCompleteReceiver;
    /**
     * Every download is passed to an external browser as a browsable VIEW intent; a failure to
     * start it is only logged.
     */
    private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            openBrowser(url);
        }

        private void openBrowser(String url) {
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
         * Example: a URL ending in "/report?id=1" with no Content-Disposition and type
         * "application/pdf" gives name "report"; with no type from the name, the extension comes
         * from the server type, giving "report.pdf". The receiver is registered before enqueuing;
         * any failure falls back to the browser.
         */
        private void openDownload(String url, String contentDisposition, String mimeType) {
            boolean result;
            try {
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null) {
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        request.setAllowedOverMetered(true);
                    }
                    request.setVisibleInDownloadsUi(false);
                    request.setAllowedOverRoaming(true);
                    // Transfers are limited to Wi-Fi network types.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                    String fileName = URLUtils.getFileName(url, contentDisposition);
                    String mimeTypeFromFileName = URLUtils.getMimeTypeFromFileName(fileName);
                    if (mimeTypeFromFileName != null && !mimeTypeFromFileName.isEmpty()) {
                        request.setMimeType(mimeTypeFromFileName);
                    } else {
                        fileName = URLUtils.guessFileNameFromMimeType(fileName, mimeType);
                    }
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    registerDownloadCompleteReceiver();
                    downloadManager.enqueue(request);
                    result = true;
                } else {
                    result = false;
                }
            } catch (Exception e) {
                result = false;
            }
            if (!result) {
                openBrowser(url);
            }else {
                showMsg("正在下载文件");
            }
        }
    }

    /**
     * Only one receiver is created; later downloads reuse it and its listener.
     */
    private void registerDownloadCompleteReceiver(){
        if (mDownloadCompleteReceiver == null){
            mDownloadCompleteReceiver = new DownloadCompleteReceiver();
            mDownloadCompleteReceiver.registerReceiver(this, new DownloadCompleteReceiver.OnDownloadCompleteListener() {
                @Override
                public void onDownloadComplete(final Context context, final File file, final String mimeType) {
                    showDialog(context, file, mimeType);
                }

                private void showDialog(final Context context, final File file, final String mimeType) {
                    String fileName = file.getName();
                    new AlertDialog.Builder(context)
                            .setTitle("下载完成")
                            .setMessage("文件“"+fileName+"”下载完成是否前往打开？")
                            .setPositiveButton("前往打开", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        // getUriForFile throws when no provider with this
                                        // authority covers the file; the catch then shows the
                                        // message.
                                        String authority = context.getPackageName() + ".provider";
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
                            .create().show();
                }
            });
        }
    }

    private void unregisterDownloadCompleteReceiver() {
        if (mDownloadCompleteReceiver != null){
            mDownloadCompleteReceiver.unregisterReceiver(this);
        }
    }

    /**
     * Turns a completion broadcast into a File plus MIME type for the listener; unregisterReceiver
     * clears the listener first so late events are ignored.
     */
    private static class DownloadCompleteReceiver extends BroadcastReceiver {

        public interface OnDownloadCompleteListener {
            void onDownloadComplete(Context context, File file, String mimeType);
        }
        private OnDownloadCompleteListener mOnDownloadCompleteListener;

        public void registerReceiver(Context context, OnDownloadCompleteListener onDownloadCompleteListener) {
            mOnDownloadCompleteListener = onDownloadCompleteListener;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
        }

        public void unregisterReceiver(Context context) {
            mOnDownloadCompleteListener = null;
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction()) && mOnDownloadCompleteListener != null){
                // A missing id gives -1, for which the manager finds no file and nothing is
                // reported.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager downloadManager;
                downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (downloadManager != null){
                    String mimeType = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = "*/*";
                    }
                    Uri fileUri = downloadManager.getUriForDownloadedFile(downloadId);
                    if (fileUri != null){
                        File file = null;
                        try {
                            file = uriToFile(context, fileUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The listener is called only when the URI resolves to a file that exists
                        // on disk.
                        if (file != null && file.exists())
                            mOnDownloadCompleteListener.onDownloadComplete(context, file, mimeType);
                    }
                }
            }
        }

        /**
         * File and scheme-less URIs use their path directly; content URIs read the data column of
         * the first row; any other scheme, or a missing column, returns null.
         */
        private File uriToFile(Context context, Uri fileUri) {
            File result = null;
            if (fileUri != null) {
                String scheme = fileUri.getScheme();
                String path = null;
                if (scheme == null)
                    path = fileUri.getPath();
                else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                    path = fileUri.getPath();
                } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                    Cursor cursor = context.getContentResolver().query(fileUri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (columnIndex > -1) {
                                path = cursor.getString(columnIndex);
                            }
                        }
                        cursor.close();
                    }
                }
                if (path != null) {
                    result = new File(path);
                }
            }
            return result;
        }
    }

    public static class URLUtils {
        /**
         * Example: attachment; filename="a b.pdf" gives "a b.pdf" and attachment;filename=x.txt
         * gives "x.txt". The backreference needs matching quotes, and the trailing $ rejects any
         * parameter after the name.
         */
        private static final Pattern CONTENT_DISPOSITION_PATTERN =
                Pattern.compile("attachment;\\s*filename\\s*=\\s*(\"?)([^\"]*)\\1\\s*$",
                        Pattern.CASE_INSENSITIVE);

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
         * Replaces the last extension: "report.bin" with "application/pdf" gives "report.pdf". An
         * unknown non-text type gives extension "", so "report.bin" becomes "report". fileName
         * must be non-null.
         */
        public static String guessFileNameFromMimeType(String fileName, String mimeType) {
            String extension = getExtensionFormMimeType(mimeType);
            int dotIndex = fileName.lastIndexOf('.');
            String name = dotIndex != -1 ? fileName.substring(0, dotIndex) : fileName;
            return name + extension;
        }

        @Nullable
        public static String getMimeTypeFromFileName(String fileName) {
            if (fileName != null && !fileName.isEmpty()) {
                int lastIndex = fileName.lastIndexOf('.');
                // A dot at index 0 or none gives null: ".pdf" yields no type, and "a." has an
                // empty extension.
                if (lastIndex > 0) {
                    String extension = fileName.substring(lastIndex + 1);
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

        private static String getExtensionFormMimeType(String mimeType) {
            String extension = null;
            if (mimeType != null) {
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension != null) {
                    extension = "." + extension;
                }
            }
            // Fallback when the map has no entry: text types other than text/html get ".txt", a
            // null or other type gets "".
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

        /**
         * Prefers the Content-Disposition name, keeping only the part after its last '/'.
         * Otherwise the decoded URL path tail before '?' is used: a URL ending in
         * "/files/a%20b.pdf?x=1" gives "a b.pdf". A path ending in '/' falls through to
         * "downloadfile".
         */
        private static String getFileName(String url, String contentDisposition) {
            String filename = null;
            if (contentDisposition != null && !contentDisposition.isEmpty()) {
                filename = URLUtils.parseContentDisposition(contentDisposition);
                if (filename != null) {
                    int index = filename.lastIndexOf('/') + 1;
                    if (index > 0) {
                        filename = filename.substring(index);
                    }
                }
            }
            if (filename == null || filename.isEmpty()) {
                url = Uri.decode(url);
                if (url != null && !url.isEmpty()) {
                    int queryIndex = url.indexOf('?');
                    if (queryIndex > 0) {
                        url = url.substring(0, queryIndex);
                    }
                    if (!url.endsWith("/")) {
                        int index = url.lastIndexOf('/') + 1;
                        if (index > 0) {
                            filename = url.substring(index);
                        }
                    }
                }
            }
            if (filename == null || filename.isEmpty()) {
                filename = "downloadfile";
            }
            return filename;
        }
    }
}
