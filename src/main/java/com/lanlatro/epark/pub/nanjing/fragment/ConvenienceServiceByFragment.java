/*
 * Shows the convenience-service web page from the system URL in a WebView and lets that page start
 * driving navigation in the app. setupWebView configures the WebView and installs three helpers:
 * NavigationWebViewClient catches special links, ProgressChromeClient drives the progress bar and
 * answers location prompts, and JsBridge is exposed to the page's scripts. A page can start
 * navigation in two ways: a link that contains the fixed navigation address with lat and lon query
 * parameters, read through parseUrl, or a script call to navTapData with JSON. Both routes start
 * from LocationManager's last known location and hand the route to NaviHelper. The lifecycle
 * methods pause, resume and destroy the WebView together with the fragment.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.lanlatro.epark.pub.nanjing.R;

import app.http.response.ApiUrls;
import app.galdelio.map.LocationManager;
import app.galdelio.map.NaviHelper;

import app.util2.StringUtils;

import app.log.LogUtils;

import foundation.base.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**这里用来展示便捷服务页面*/
public class ConvenienceServiceByFragment extends BaseFragment {
    public WebView webView;
    public ProgressBar progressBar;


    @Override
    public View createContentView() {
        View view = inflate2(R.layout.fragment_nearby);
        webView = (WebView) view.findViewById(R.id.web_view);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Changes the pixel format of the host activity's whole window, not only this fragment's
        // view.
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setupWebView(webView, ApiUrls.getSysUrl() + "/dist/index.html#/convenienceService");
    }
    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before createContentView assigned the
        // WebView.
        if(webView != null)
            webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
            // pauseTimers is process-wide in Android, so it pauses JavaScript timers for every
            // WebView, and onResume must call resumeTimers to undo it.
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    public void setupWebView(WebView webView, String url) {
        // Clearing the cache, disk files included, together with LOAD_NO_CACHE below, means the
        // page is fetched from the network on every load.
        webView.clearCache(true);
        //			URL跳转事件监听接口
        webView.setWebViewClient(new NavigationWebViewClient());
        //			页面加载进度条监听接口
        webView.setWebChromeClient(new ProgressChromeClient());
        //			支持H5页面加载
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        //			设置缩放
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//js可以自动打开窗口
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//告诉WebView以可适应显示的方式显示页面，这种方式将使页面的布局结构可以重新编排，以便使它适应窗体  setLayoutAlgorithm
        // 使用localStorage则必须打开
        settings.setDomStorageEnabled(true);
        // 排除安全隐患
        settings.setSavePassword(false);
        settings.setGeolocationEnabled(true);
        // Page scripts reach JsBridge as the global object android; on API 17 and later only
        // methods marked @JavascriptInterface are callable.
        webView.addJavascriptInterface(new JsBridge(), "android");
        if (Build.VERSION.SDK_INT >= 21) {
            // Mode 1 is MIXED_CONTENT_NEVER_ALLOW, so secure pages load no plain http resources;
            // the setting only exists from API 21.
            settings.setMixedContentMode(1);
        }
        // Passes no headers, so loadUrl takes the plain single-argument path.
        loadUrl(webView, url, null);
        webView.setHorizontalScrollBarEnabled(false);// 去除滚动条白边
        webView.setVerticalScrollBarEnabled(false);
        // Older platform WebViews register these three interfaces on their own; they are removed
        // here on API 18 and below.
        if (Build.VERSION.SDK_INT <= 18) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    /**
     * A null header map selects the overload without headers; a non-null map, even an empty one,
     * is sent through the header overload.
     */
    public void loadUrl(WebView webView, String url, Map<String, String> headParams) {
        if(headParams != null){
            webView.loadUrl(url, headParams);
        }else{
            webView.loadUrl(url);
        }
    }

    /**
     * 解析URL，获取URL中？前面的地址和各个参数，仅限一级解析，参数中包含多级分隔符，不再解析
     */
    public class ParsedUrl {
        /**
         * Text before the first '?', or null when the URL was null or blank.
         */
        public String path;
        /**
         * Stays null when the URL has no '?', so callers must check for null before reading it.
         */
        public Map<String, String> params;
    }

    private boolean isSysOrigin(String origin) {
        if (StringUtils.isNullOrEmpty(origin)) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri sysUri = Uri.parse(ApiUrls.getSysUrl());
        return originUri.getHost() != null
                && originUri.getHost().equalsIgnoreCase(sysUri.getHost())
                && originUri.getScheme() != null
                && originUri.getScheme().equalsIgnoreCase(sysUri.getScheme())
                && portOf(originUri) == portOf(sysUri);
    }

    private int portOf(Uri uri) {
        int port = uri.getPort();
        if (port != -1) {
            return port;
        }
        // getPort returns -1 when the URL has no explicit port; https then counts as 443 and any
        // other scheme as 80.
        return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
    }

    /**
     * Trims, splits once on '?' and reads only the first two parts, so text after a second '?' is
     * dropped. Each pair splits at its first '=' only: "x?lat=1&lon=2=3&f" gives path "x" with lat
     * "1", lon "2=3" and f "". A repeated key keeps its last value, and values are not
     * URL-decoded.
     */
    public ParsedUrl parseUrl(String url) {
        ParsedUrl parsedUrl = new ParsedUrl();
        if (url == null) {
            return parsedUrl;
        }
        url = url.trim();
        if (url.equals("")) {
            return parsedUrl;
        } else {
            String[] urlParts = url.split("\\?");
            parsedUrl.path = urlParts[0];
            if (urlParts.length == 1) {
                return parsedUrl;
            } else {
                String[] pairs = urlParts[1].split("&");
                parsedUrl.params = new HashMap();
                for (String attr : pairs) {
                    String[] keyValue = attr.split("=", 2);
                    parsedUrl.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
            }
        }
        return parsedUrl;
    }





















    /**
     * URL跳转事件监听接口
     */
    class NavigationWebViewClient extends WebViewClient {
        /**
         * Only shouldOverrideUrlLoading adds behaviour; the other overrides just call the default.
         */
        public NavigationWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView view, String url) {//网页加载完成时
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//网页加载时，最先执行
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Null or empty URLs go to the default handling.
            if(url == null || "".equals(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Matches the navigation address anywhere in the URL. Returning true keeps the WebView
            // from loading the link even when lat or lon are missing and no route starts.
            if (url.contains("http://nav.example")) { //	协定跳转处理
                LogUtils.debug(tag, "URL跳转：" + url);
                ConvenienceServiceByFragment.ParsedUrl parsedUrl = parseUrl(url);
                // A link without a query gives null params; the empty map makes every lookup null,
                // so the coordinate check below fails quietly.
                Map<String, String> params = parsedUrl.params != null ? parsedUrl.params : new HashMap<String, String>();
                String lat = params.get("lat");
                String lon = params.get("lon");
                String destinationName = params.get("destinationName");
                LogUtils.debug(tag,"lat："+lat);
                LogUtils.debug(tag,"lon："+lon);
                if(!StringUtils.isNullOrEmpty(lat) && !StringUtils.isNullOrEmpty(lon)){
                    AMapLocation aMapLocation = LocationManager.getInstance().getLastLocation();
                    // The route starts from the last known device location held by
                    // LocationManager; without a fix yet there is no start to route from.
                    if (aMapLocation == null) return true;
                    NaviLatLng startLatlon = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    // Non-numeric lat or lon throws NumberFormatException out of this method;
                    // nothing here catches it.
                    NaviLatLng endLatlon = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                    // WebViewClient callbacks run on the UI thread, so the route starts directly,
                    // unlike in navTapData.
                    NaviHelper.getInstance().startDriveRoute(startLatlon,endLatlon,activity);
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }


    }

    /**
     * 网页加载进度条监听接口
     */
    class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
            super();
        }
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //仅允许本系统页面的地理位置权限
            callback.invoke(origin, isSysOrigin(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides once loading reaches 100 and shows the current percent at any other
            // value.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

    }

    /**
     * 用于js调用android的接口
     */
    public class JsBridge {
        @JavascriptInterface
        public void navTapData(String value) {
            try {
                LogUtils.info(tag,"value:"+value);
                JSONObject object = new JSONObject(value);
                String lat = object.getString("lat");
                String lng = object.getString("lng");
                LogUtils.info(tag,"lat:"+lat+"lng:"+lng);
                AMapLocation aMapLocation = LocationManager.getInstance().getLastLocation();
                // Without a location fix yet there is no start to route from.
                if (aMapLocation == null) return;
                NaviLatLng startLatlon = new NaviLatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                NaviLatLng endLatlon = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                // Bridge calls arrive on a WebView background thread, so the route is posted to
                // the UI thread. The activity is copied into a local variable so the lambda uses
                // the value checked here; when the fragment has no activity, no route starts.
                Activity screen = activity;
                if (screen != null) screen.runOnUiThread(() -> NaviHelper.getInstance().startDriveRoute(startLatlon,endLatlon,screen));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }
}
