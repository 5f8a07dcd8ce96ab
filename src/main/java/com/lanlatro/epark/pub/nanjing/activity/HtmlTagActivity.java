/*
 * Shows a web page whose address, title and optional share image come from the launching Intent,
 * and lets that page call native code through a JsBridge registered under the name "android".
 * Bridge methods parse JSON from the page into models, start driving navigation, open other
 * screens, ask BaseModel1 for payment methods and build the payment dialogs. The callbacks and
 * listeners they create are handed the bridge or the activity and call back into the public
 * methods below, such as showPayDialog, selectPayWay and shareUnionUrl. Views such as payDialog,
 * payButton and the option icons are shared fields, so a dialog layout must be inflated before
 * selectPayWay or payButton is used. A file request from the page waits in uploadMessageAboveL
 * until a camera or album result arrives with request code 100; every other activity result is
 * read as a payment outcome.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5Model;
import com.lanlatro.epark.pub.nanjing.model.H5PayModel;
import com.lanlatro.epark.pub.nanjing.model.H5ShareMonthPayModel;
import com.lanlatro.epark.pub.nanjing.model.H5SharePayModel;
import com.lanlatro.epark.pub.nanjing.model.UnionModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.arrears.ui.PaySelectAdapter;
import app.http.response.ApiUrls;
import app.callback.ExpandsItemClickListener;
import app.callback.MiniProgramPayListener;
import app.callback.HtmlPayCallback;
import app.callback.HtmlTagItemClickListener;
import app.callback.HtmlTagSelectListener;
import app.callback.MonthlyPayClickListener;
import app.callback.MonthlyPayUnionPayOptionListener;
import app.callback.MonthlyPayWxOptionListener;
import app.callback.MonthlyPayAlipayOptionListener;
import app.callback.PayButtonClickListener;
import app.callback.PayClickListener;
import app.callback.PayConfirmClickListener;
import app.callback.PayMethodsCallback;
import app.callback.ShareMonthPayCallback;
import app.callback.SharePayCallback;
import app.callback.PayMethodUnionPayListener;
import app.callback.WebValueCallback;
import app.callback.PayMethodWxListener;
import app.callback.PayMethodAlipayListener;
import app.model.holder.CodeHolder;
import app.model.holder.Placeholder;
import app.galdelio.map.LocationManager;
import app.galdelio.map.NaviHelper;
import app.dialog.Navigator;
import app.share.ShareDialog;
import app.parking.client.shared.core.util.PhotoPicker;
import app.util.UrlBuilder;
import app.wechat.WeChatInstallChecker;

import com.google.gson.Gson;

import app.validation.DialogUtils;
import app.log.LogUtils;
import ui.ToastUtil;
import app.util2.AppUtils;
import app.util2.JsonUtils;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

import foundation.base.activity.BaseActivity;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用html页
 */
public class HtmlTagActivity extends BaseActivity {
    /**
     * Set in createContentView and nulled in onDestroy; onPause and onResume check for null before
     * touching it.
     */
    public WebView webView;
    /**
     * Read from the "detailurl" extra in onCreate, loaded into the WebView and also passed to the
     * share dialog.
     */
    public String detailUrl;
    public ShareDialog shareHelper;
    public String imgUrl;
    public AlertDialog authDialog;
    public BottomPopup photoDialog;
    public String title;
    /**
     * Where the camera writes its photo; returned to the page when the camera result carries no
     * data of its own.
     */
    public Uri cameraUri;
    /**
     * Single-Uri form of a pending file request; answered once in onActivityResult or by the
     * cancel button, then cleared.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Callback the WebView passes to onShowFileChooser; answered exactly once, with Uris or null,
     * and then set back to null.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Taken from the page's JSON in webBack and goTapDataFn; while it is non-empty, every onResume
     * asks UserModel for that order's state.
     */
    public String userNo;
    /**
     * One dialog reused by all payment flows; it holds either dialog_pay (three fixed options) or
     * dialog_pay_select (a list). Each builder looks for a view unique to its own layout
     * (wxPayContainer or listView) to decide whether to inflate again.
     */
    public AlertDialog payDialog;
    /**
     * Holds 1, 2 or 3 as set by selectPayWay; the dialog_pay builders start at 2.
     */
    public int payWay = 1;//支付方式
    /**
     * Updated together with payWay in selectPayWay; "WX_APP" goes with option 1.
     */
    public String payWayCode = "";
    public PaySelectAdapter payAdapter;
    public ListView payListView;
    public Button payButton;
    public RelativeLayout wxPayContainer;
    public RelativeLayout zfbPayContainer;
    public RelativeLayout unionPayContainer;
    public ImageView aliIcon;
    public ImageView weixinIcon;
    public ImageView unionIcon;
    /**
     * When set, it is told through onExitReceived that the activity is being destroyed.
     */
    public HtmlTagActivity.ExitReceiver exitReceiver;

