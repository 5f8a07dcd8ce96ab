/*
 * Public web page that gives scripts a JSON command bridge named "app" and asks for coarse
 * location before it opens. njcall() parses each command and sends it to one of three handlers.
 * getLocation replies by calling a named page function with coordinates. launchNav opens external
 * navigation. setReferer stores mReferer, which loadUrl then applies to later requests. The
 * permission methods are routed through the generated NJWebViewActivityPermissionsDispatcher. A
 * granted permission starts LocationHelper, so NearInfo has location data to return.
 */
package com.lanlatro.epark;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.util.MapUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 公共web页
 */
@RuntimePermissions
public class NJWebViewActivity extends WebViewActivity {
    //页面通过js设置的Referer
    private String mReferer;

    public static void to(Context context,String url){
        // A null or empty url starts nothing; the extras turn on both the back button and the
        // close button.
        if(!TextUtils.isEmpty(url)){
            Intent intent= new Intent(context, NJWebViewActivity.class)
                    .putExtra("url",url)
                    .putExtra("hasBack",true)
                    .putExtra("hasClose",true);
            context.startActivity(intent);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The permission check runs before super.onCreate, so location can start while the page is
        // still being built.
        NJWebViewActivityPermissionsDispatcher.getPermissionWithCheck(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initWeb(WebView webView,String url) {
        // The bridge is attached before super.initWeb loads the page, so page scripts can call
        // app.njcall right away.
        webView.addJavascriptInterface(new NJJsInterface(webView),"app");
        super.initWeb(webView,url);
    }

    /**
     * 已设置Referer时，替换请求头中已有的Referer
     */
    @Override
    protected void loadUrl(WebView webView, String url, Map<String, String> additionalHttpHeaders) {
        if(mReferer!=null && !mReferer.isEmpty()){
            // An existing Referer entry is only overwritten; if the header map has no Referer key,
            // or is null, no Referer is added.
            if(additionalHttpHeaders!=null && additionalHttpHeaders.containsKey("Referer")){
                additionalHttpHeaders.put("Referer", mReferer);
            }
        }
        super.loadUrl(webView, url, additionalHttpHeaders);
    }

    /*----------------------javascript调用的本地方法----------------------*/
    private class NJJsInterface{
        private final String ACTION_GET_LOCATION = "getLocation";
        private final String ACTION_LAUNCH_NAV = "launchNav";
        private final String ACTION_SET_REFERER = "setReferer";
        //回调函数名：以点分隔的JavaScript标识符
        private final String CALLBACK_NAME_REGEX = "[\\p{L}_$][\\p{L}\\p{N}_$]*(\\.[\\p{L}_$][\\p{L}\\p{N}_$]*)*";

        private WebView webView;

        public NJJsInterface(WebView wv){
            this.webView = wv;
        }

        private void loadJS(String function, String params){
            // For example, function "cb.done" with params "{x:1}" gives
            // "javascript:cb.done({x:1})". Android 4.4 and later run it with evaluateJavascript;
            // older versions use loadUrl.
            String js = "javascript:"+function+"("+params+")";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(js,null);
            } else {
                webView.loadUrl(js);
            }
        }

        @JavascriptInterface
        public void njcall(String param){
            // Each call carries one JSON object; the action field picks the handler, and commands
            // with an unknown action fall through and do nothing.
            if(param==null || param.isEmpty())return;

            Gson gson = new Gson();
            JsonObject jsonObject = gson.fromJson(param, JsonObject.class);
            if(!jsonObject.has("action"))return;
            String action = jsonObject.get("action").getAsString();
            if(action==null || action.isEmpty())return;
            switch (action) {
                case ACTION_GET_LOCATION:
                    if(!jsonObject.has("callbackName"))return;
                    String callbackName = jsonObject.get("callbackName").getAsString();
                    // The callback name is pasted directly into script text, so anything other
                    // than a dotted identifier is rejected.
                    if(!isCallbackName(callbackName))return;
                    getLocation(callbackName);
                    break;
                case ACTION_LAUNCH_NAV:
                    if(!jsonObject.has("toLng") || !jsonObject.has("toLat"))return;
                    double fx,fy;
                    // The start point is optional. Without it, the current location is converted
                    // with bd2gd, so both paths give the same coordinate kind that launchNav
                    // converts back with gd2bd.
                    if(jsonObject.has("fromLng") && jsonObject.has("fromLat")){
                        fx = jsonObject.get("fromLng").getAsDouble();
                        fy = jsonObject.get("fromLat").getAsDouble();
                    }else{
                        LatLng from = NearInfo.getLocationData();
                        com.amap.api.maps2d.model.LatLng gdFrom = MapUtil.bd2gd(from);
                        fx = gdFrom.longitude ;
                        fy = gdFrom.latitude;
                    }
                    double tx = jsonObject.get("toLng").getAsDouble();
                    double ty = jsonObject.get("toLat").getAsDouble();
                    String toName = jsonObject.has("toName")?jsonObject.get("toName").getAsString():null;
                    String toAddr = jsonObject.has("toAddress")?jsonObject.get("toAddress").getAsString():null;
                    launchNav(fx,fy,tx,ty,toName,toAddr);
                    break;
                case ACTION_SET_REFERER:
                    if(!jsonObject.has("Referer"))return;
                    setReferer(jsonObject.get("Referer").getAsString());
                    break;
            }
        }

        private boolean isCallbackName(String name){
            // For example, "page.onLoc" and "$cb" match, while "a.b()" and "1cb" do not.
            return name != null && name.matches(CALLBACK_NAME_REGEX);
        }

        //获取当前坐标
        private void getLocation(final String callbackName){
            // Bridge methods do not run on the UI thread, so reading the location and calling back
            // into the WebView is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LatLng location = NearInfo.getLocationData();
                    com.amap.api.maps2d.model.LatLng latLng = MapUtil.bd2gd(location);
                    // Coordinates go to the page as quoted strings, for example
                    // {lng:'118.80',lat:'32.06'}.
                    loadJS(callbackName,"{lng:'"+latLng.longitude+"'"+",lat:'"+latLng.latitude+"'}");
                }
            });

        }

        //启动导航
        private void launchNav(double fx,double fy,double tx,double ty,String toName,String toAddr){
            //得到经过转换的百度坐标
            LatLng from = new LatLng(fy,fx);
            // LatLng takes latitude first, so the y values come before the x values.
            LatLng to = new LatLng(ty,tx);
            from = MapUtil.gd2bd(from);
            to = MapUtil.gd2bd(to);

            MapUtil.openNavigation(from,to,"从这里开始","到这里结束",mContext);
        }

        private void setReferer(String referer){
            // The new value is not applied to the current page; it takes effect on the next
            // loadUrl call.
            mReferer = referer;
        }
    }



    //申请定位权限
    @NeedsPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void getPermission() {
        // Runs only once coarse location has been granted; it starts the location updates that
        // NearInfo supplies.
        LocationHelper.getInstance().startLoc();
    }

    @OnShowRationale(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void showRationaleForCallPhone(PermissionRequest request) {
        // The request goes on to the system prompt without showing an explanation first.
        request.proceed();
    }

    @OnPermissionDenied(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void showDeniedForCallPhone() {
        showMsg("您已拒绝定位权限");
    }

    @OnNeverAskAgain(android.Manifest.permission.ACCESS_COARSE_LOCATION)
    void showNeverAskForPhoneCall() {
        // Once the user has chosen never to be asked again, a GPS dialog is shown instead of the
        // prompt.
        mPubDialogHelper.showGPSDialog(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        NJWebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
