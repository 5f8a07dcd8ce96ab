/*
 * Shows a full-screen AMap navigation view and starts guidance through the AMapNavi instance,
 * either emulated or GPS-driven. The activity forwards its lifecycle calls to the view and stops
 * navigation when it is destroyed. Of the view's listener callbacks, only cancel and back have
 * code.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;

/**
 * 高德导航界面：路线已由 NaviHelper / AmapNavigationFunction 算好，这里开始引导；
 * extra "isemulator" 为 true 时模拟导航，否则实时（GPS）导航
 */
public class AMapNavigationActivity extends Activity implements AMapNaviViewListener {

    public AMapNaviView naviView;
    public AMapNavi aMapNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        naviView = new AMapNaviView(this);
        setContentView(naviView);
        // The view is built in code, so it must get onCreate with the saved state here, and the
        // onResume, onPause and onDestroy calls below keep it in step with the activity.
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);

        // A missing extra gives false, so GPS guidance is used unless the caller asks for
        // emulation.
        boolean isEmulator = getIntent().getBooleanExtra("isemulator", false);
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        aMapNavi.startNavi(isEmulator ? NaviType.EMULATOR : NaviType.GPS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        naviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        // stopNavi runs when the screen is destroyed, so guidance does not outlive it.
        aMapNavi.stopNavi();
    }

    /**
     * The empty overrides here and below leave these view events unhandled by the activity.
     */
    @Override
    public void onNaviSetting() {
    }

    /**
     * 导航页左下角的关闭：结束导航并返回
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    /**
     * false 交给默认处理（返回上一页）
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int mode) {
    }

    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onNaviViewShowMode(int mode) {
    }

    @Override
    public void onLockMap(boolean locked) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onMapTypeChanged(int type) {
    }
}