    @Override
    public View createContentView() {
        View v = inflateLayout(R.layout.activity_html);
        webView = v.findViewById(R.id.wvContent);
        return v;
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // The share dialog is created only once, then given the current image URL, page URL and
        // title.
        if (shareHelper == null) {
            shareHelper = new ShareDialog(this);
        }
        shareHelper.share(this, imgUrl, detailUrl, title, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive CodeHolder results; onDestroy unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // From Android P, WebView data directories cannot be shared between processes, so a
        // process other than the main package process gets its own suffix, its process name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = AppUtils.getProcessName(context);
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        title = getIntent().getStringExtra("title");
        detailUrl = getIntent().getStringExtra("detailurl");
        LogUtils.debug(TAG,detailUrl);
        imgUrl = getIntent().getStringExtra("imgUrl");
        // With a share image the title is blank and a share icon sits on the right; with only a
        // title it is shown, except the privacy policy title, which stays blank. With neither
        // extra, no title text or left button is set here.
        if (!StringUtils.isNullOrEmpty(imgUrl)) {
            setTitleText("");
            setRightButtonIcon(R.mipmap.ic_share_black);
            setLeftButton();
        } else if (!StringUtils.isNullOrEmpty(title)) {
            if (title.equals("APP隐私政策H5页面")){
                setTitleText("");
            }else {
                setTitleText(title);
            }
            setLeftButton();
        }
        // Drops the interfaces that older system WebViews register on their own; pages reach
        // native code through the bridge added below.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setAllowFileAccess(false);//不允许访问文件
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮
        settings.setSupportZoom(true);// 支持缩放
        settings.setUseWideViewPort(true);// 使用宽视口
        settings.setDisplayZoomControls(false);//隐藏webView缩放按钮
        settings.setLoadWithOverviewMode(true);// 页面适配手机屏幕
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过Js打开新窗口
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setGeolocationEnabled(true);
        // LOAD_NO_CACHE fetches every page from the network instead of the HTTP cache, so payment
        // and order pages are never stale.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        // The JVM's http.agent property replaces the WebView's default user agent string.
        String ua = System.getProperty("http.agent");
        settings.setUserAgentString(ua);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);//启用DOM存储
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        // Each @JavascriptInterface method of JsBridge becomes callable from page script as
        // android.methodName(...).
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(detailUrl);
        // 拦截WebView中的下载事件，交给手机浏览器处理
        webView.setDownloadListener(new DownloadHandler());
        // From Lollipop, http resources inside an https page are blocked rather than loaded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private class ChromeClient extends WebChromeClient {

        /**
         * Returning true tells the WebView the app now owns filePathCallback, which must later be
         * called once with Uris or null before the page can open another chooser.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtils.debug(TAG, "onShowFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)");
            uploadMessageAboveL = filePathCallback;
            showPhotoDialog();
            return true;
        }
    }

    /**
     * The base hook does nothing; a subclass overrides onExitReceived to react when the activity
     * is destroyed.
     */
    private static abstract class ExitReceiver extends BroadcastReceiver {
        public void onExitReceived(Context receivedContext) {
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100) {
            if (null == uploadMessageAboveL) return;
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                showToast("正在上传，请稍后……");
                if (intent == null || (intent.getData() == null && intent.getClipData() == null)) {
                    results = new Uri[]{cameraUri};
                } else {
                    String datas = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A data string wins over clip data, so an intent carrying both yields only
                    // that one Uri.
                    if (datas != null) {
                        results = new Uri[]{Uri.parse(datas)};
                    }
                }
            } else {
                showToast("没有选择图片！");
            }
            // The callback is answered and then cleared, so a later result with code 100 does
            // nothing for this request.
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
    }

    /**
     * Request code 100 is the photo pick started from showPhotoDialog; any other code is read as a
     * payment SDK result carrying a "pay_result" extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // With no pending file request there is nothing to answer, so the result is ignored.
            if (uploadMessage == null && uploadMessageAboveL == null) return;
            Uri uri = null;
            if (resultCode == RESULT_OK) {
                // This single Uri is used only for uploadMessage; the array callback works out its
                // own results in handleFileResult.
                uri = data == null || data.getData() == null ? cameraUri : data.getData();
            }

            // When both callbacks are pending, the array form is answered and uploadMessage stays
            // pending.
            if (uploadMessageAboveL != null) {
                handleFileResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(uri);
                uploadMessage = null;

            }
        } else { //支付
            LogUtils.debug(TAG,"---onActivityResult---");
            // A payment result without data returns early, showing no toast and leaving the pay
            // button as it is.
            if (data == null) {
                return;
            }
            // 支付返回的结果：success，fail，cancel
            final String message = "";
            // Expects the result intent to carry a "pay_result" string of success, fail or cancel,
            // compared ignoring case.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                if (!StringUtils.isNullOrEmpty(title) && title.equals("")) {
                    showAuthDialog();
                } else if (!StringUtils.isNullOrEmpty(title) && title.equals("")) {
                    showToast("");
                }
            } else if (str.equalsIgnoreCase("fail")) {
                //支付失败才能再次点击支付。支付成功不可以再次点击支付
                payButton.setEnabled(true);
            } else if (str.equalsIgnoreCase("cancel")) {
                //支付失败才能再次点击支付。支付成功不可以再次点击支付
                payButton.setEnabled(true);
            }
            showToast(message);
        }
    }

    @Subscribe
    public void onEventMainThread(CodeHolder holder) {
        switch (holder.getCode()) {
            case 0:
                showToast("");
                org.greenrobot.eventbus.EventBus.getDefault().post(new Placeholder());
                showAuthDialog();
                break;
            case -1:
                showToast("");
                payButton.setEnabled(true);
                break;
            case -2:
                showToast("");
                payButton.setEnabled(true);
                break;

        }
    }
    /**
     * A blank document and cleared history stop the page before the view is detached and
     * destroyed. Nulling webView lets later lifecycle calls skip it. The exit hook and the
     * EventBus unregister run last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        unregisterExitReceiver();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Back first walks back through the page history; only when the WebView cannot go back does
     * the activity handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * pauseTimers pauses JavaScript timers for every WebView in the process, not just this one;
     * onResume restarts them.
     */
    @Override
    public void onPause() {
        if (null != webView) {
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    /**
     * Coming back from a payment app triggers an order-state query with "0" for the saved userNo;
     * HtmlPayCallback handles the reply.
     */
    @Override
    public void onResume() {
        if (null != webView) {
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
        //查询订单支付状态
        if (!StringUtils.isNullOrEmpty(userNo)) {
            new UserModel(new HtmlPayCallback(this)).searchOrderState(context, userNo,"0");

        }
    }

    public class PageClient extends WebViewClient {

        /**
         * Turns image loading back on if it was off, caps image widths, then runs a script whose
         * result goes to WebValueCallback.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            injectImageStyle();
            view.evaluateJavascript("",new WebValueCallback(this));
        }

        /**
         * The handler is cancelled on any certificate error, so a page with a bad certificate is
         * not shown.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
            super.onReceivedSslError(view, handler, error);
        }

        /**
         * Decides how each navigation is handled. Outside schemes go to other apps through
         * ACTION_VIEW, and the WebView loads the rest itself. Returning true means the WebView
         * does not load the URL on its own.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            WebView.HitTestResult hitTestResult = webView.getHitTestResult();
            // A non-empty URL with no hit-test result is swallowed: true is returned and nothing
            // loads.
            if (!StringUtils.isNullOrEmpty(url) && hitTestResult == null) {
                return true;
            }
            LogUtils.debug(TAG, url+"");

            try {
                if (url.startsWith("")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // 处理微信支付协议
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                // Other URLs are loaded with a Referer header added.
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", "http://wxpay.wxutil.com");//微信支付
                view.loadUrl(url,extraHeaders);
            } catch (Exception e) {
                return false;
            }
            // A URL not ending in .pdf is then loaded a second time, without the extra header; a
            // .pdf URL keeps only the load with the header.
            if (!url.endsWith(".pdf")) {
                view.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Every download the page starts goes to an outside app by its URL; user agent, MIME type and
     * length are ignored.
     */
    private class DownloadHandler implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            openExternalUrl(url);
        }

        /**
         * The default link takes any link and passes it to an application chosen by
         * the mobile system.
         */
        public final void openExternalUrl(String url) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                // With no app able to open the URL, the failure is only logged and the page stays
                // as it is.
                e.printStackTrace();
            }
        }

    }

    /**
     * Methods called from page script run on a WebView background thread, not the UI thread, which
     * is why dialogs and navigation are posted with runOnUiThread.
     */
    public class JsBridge {
        // The page this bridge serves; its listeners and callbacks reach the activity through it.
        public final HtmlTagActivity activity = HtmlTagActivity.this;
        // 导航
        @JavascriptInterface
        public void navTapData(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value);
                // Expects string fields "lat" and "lng"; for example {"lat":"1.5","lng":"2.5"}
                // routes from the last known location to (1.5, 2.5). A missing key or a
                // non-numeric value is logged and nothing starts.
                JSONObject jsonObject = new JSONObject(value);
                String lat = jsonObject.getString("lat");
                String lng = jsonObject.getString("lng");
                LogUtils.debug(TAG, "lat:" + lat + "lng:" + lng);
                AMapLocation lastLocation = LocationManager.getInstance().getLastLocation();
                // Without a location fix yet there is no start to route from.
                if (lastLocation == null) return;
                NaviLatLng start = new NaviLatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                NaviLatLng end = new NaviLatLng(Double.parseDouble(lat), Double.parseDouble(lng));
                runOnUiThread(() -> NaviHelper.getInstance().startDriveRoute(start, end, context));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

        }

        // 进入车辆页
        @JavascriptInterface
        public void linkCarList() {
            openActivity(MyCarListActivity.class);
        }

        // 进入认证页
        @JavascriptInterface
        public void linkAuth() {
            openActivity(UserAuthActivity.class);
        }


        @JavascriptInterface
        public void tokenOff() {
            showToast("");
            // Clears the login through AppContext, then opens the login screen with the back stack
            // cleared and this activity finished.
            AppContext.getInstance().logout();
            openActivityClearTopAndFinish(LoginActivity.class);

        }

        // 单次支付
        @JavascriptInterface
        public void payData(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value);
                JSONObject jsonObject = new JSONObject(value);
                // optJSONObject gives null when "bizContent" is missing; the whole JSON still maps
                // into H5PayModel. Both go to PayMethodsCallback, and payment methods are queried
                // by the model's goods type and park code.
                final JSONObject yamlObj = jsonObject.optJSONObject("bizContent");
                H5PayModel h5PayModel = JsonUtils.fromJsonObject(jsonObject, H5PayModel.class);
                new BaseModel1(new PayMethodsCallback(this, yamlObj, h5PayModel)).queryByClientAndGoodsType(h5PayModel.getGoodsType(), h5PayModel.getParkCode());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }



