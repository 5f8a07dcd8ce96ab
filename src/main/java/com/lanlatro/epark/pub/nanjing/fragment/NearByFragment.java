/*
 * Shows a web page in a WebView and turns navigation requests from that page into driving route
 * planning. The page comes from ApiUrls.getSysUrl() plus a fixed hash route. The page can ask for
 * navigation in two ways: by loading a URL that contains the nav host with lat/lon query
 * parameters, which NavWebViewClient intercepts, or by calling navTapData on the bridge named
 * "android" with JSON. Both paths take the last location from LocationManager as the start and
 * pass start and end to NaviHelper.startDriveRoute. The fragment lifecycle callbacks pause, resume
 * and destroy the WebView alongside the fragment.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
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

import app.log.LogUtils;

import app.util2.StringUtils;

import foundation.base.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NearByFragment extends BaseFragment {
    /**
     * Set in createContentView; the lifecycle methods below null-check it because it stays null
     * until the content view has been created.
     */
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
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);//窗口背景透明
        // Relies on webView already having been assigned by createContentView.
        configureWebView(webView, ApiUrls.getSysUrl() + "/dist/index.html#/Index");


    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
            // pauseTimers acts on JavaScript timers of every WebView in the process, not just this
            // one, so it must stay paired with resumeTimers in onResume.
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


    /**
     * 设置WebView相关属性
     */
    public void configureWebView(WebView webView, String url) {
        // Clearing the cache, including disk files, together with LOAD_NO_CACHE below means the
        // page is fetched from the network on every load.
        webView.clearCache(true);

        webView.setWebViewClient(new NavWebViewClient());
        webView.setWebChromeClient(new ProgressChromeClient());
        WebSettings settings = webView.getSettings();
        //设置支持javascript脚本
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(true); // 是否可缩放
        //设置缩放
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        // 设置字符编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置布局的算法，SINGLE_COLUMN 适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
//        设置可定位
        settings.setGeolocationEnabled(true);

        //开启JavascriptInterface,供js调用原生的方法
        webView.addJavascriptInterface(new JsBridge(), "android");

        if (Build.VERSION.SDK_INT >= 21) {//设置安全策略
//混合模式兼容(Https页面可加载Http图片等被动内容，不加载Http脚本)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Loading comes after the clients, settings and bridge are set, so the first page load
        // already uses them.
        loadUrl(webView, url, null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // On API 18 and below these three interface names are removed; the "android" bridge added
        // above is kept.
        if (Build.VERSION.SDK_INT <= 18) {
            //for security concerns
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

    }


    /**
     * 解析URL
     */
    public UrlParams parseUrl(String url) {
        // A null or blank URL returns a UrlParams whose url and params are both null.
        UrlParams urlParams = new UrlParams();
        if (url == null) {
            return urlParams;
        }
        url = url.trim();
        if ("".equals(url)) {
            return urlParams;
        }
        // Without a query, or with a trailing "?" such as "a?", split yields one element, so
        // params stays null; callers must handle that.
        String[] array = url.split("\\?");
        urlParams.url = array[0];
        if (array.length == 1) {
            return urlParams;
        }

        String[] arrays = array[1].split("&");
        urlParams.params = new HashMap<>();
        for (String str : arrays) {
            String[] temp = str.split("=", 2);
            urlParams.params.put(temp[0], temp.length > 1 ? temp[1] : "");
        }

        return urlParams;
    }

    /**
     * 加载URL
     */
    public void loadUrl(WebView webView, String url, Map<String, String> params) {
        // A non-null map is sent as extra HTTP request headers, not as query parameters.
        if (params != null) {
            webView.loadUrl(url, params);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * URL参数
     */
    public class UrlParams {
        public String url;
        public Map<String, String> params;
    }

    /**
     * Only shouldOverrideUrlLoading adds behaviour; the other overrides just delegate to super.
     */
    class NavWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url == null || "".equals(url)) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // The nav host may appear anywhere in the URL, not only as a prefix; any other URL is
            // left for the WebView to load normally.
            if (!url.contains("http://nav.parkapp.example")) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            LogUtils.debug(tag, "URL跳转：" + url);

            UrlParams urlParams = parseUrl(url);
            // parseUrl leaves params null when there is no query, so an empty map keeps the
            // lookups below from failing.
            Map<String, String> params = urlParams.params != null ? urlParams.params : new HashMap<String, String>();
            String lat = params.get("lat");
            String lon = params.get("lon");
            String destinationName = params.get("destinationName");
            LogUtils.debug(tag, "lat：" + lat);
            LogUtils.debug(tag, "lon：" + lon);
            // Both lat and lon must be non-empty. destinationName is read but not passed on to the
            // route.
            if (!StringUtils.isNullOrEmpty(lat) && !StringUtils.isNullOrEmpty(lon)) {
                AMapLocation myLocation = LocationManager.getInstance().getLastLocation();
                // Without a location fix yet there is no start to route from.
                if (myLocation == null) return true;
                NaviLatLng start = new NaviLatLng(myLocation.getLatitude(), myLocation.getLongitude());
                NaviLatLng end = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                //导航设置
                NaviHelper naviHelper = NaviHelper.getInstance();
                //开始驾车规划
                naviHelper.startDriveRoute(start, end, activity);
                return true;
            }
            return true;
        }
    }

    class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Example: progress 40 shows the bar at 40; progress 100 hides it.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        /**
         * 设置可定位后在这里授权
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            //第二个参数是是否同意定位权限，第三个是是否希望内核记住
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    /**
     * 供H5调用的类
     */
    public class JsBridge {
        /**
         * 导航到H5传入的坐标
         *
         * @param value 含 lat、lng 的JSON
         */
        @JavascriptInterface
        public void navTapData(String value) {
            // JavascriptInterface methods are called on a WebView background thread, not the UI
            // thread, which is why the route start is posted with runOnUiThread below.
            try {
                LogUtils.info(tag, "value:" + value);
                JSONObject jsonObject = new JSONObject(value);
                // This path uses the key "lng", while the URL path uses "lon". A missing key makes
                // getString throw a JSONException; numeric values are returned as text. Example:
                // {"lat":"32.05","lng":"118.78"}.
                String lat = jsonObject.getString("lat");
                String lng = jsonObject.getString("lng");
                LogUtils.info(tag, "lat:" + lat + "lng:" + lng);
                AMapLocation myLocation = LocationManager.getInstance().getLastLocation();
                // Without a location fix yet there is no start to route from.
                if (myLocation == null) return;
                NaviLatLng start = new NaviLatLng(myLocation.getLatitude(), myLocation.getLongitude());
                NaviLatLng end = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                //导航设置
                NaviHelper naviHelper = NaviHelper.getInstance();
                //开始驾车规划
                Activity screen = activity;
                // The local copy lets the lambda use the same Activity that was null-checked; when
                // activity is null, no route is started.
                if (screen != null) screen.runOnUiThread(() -> naviHelper.startDriveRoute(start, end, screen));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
