/*
 * Hosts a small embedded map page in a WebView and a row of parking service buttons that open
 * other screens. initData sets the map addresses, then initView builds the WebView and loads the
 * mini map. Any navigation inside the mini map is intercepted and opens the full map in a separate
 * WebViewActivity instead. Page geolocation prompts go through a lazily created PermissionManager,
 * which receives the fragment's permission results. The home-service button asks XJJYLinkPresenter
 * for a link, and the presenter answers through onXJJYLinkResult.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.NJWebViewActivity;
import com.lanlatro.epark.R;
import com.lanlatro.epark.base.NJApi;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.interfaces.XJJYLinkContract;
import com.lanlatro.epark.main.model.XJJYLinkModel;
import com.lanlatro.epark.main.presenter.ParkNearPresenter;
import com.lanlatro.epark.main.presenter.XJJYLinkPresenter;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.parking.ui.activity.MoveCarSubmitActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.trinity.utils.ImmerseModeUtils;
import com.lanlatro.epark.trinity.utils.PermissionManager;
import com.lanlatro.epark.util.AppFunctionUtil;

/**
 * Desc 停车服务
 */
public final class ParkServiceFragmentSubNew extends BasisFragment<ParkNearPresenter> implements XJJYLinkContract.IViewSub {
    /**
     * miniMapUrl is shown inline in this fragment, and mapUrl is opened in a separate activity
     * when the mini map is tapped.
     */
    String mapUrl, miniMapUrl;

    @BindView(R.id.ll_localtion_map)
    FrameLayout frameLayout;

    /**
     * Created in code rather than inflated, so it is null until initWebView runs and again after
     * onDestroy; the lifecycle methods check for that.
     */
    WebView webView;

