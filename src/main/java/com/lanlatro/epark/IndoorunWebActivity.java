/*
 * Hosts an indoor navigation web page and feeds it beacon positions. to() opens the page for
 * REGION_ID. initView() starts an IBeaconManager for UUID, and each beacon update is turned into a
 * locate string and pushed into the page through doLocate. The page can call back through the
 * "android" bridge to ask whether Bluetooth is on. Scanning follows onStart and onStop, and the
 * manager is unbound in onDestroy.
 */
package com.lanlatro.epark;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lanlatro.epark.webkit.Webkit;
import com.lanlatro.epark.webkit.activity.X5WebViewActivity;
import com.pritanix.indoorunh5lib.bean.IBeacon;
import com.pritanix.indoorunh5lib.util.IBeaconListener;
import com.pritanix.indoorunh5lib.util.IBeaconManager;
import com.pritanix.indoorunh5lib.util.IBeaconUtil;

import java.util.List;
import java.util.Map;

public class IndoorunWebActivity extends X5WebViewActivity {
    private IBeaconManager ibeaconManager;
    private final static String REGION_ID = "15897946439446497";
    private final static String UUID = "AB8190D5-D11E-4941-ACC4-42F30510B408";

    public static void to(Context context){
        // REGION_ID is the only value the page URL receives from this class.
        String url = "https://wx.indoorun.com/ya/hnav3.2/?regionId="+REGION_ID;
        to(context, url, null, false, false, false, IndoorunWebActivity.class);
    }

    @Override
    public void initView() {
        super.initView();
        //app加载h5调用
        ibeaconManager = new IBeaconManager(this, UUID);
        ibeaconManager.bind(this);
        ibeaconManager.checkBlutoothEanable();
        ibeaconManager.addListener(new IBeaconListener() {
            @Override
            public void onIBeaconUpdate(final List<IBeacon> ibeacons) {
                // Beacon updates are handed to the UI thread before the WebView is touched,
                // because WebView calls are made on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //---------生成standardData-----------
                        //4、监听定位
                        String locateStr = IBeaconUtil.toLocateString(ibeacons);
                        //5、传到h5
                        getWebkit().loadUrl("javascript:doLocate('" + locateStr + "')");
                    }
                });
            }
        });
    }

    @Override
    public void loadUrl(Webkit webkit, String url, Map<String, String> additionalHttpHeaders) {
        //app和h5交互时调用
        webkit.addJavascriptInterface(new JSInterface(webkit),"android");
        super.loadUrl(webkit, url, additionalHttpHeaders);
    }

    /*----------------------javascript调用的本地方法----------------------*/
    private class JSInterface {
        Webkit webkit;
        private JSInterface(Webkit webkit){
            this.webkit = webkit;
        }

        @JavascriptInterface
        public void isBlueToothOn(){
            Log.d("js交互", "连续定位失败时查询蓝牙开关是否开启");
            if(webkit!=null){
                // Bluetooth is reported as off when the manager does not exist yet, as well as
                // when the adapter check fails.
                if(ibeaconManager!=null && ibeaconManager.checkBlutoothEanable()){
                    webkit.loadUrl("javascript:setBlueToothOn()");
                }else{
                    webkit.loadUrl("javascript:setBlueToothOff()");
                }
            }
        }

        @JavascriptInterface
        public void setupBlueTooth() {
            Log.d("js交互", "提示开启蓝牙点击设置按钮时触发-调用闪灯接口");

        }

        @JavascriptInterface
        public void startNavigate(){
            Log.d("js交互", "开启导航触发");

        }

        @JavascriptInterface
        public void endNavigate(){
            Log.d("js交互", "结束导航触发");

        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Scanning runs only while the activity is started, which pairs with stopScan in onStop.
        if (ibeaconManager != null) ibeaconManager.startScan();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (ibeaconManager != null) ibeaconManager.stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ibeaconManager != null) ibeaconManager.unbind();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 位置权限回调
        if (ibeaconManager != null && 1 == requestCode) {
            ibeaconManager.onPermissionRequestLocation(grantResults);
        }
    }
}