        @JavascriptInterface
        public void webBack(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value.toString());
                JSONObject jsonObject = new JSONObject(value.toString());
                H5Model h5Model = JsonUtils.fromJsonObject(jsonObject, H5Model.class);
                // Saved before the branch so onResume can query this order's state even when the
                // pay flow goes elsewhere.
                userNo = h5Model.getUserNo();
                LogUtils.debug(TAG, "h5Model:" + h5Model.toString());
                // Depending on the region code, the page either gets the native three-option
                // dialog or, in the else branch, opens the page URL in CEBWebActivity.
                if (StringUtils.isNullOrEmpty(h5Model.getRegionCode())
                        || !"".equals(h5Model.getRegionCode())) {
                    runOnUiThread(() -> {
                        // A dialog is inflated again when none exists or when payDialog holds the
                        // list layout. Otherwise it is reused, and only the pay button's listener
                        // is swapped for this model.
                        if (payDialog == null || payDialog.findViewById(R.id.wxPayContainer) == null) {
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
                            wxPayContainer = view.findViewById(R.id.wxPayContainer);
                            zfbPayContainer = view.findViewById(R.id.zfbPayCcontainer);
                            unionPayContainer = view.findViewById(R.id.unionPayCcontainer);
                            aliIcon = view.findViewById(R.id.aliIcon);
                            weixinIcon = view.findViewById(R.id.weixinIcon);
                            unionIcon = view.findViewById(R.id.unionIcon);
                            payButton = view.findViewById(R.id.btPay);
                            //初始化悬浮窗ui
                            selectPayWay(2);
                            wxPayContainer.setOnClickListener(new PayMethodWxListener(this));
                            zfbPayContainer.setOnClickListener(new PayMethodAlipayListener(this));
                            unionPayContainer.setOnClickListener(new PayMethodUnionPayListener(this));
                            payDialog = DialogUtils.createAlertDialog(context, view);
                        }
                        payButton.setOnClickListener(new MiniProgramPayListener(this, h5Model));
                        if (!payDialog.isShowing()) {
                            payDialog.show();
                            // After the dialog is shown, its width is set to the screen width
                            // minus 200 pixels, centred.
                            DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
                        }
                    });

                } else {
                    // 跳转网页支付
                    if (!StringUtils.isNullOrEmpty(h5Model.getUrl())) {
                        // The page's own URL is passed under the "url" key; with an empty URL only
                        // a toast appears.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", h5Model.getUrl());
                        ((BaseActivity) context).readyGo(CEBWebActivity.class, bundle);
                    } else {
                        showToast("暂时无法支付");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * 共享月卡缴费
         */
        @JavascriptInterface
        public void shareMonthCardPay(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value);
                // Gson maps the raw string straight into the model; any failure, including
                // malformed JSON, is only logged.
                H5ShareMonthPayModel shareMonthPayModel = new Gson().fromJson(value, H5ShareMonthPayModel.class);
                // ShareMonthPayCallback receives the methods found for this goods type and park
                // code.
                new BaseModel1(new ShareMonthPayCallback(this, shareMonthPayModel)).queryByClientAndGoodsType(shareMonthPayModel.getGoodsType(), shareMonthPayModel.getParkCode());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 共享车位缴费
         */
        @JavascriptInterface
        public void shareAddPay(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value);
                H5SharePayModel sharePayModel = new Gson().fromJson(value, H5SharePayModel.class);
                // Same flow as shareMonthCardPay, but with the shared-space model and
                // SharePayCallback.
                new BaseModel1(new SharePayCallback(this, sharePayModel)).queryByClientAndGoodsType(sharePayModel.getGoodsType(), sharePayModel.getParkCode());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 月租缴费
         */
        @JavascriptInterface
        public void ycylMonthPayData(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value.toString());
                final JSONObject jsonObject = new JSONObject(value);
                // "carnum", "orderId" and "titleInfo" are required; a missing key throws
                // JSONException and no dialog appears.
                String carnum = jsonObject.getString("carnum");
                String orderId = jsonObject.getString("orderId");
                String titleInfo = jsonObject.getString("titleInfo");
                String payway = "2";
                LogUtils.debug(TAG, "carnum:" + carnum + "orderId:" + orderId + "titleInfo:" + titleInfo + "payway:" + payway);
                runOnUiThread(() -> {
                    if (payDialog == null || payDialog.findViewById(R.id.wxPayContainer) == null) {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay, null);
                        wxPayContainer = view.findViewById(R.id.wxPayContainer);
                        zfbPayContainer = view.findViewById(R.id.zfbPayCcontainer);
                        unionPayContainer = view.findViewById(R.id.unionPayCcontainer);
                        aliIcon = view.findViewById(R.id.aliIcon);
                        weixinIcon = view.findViewById(R.id.weixinIcon);
                        unionIcon = view.findViewById(R.id.unionIcon);
                        payButton = view.findViewById(R.id.btPay);
                        //初始化悬浮窗ui
                        selectPayWay(2);
                        // The three options use the monthly-pay listeners rather than the ones
                        // webBack installs, which is why webBack and this method each set their
                        // listeners.
                        wxPayContainer.setOnClickListener(new MonthlyPayWxOptionListener(this));
                        zfbPayContainer.setOnClickListener(new MonthlyPayAlipayOptionListener(this));
                        unionPayContainer.setOnClickListener(new MonthlyPayUnionPayOptionListener(this));
                        payDialog = DialogUtils.createAlertDialog(context, view);
                    }
                    // The click listener is replaced on every call, so it always carries this
                    // call's car, order and title, with pay way "2".
                    payButton.setOnClickListener(new MonthlyPayClickListener(this, carnum, orderId, titleInfo, "2"));
                    if (!payDialog.isShowing()) {
                        payDialog.show();
                        DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        //主动调起小程序
        @JavascriptInterface
        public void goTapDataFn(String value) {
            try {
                LogUtils.debug(TAG, "value:" + value.toString());
                JSONObject jsonObject = new JSONObject(value.toString());
                H5Model h5Model = JsonUtils.fromJsonObject(jsonObject, H5Model.class);
                userNo = h5Model.getUserNo();
                LogUtils.debug(TAG, "h5Model:" + h5Model.toString());
                // Without WeChat installed only a toast is shown, though userNo has already been
                // saved for onResume.
                if (WeChatInstallChecker.isInstalled(context)) {
                    IWXAPI api = WXAPIFactory.createWXAPI(context, "");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "";  // 填小程序原始id
                    // The parameters become the mini program path's query string; HashMap
                    // iteration order is not fixed, so their order in the path can vary.
                    Map<String, Object> para = new HashMap<>();
                    para.put("transType", "01");
                    para.put("canal", "");
                    para.put("canalType", "15");
                    para.put("itemCode", h5Model.getItemCode());
                    para.put("userNo", h5Model.getUserNo());
                    LogUtils.debug(TAG, "para:" + para.toString());
                    req.path = UrlBuilder.appendParams("/singlePay/pages/router/index", para);                  //拉起小程序页面的可带参路径
                    // Targets the released build of the mini program, not a development or trial
                    // build.
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                    api.sendReq(req);
                }else {
                    ToastUtil.instance.show("您还没有安装微信，请先安装微信客户端");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts a UnionPay payment with the given string as its transaction argument; the outcome
     * comes back to onActivityResult as "pay_result".
     */
    public final void shareUrl(String url) {
        com.unionpay.UPPayAssistEx.startPay(this, null, null, url, "");
        LogUtils.debug(TAG, "" + url);

    }

    /**
     * Works like a radio group: only the chosen option's icon gets the selected drawable. Requires
     * the dialog_pay icons to have been found first. A value other than 1 to 3 updates payWay but
     * leaves the icons and payWayCode unchanged.
     */
    public final void selectPayWay(int payWay) {
        this.payWay = payWay;
        if (payWay == 1) {
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            //微信app支付
            payWayCode = "WX_APP";

        } else if (payWay == 2) {
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            payWayCode = "";
        } else if (payWay == 3) {
            weixinIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIcon.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIcon.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            payWayCode = "";
        }

    }

    /**
     * 限制网页图片宽度，适配屏幕
     */
    public final void injectImageStyle() {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i];   " +
                "    img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    public final void showPhotoDialog() {
        // A new popup is built on every request; setCancelable(false) keeps it from being
        // dismissed without one of the three choices being handled.
        this.photoDialog = new BottomPopup(context, R.style.BottomScheme, R.layout.layout_select_photo);
        photoDialog.setAnimationStyle(R.style.AnimationBottomFade);
        photoDialog.setCancelable(false);
        // Back closes the dialog as 取消 does: the page's file request is answered with no file.
        photoDialog.dialog.setOnCancelListener(dialog -> photoDialog.getContentView().findViewById(R.id.tv_cancle).performClick());
        photoDialog.getContentView().findViewById(R.id.take_photo).setOnClickListener(view -> {
            photoDialog.dismiss();
            // The name uses SystemClock.currentThreadTimeMillis, the thread's CPU time, not the
            // wall clock, and the file is placed in the external storage root.
            File imageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/"
                    + SystemClock.currentThreadTimeMillis() + ".jpg");
            cameraUri = Uri.fromFile(imageFile);
            // From Android N, file Uris cannot be passed to other apps, so the camera gets a
            // FileProvider content Uri whose authority is the package name plus ".fileprovider".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
            }
            // Request code 100 sends the result to the file-chooser branch of onActivityResult.
            PhotoPicker.takePhoto(this, cameraUri, 100);
        });
        photoDialog.getContentView().findViewById(R.id.take_photo_album).setOnClickListener(view -> {
            photoDialog.dismiss();
            PhotoPicker.pickFromAlbum(this, 100);
        });
        // Cancel answers each pending callback with null; otherwise the page's file input could
        // not open a chooser again.
        photoDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(view -> {
            photoDialog.dismiss();
            if (null != uploadMessage) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (null != uploadMessageAboveL) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }

        });
    }

    /**
     * Built once and cached; it is shown after a successful payment event. Its button drops the
     * cache, opens the application records page and finishes this activity.
     */
    public final void showAuthDialog() {
        if (authDialog == null) {
            View view = inflateLayout(R.layout.dialog_car_auth);
            TextView tvContent = view.findViewById(R.id.tvContent);
            Button btKnow = view.findViewById(R.id.btKnow);
            tvContent.setText("您的申请资料已提交，您可以在[我的申请]中查看申请进度。");
            btKnow.setText("");
            btKnow.setOnClickListener(v -> {
                authDialog.dismiss();
                authDialog = null;
                // The records URL is joined from stored preferences (user id, token, member id,
                // customer id) without URL encoding.
                Navigator.getInstance().openHtmlTag(context, "我的申请记录",
                        ApiUrls.shareUserApplyRecordsPagePath + AppContext.getInstance().getPrefs().getUserId() + "&token="
                        + AppContext.getInstance().getPrefs().getToken() + ""
                        + AppContext.getInstance().getPrefs().getUserInfo().getMebId() + "&custId="
                        + AppContext.getInstance().getPrefs().getCustId(), "");
                finish();
            });
            authDialog = DialogUtils.createAlertDialog(this, view);
        }
        if (!authDialog.isShowing()) {
            authDialog.show();
            DialogUtils.setDialogCenteredWidth(authDialog, this, ScreenUtils.getScreenWidth(this) - 200);
        }
    }

    /**
     * Only calls the receiver's hook with this activity, when a receiver is set.
     */
    public final void unregisterExitReceiver() {
        if (this.exitReceiver != null) {
            this.exitReceiver.onExitReceived(this);
        }

    }

    /**
     * Uses the list layout: it is inflated again when payDialog holds dialog_pay or does not
     * exist. The adapter is refilled each time, so the list shows only this call's methods.
     */
    public final void showSharePayDialog(List<ExpandsModel> data, H5SharePayModel sharePayModel) {
        if (payDialog == null || payDialog.findViewById(R.id.listView) == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_select, null);
            payListView = view.findViewById(R.id.listView);
            payButton = view.findViewById(R.id.btPay);
            //初始化悬浮窗ui
            payAdapter = new PaySelectAdapter(context);
            payListView.setAdapter(payAdapter);
            payDialog = DialogUtils.createAlertDialog(context, view);
        }
        payAdapter.setPayModels(data);
        payListView.setOnItemClickListener(new HtmlTagItemClickListener(this, data));
        payButton.setOnClickListener(new PayConfirmClickListener(this, sharePayModel));
        if (!payDialog.isShowing()) {
            payDialog.show();
            DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }

    /**
     * Same reuse rule as showSharePayDialog; the list and button listeners here carry the
     * monthly-card model instead.
     */
    public final void showMonthPayDialog(List<ExpandsModel> data, H5ShareMonthPayModel sharePayModel) {
        if (payDialog == null || payDialog.findViewById(R.id.listView) == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_select, null);
            payListView = view.findViewById(R.id.listView);
            payButton = view.findViewById(R.id.btPay);
            //初始化悬浮窗ui
            payAdapter = new PaySelectAdapter(context);
            payListView.setAdapter(payAdapter);
            payDialog = DialogUtils.createAlertDialog(context, view);
        }
        payAdapter.setPayModels(data);
        payListView.setOnItemClickListener(new ExpandsItemClickListener(this, data));
        payButton.setOnClickListener(new PayClickListener(this, sharePayModel));
        if (!payDialog.isShowing()) {
            payDialog.show();
            DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }

    /**
     * Starts a UnionPay payment with the value from getTn; the outcome arrives in onActivityResult
     * like shareUrl's.
     */
    public final void shareUnionUrl(UnionModel unionModel){
        String tn = unionModel.getTn();
        com.unionpay.UPPayAssistEx.startPay(this, null, null, tn, "");
        LogUtils.debug(TAG, "" + tn);
    }
    /**
     * The list is refilled with the queried methods; the button listener keeps both the bizContent
     * object and the model from payData for the final pay request.
     */
    public final void showPayDialog(List<ExpandsModel> data, final JSONObject yamlObj, final H5PayModel h5PayModel) {
        if (payDialog == null || payDialog.findViewById(R.id.listView) == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_select, null);
            payListView = view.findViewById(R.id.listView);
            payButton = view.findViewById(R.id.btPay);
            //初始化悬浮窗ui
            payAdapter = new PaySelectAdapter(context);
            payListView.setAdapter(payAdapter);
            payDialog = DialogUtils.createAlertDialog(context, view);
        }
        payAdapter.setPayModels(data);
        payListView.setOnItemClickListener(new HtmlTagSelectListener(this, data));
        payButton.setOnClickListener(new PayButtonClickListener(this, h5PayModel,yamlObj));
        if (!payDialog.isShowing()) {
            payDialog.show();
            DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }
}
