/*
 * Shows a remote web page inside this fragment through AgentWeb, with a progress bar tracking load
 * progress and a retry dialog when a data request fails for lack of connectivity. initView hands
 * the release address to initWeb. initWeb builds the dialog before AgentWeb attaches to mLayout
 * and starts loading, so onReceivedError can always show it. mShowError is shared by the client
 * callbacks: it is set when the dialog appears and cleared by each finished page. Links to the
 * navigation host are intercepted, their query is parsed by parse, and they become map navigation
 * from the stored location.
 */
package com.lanlatro.epark.main.ui.fragment;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.util.MapUtil;
import com.google.gson.Gson;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;

public class ParkNearWebViewFragment extends BasisFragment {
    /**
     * initView loads URL_RELEASE, not this address.
     */
    private static final String URL_TEST = "https://testsys.citypark.example/dist/index.html#/Index";
    private static final String URL_RELEASE = "https://sys.citypark.example/dist/index.html#/Index";

    @BindView(R.id.park_near_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Bound by ParkNearWebViewFragment_ViewBinding and set back to null by its unbind, which is
     * why the lifecycle methods check it before use.
     */
    @BindView(R.id.park_near_web_view)
    WebView mWebView;

    /**
     * Parent that AgentWeb fills with its web view at full width and height.
     */
    @BindView(R.id.park_near_layout)
    RelativeLayout mLayout;

    /**
     * Only used to turn request, response and error objects into log text.
     */
    private Gson mGson = new Gson();
    protected AgentWeb mAgentWeb;

    /**
     * Created in initWeb before loading starts and shown from onReceivedError; each show() creates
     * a new dialog from the same settings.
     */
    private AlertDialog.Builder mAlertbuilder;
    /**
     * True from the moment the network dialog is shown until the next onPageFinished, so repeated
     * failures in one load raise the dialog only once.
     */
    private boolean mShowError;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_park_near_web_view;
    }

    @Override
    public void initView(View convertView) {
        initWeb(mWebView, URL_RELEASE);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }


    @Override
    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
            // pauseTimers stops JavaScript timers and layout for every WebView in the process, not
            // just this one, so it must stay paired with resumeTimers in onResume.
            mWebView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // Releases the WebView's internal resources; the view must not be used after this.
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Registered with AgentWeb in initWeb; its callbacks drive the progress bar, error logging,
     * the network dialog and navigation interception.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            mProgressBar.setVisibility(View.VISIBLE);
            Log.i("ParkNearWeb", "Progress Start");
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Clearing mShowError here re-arms the network dialog for the next load or retry.
            mProgressBar.setVisibility(View.INVISIBLE);
            mShowError = false;
            Log.i("ParkNearWeb", "Progress Finish");
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            Log.i("ParkNearWeb", "onReceivedHttpError:3  request:" + mGson.toJson(webResourceRequest) + "  errorResponse:" + mGson.toJson(webResourceResponse));
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling aborts loading the resource with the certificate error instead of
            // proceeding; the super call comes after the cancel.
            sslErrorHandler.cancel();
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }


        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
            super.onReceivedError(webView, request, webResourceError);
            Log.i("ParkNearWeb", "onReceivedError:" + mGson.toJson(request) + "  error:" + mGson.toJson(webResourceError));
            // The dialog appears only when all three checks hold: the error text names a lost
            // connection, no dialog is pending for this load, and the failed request is for the
            // data path. A disconnected fetch of a stylesheet, for example, is only logged.
            if (webResourceError.getDescription().toString().contains("ERR_INTERNET_DISCONNECTED")) {
                if (!mShowError) {
                    if (request.getUrl().toString().contains("https://sys.citypark.example/system/data")) {
                        // Set before show so a further failing request in the same load skips the
                        // dialog.
                        mShowError = true;
                        mAlertbuilder.show();
                    }
                }
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            boolean isOver = false;

            if (url != null && !"".equals(url) && url.contains("http://nav.citypark.example")) {
                UrlEntity parse = parse(url);
                Map<String, String> params = parse.params;
                String lat = params.get("lat");
                String lon = params.get("lon");
                String destinationName = params.get("destinationName");
                // Element 0 is read as latitude and element 1 as longitude, matching the argument
                // order of LatLng's constructor.
                String[] locArray = SettingPreferences.getInstance().getLocInfo();
                LatLng startLatLon = new LatLng(Double.parseDouble(locArray[0]), Double.parseDouble(locArray[1]));
                LatLng desLatLon = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                MapUtil.openNavigation(startLatLon, desLatLon, "从这里开始", destinationName, getActivity());
                isOver = true;
            } else {
                // All other links keep AgentWeb's default handling.
                isOver = super.shouldOverrideUrlLoading(view, request);
            }
            return isOver;
        }

    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // WebView reports progress from 0 to 100, and the value is passed straight to the bar.
            mProgressBar.setProgress(i);
        }

    };

    /**
     * The dialog is built before go(url), since an error during the very first load already
     * reaches onReceivedError. It cannot be dismissed by back or an outside touch. Retry reloads
     * the current page through AgentWeb, and Cancel only closes it, so mShowError stays set until
     * a page finishes.
     */
    protected void initWeb(WebView webView, String url) {
        mAlertbuilder = new AlertDialog.Builder(getContext())
                .setTitle("泊车助手提示")
                .setMessage("网络出现错误，请检查网络后重试")
                .setCancelable(false)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // mAgentWeb is assigned below, after the builder, so it is checked at the
                        // moment the button is pressed.
                        if (mAgentWeb != null) {
                            mAgentWeb.getUrlLoader().reload();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

        // Attaches under mLayout at full size, installs both clients and starts loading url;
        // mAgentWeb keeps the result for later reloads.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url);
    }


    /**
     * 将返回内容填充到webview
     */
    @NeedsPermission({permission.ACCESS_COARSE_LOCATION, permission.ACCESS_FINE_LOCATION})
    protected void loadUrl(WebView webView, String url, Map<String, String> headers) {
        // Non-null headers are sent as extra HTTP request headers; null uses the plain
        // one-argument overload.
        if (headers != null)
            webView.loadUrl(url, headers);
        else
            webView.loadUrl(url);
    }

    /**
     * Splits on '?' and reads only the first two pieces, so any text after a second '?' is
     * dropped. Null or blank input returns an entity with both fields null. Input without a query,
     * such as "x" or "x?", leaves params null, because split drops trailing empty pieces.
     */
    public UrlEntity parse(String url) {
        UrlEntity urlEntity = new UrlEntity();
        if (url != null) {
            url = url.trim();
            if (!url.equals("")) {
                String[] urlParts = url.split("\\?");
                urlEntity.baseUrl = urlParts[0];
                if (urlParts.length != 1) {
                    String params = urlParts[1];
                    String[] paramses = params.split("&");
                    urlEntity.params = new HashMap<>();
                    for (String param : paramses) {
                        // Each pair splits on '='; a pair without a value such as "a" or "a="
                        // maps the key to an empty string, and a duplicate key keeps the last value.
                        // Example: "x?a=1&b=2" gives baseUrl "x" and params {a=1, b=2}.
                        String[] kv = param.split("=");
                        urlEntity.params.put(kv[0], kv.length > 1 ? kv[1] : "");
                    }
                }
            }
        }
        return urlEntity;
    }
    /**
     * Holds parse's result: baseUrl is the part before '?', and params stays null unless a query
     * is present.
     */
    public class UrlEntity {
        public String baseUrl;
        public Map<String,String> params;
    }
}