    /**
     * Kept so that onServiceClick can start a link request; results come back to this fragment as
     * the IViewSub view.
     */
    private XJJYLinkPresenter mXJJYLinkPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.nj_fragment_service_near;
    }

    @Override
    public void initPresenter() {
        // addOtherPs registers the extra presenter alongside the fragment's main
        // ParkNearPresenter.
        addOtherPs(mXJJYLinkPresenter = new XJJYLinkPresenter(mContext, this, new XJJYLinkModel()));
    }

    @Override
    protected void initData() {
        // Double.parseDouble throws if either entry is null or not numeric, so the stored location
        // must hold two parseable values at index 0 and 1.
        String[] locInfo = SettingPreferences.getInstance().getLocInfo();
        double longitude = Double.parseDouble(locInfo[0]);
        double latitude = Double.parseDouble(locInfo[1]);

        mapUrl = "http://wechat.citypark.example/wechat/app_map.html";
        miniMapUrl = "http://wechat.citypark.example/wechat/app_map_mini.html";
    }

    @Override
    public void initView(@NonNull View rootView) {
        View titleBar = rootView.findViewById(R.id.title);
        if (titleBar != null) {
            ImmerseModeUtils.fitsStatusBarMargin(getActivity(), titleBar);
        }

        // Depends on initData having already set miniMapUrl; otherwise a null URL would reach
        // loadUrl.
        initWebView(miniMapUrl);
    }

    @Override
    public void onResume() {
        // Resumes the page and WebView timers before the base class resumes, mirroring onPause.
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (webView != null) {
            webView.onPause();
            // pauseTimers acts on all WebViews in the process, which is why onResume must call
            // resumeTimers again.
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loads an empty page and drops history first, then detaches the view from its parent
            // before destroy, and nulls the field so the lifecycle methods skip it afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a WebView that fills frameLayout, so frameLayout must already be bound when this
     * runs.
     */
    private void initWebView(String bearthUrl) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(mContext);
        webView.setLayoutParams(params);
        frameLayout.addView(webView);

        // Clearing the cache here and using LOAD_NO_CACHE below means the map page is fetched from
        // the network on each load.
        webView.clearCache(true);
        webView.setWebChromeClient(new ChromeClient());
        // bearthUrl is passed to the client, but shouldOverrideUrlLoading does not use it.
        webView.setWebViewClient(new WebClient(bearthUrl));

        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);                       //设置javascript
        setting.setBuiltInZoomControls(true);                     //设置缩放控件
        setting.setSupportZoom(true);                             //支持缩放
        setting.setUseWideViewPort(true);                         //支持viewport
        setting.setDisplayZoomControls(false);                    //隐藏原生缩放控件
        setting.setLoadWithOverviewMode(true);                    //设置以概览方式加载页面
        setting.setJavaScriptCanOpenWindowsAutomatically(true);   //设置窗口打开
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);          //设置不加载缓存
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        setting.setDomStorageEnabled(true);                       //设置DOM存储API
        setting.setGeolocationEnabled(true);

        // setMixedContentMode only exists from API 21, hence the version guard.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //允许混合内容
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Loading starts before the scrollbar and bridge changes below, which only affect the view
        // and its JavaScript bridges.
        webView.loadUrl(bearthUrl);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // On API 18 and below, these three JavaScript interfaces are removed from the WebView.
        if (Build.VERSION.SDK_INT <= 18) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    class WebClient extends WebViewClient {
        private String berthUrl;
        /**
         * Created once and reused, so repeated SSL errors show the same dialog instead of stacking
         * new ones.
         */
        private AlertDialog mSSLAlertDialog;

        public WebClient() {
        }

        public WebClient(String berthUrl) {
            this.berthUrl = berthUrl;
        }

        /**
         * Returning true stops the mini map from loading any link itself, so every link tap
         * becomes a jump to mapUrl in WebViewActivity.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 小地图内的任何跳转都打开完整地图
            gotoWebViewMap();
            return true;
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (BuildConfig.DEBUG && !TextUtils.isEmpty(failingUrl)) {
                Log.d("Web-ReceivedError", errorCode + description + failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (handler != null) {
                // The dialog captures the handler from the first error, because later errors reuse
                // the same dialog.
                if (mSSLAlertDialog == null) {
                    mSSLAlertDialog = new AlertDialog.Builder(getContext()).setMessage("当前网站证书不可信，可能是服务器没有配置有效的证书链，无法继续访问。").setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both the confirm and the cancel button call handler.cancel,
                                    // so the load is cancelled whichever button is pressed.
                                    handler.cancel();
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                            dialog.dismiss();
                        }
                    }).create();
                }

                // Avoids calling show again while the dialog is already visible.
                if (!mSSLAlertDialog.isShowing()) {
                    mSSLAlertDialog.show();
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (BuildConfig.DEBUG && !TextUtils.isEmpty(url)) {
                Log.d("Web-Started", url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (BuildConfig.DEBUG && !TextUtils.isEmpty(url)) {
                Log.d("Web-Finished", url);
            }
        }
    }

    /**
     * Bridges page geolocation requests to runtime location permission; origin and callback are
     * kept so an asynchronous grant can answer the earlier prompt.
     */
    private class ChromeClient extends WebChromeClient implements PermissionManager.OnPermissionGrantListener {
        private String origin;
        private GeolocationPermissions.Callback callback;

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);

            this.origin = origin;
            this.callback = callback;
            // The listener is added on each prompt; onPermissionGrant then answers with the most
            // recently stored origin and callback.
            getPermissionManager().addOnPermissionGrantListener(this);
            // If the permission is already held, the result is true and the callback is invoked at
            // once; otherwise the answer arrives later through onPermissionGrant with request code
            // 123.
            boolean isGranted = getPermissionManager().requestPermissions(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

            if (isGranted) {
                // The arguments mean allow for this origin, and false means the grant is not kept
                // across sessions.
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public void onPermissionGrant(int requestCode) {
            // Request code 123 must match the one used in requestPermissions above; the null
            // checks skip grants that arrive before any prompt.
            if (requestCode == 123 && callback != null && origin != null) {
                callback.invoke(origin, true, false);
            }
        }
    }

    @OnClick({R.id.service_near_cdz, R.id.service_near_jtfk, R.id.service_near_yhjy, R.id.service_near_zzyc})
    public void onServiceClick(View view) {
        switch (view.getId()) {
            case R.id.service_near_cdz://智能充电桩
                //跳转去充电桩h5界面
                String chargePileUrl = NJApi.getChargePileUrl();
                WebViewActivity.to(getContext(), chargePileUrl, null, true, true);
                break;
            // Both the traffic fine and move-car buttons fall through to the same branch and open
            // MoveCarSubmitActivity.
            case R.id.service_near_jtfk://交通罚款
            case R.id.service_near_zzyc://移车
                // The activity opens only when isNotLogin returns false.
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    //需先登录
                    MoveCarSubmitActivity.to(getContext());
                }
                break;
            case R.id.service_near_yhjy://预回家园
                if (!AppFunctionUtil.isNotLogin(getActivity(), 10)) {
                    // The stored user phone is used as the token ID, and the request is skipped
                    // when it is null or empty.
                    String tokenId = SettingPreferences.getInstance().getUserPhone();
                    if (mXJJYLinkPresenter != null && tokenId != null && !tokenId.isEmpty()) {
                        mXJJYLinkPresenter.reqXJJYLinkInfo(tokenId);
                    }
                }
                break;
        }
    }

    @Override
    public void onXJJYLinkResult(String xjjyLink) {
        // Empty or null links are ignored, so a failed lookup opens nothing.
        if(xjjyLink != null && !xjjyLink.isEmpty()) {
            NJWebViewActivity.to(getContext(), xjjyLink);
        }
    }

    public void gotoWebViewMap() {
        WebViewActivity.to(mContext, mapUrl);
    }

    private PermissionManager mPermissionManager;

    /**
     * Built on first use with the current activity, so it is created only when the page first asks
     * for location.
     */
    private PermissionManager getPermissionManager() {
        if (mPermissionManager == null) {
            mPermissionManager = new PermissionManager(getActivity(), null);
        }
        return mPermissionManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on only if a manager exists; if none was created, no request was made and
        // there is nothing to deliver.
        if (mPermissionManager != null) {
            mPermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
