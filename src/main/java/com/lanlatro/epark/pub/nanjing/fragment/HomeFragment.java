/*
 * Builds the home screen: a vertical list of five fixed modules shown by HomeModuleAdapter inside
 * a pull-to-refresh layout with a retry-capable status view, optionally drawn in grayscale. On
 * every resume the list is redrawn and a version check runs. When it reports an update,
 * startUpdate configures and starts UpdateManager with this fragment as the button and download
 * listener. It also sends the user to the system location settings when no location provider is
 * on, and routes permission results through PermissionHelper back to the granted and denied
 * callbacks here.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.AdvModel;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import update.config.UpdateConfig;
import update.listener.UpdateCallback;
import update.listener.UpdateDownloadCallback;
import update.manager.UpdateManager;

import app.arrears.ui.HomeModuleAdapter;
import app.ui.listener.HomeRefreshListener;
import app.ui.listener.HomeRetryClickListener;
import app.ui.listener.HomeVersionCheckCallback;
import com.lanlatro.epark.pub.nanjing.tool.Utils;
import app.ui.listener2.StatusBarHelper;
import app.util2.StringUtils;

import app.log.LogUtils;

import foundation.base.fragment.BaseFragment;
import foundation.refreshlayout.RefreshRecyclerView;
import foundation.widget.staus.StatusView;

import permissions.PermissionGranted;
import permissions.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class HomeFragment extends BaseFragment implements UpdateCallback, UpdateDownloadCallback, PermissionHelper.Callbacks {
    /**
     * 顶部广告地址
     */
    public String bannerFile = "home_fragment_banner.txt";
    public View rootView;
    /**
     * 首页广告信息
     */
    public ArrayList<AdvModel> advList = new ArrayList<>();
    /**
     * 首页滚动栏数据
     */
    public ArrayList<HomeModel> homeModels = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;
    public StatusView statusView;
    public RefreshRecyclerView recyclerView;
    public HomeModuleAdapter adapter;

    {
        // Runs before the constructor body, so the five module entries (ids 0 to 4) already exist
        // when the adapter is built in onActivityCreated. Their order in the list is the order
        // they are handed to the adapter.
        HomeModel index = new HomeModel(0, true);
        HomeModel news = new HomeModel(1, true);
        HomeModel banner = new HomeModel(2, true);
        HomeModel mine = new HomeModel(3, true);
        HomeModel lease = new HomeModel(4, true);
        homeModels.add(index);
        homeModels.add(news);
        homeModels.add(banner);
        homeModels.add(mine);
        homeModels.add(lease);
    }

    /**
     * The annotation value and the request code passed to requestPermissions are the same 124.
     * Nothing is requested when both fine and coarse location are already granted.
     */
    @PermissionGranted(124)
    private void locationTask() {
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!PermissionHelper.hasPermissions(activity, perms)) {
            String desc = "在您开启设备定位功能并使用宁停车提供的位置服务时，我们需要申请您设备的定位权限获取设备所在的经纬度,"
                    + "帮助您找寻附近的停车场、停车位。";
            PermissionHelper.requestPermissions(this, desc, 124, perms);
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // When no location provider is on, the system location settings open with request code 0.
        // onActivityResult has no case for 0, so returning from there does nothing further.
        if (!Utils.isLocationProviderEnabled(activity)) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            this.startActivityForResult(intent, 0);
        }
    }

    @Override
    public View createContentView() {
        rootView = inflate2(R.layout.fragment_home);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        statusView = rootView.findViewById(R.id.multiplestatusview);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        return rootView;
    }

    /**
     * 刷新当前列表,恢复原本状态
     */
    public final void refreshList() {
        // Needs the adapter created in onActivityCreated, which runs before onResume calls this.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gray mode applies only when the stored flag is exactly "1". An empty or null flag leaves
        // the colours as they are.
        String isSpecial = AppContext.getInstance().getPrefs().getGrayMode();
        if (!StringUtils.isNullOrEmpty(isSpecial)) {
            if (isSpecial.equals("1")) {
                Paint paint = new Paint();
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns every colour into its gray equivalent. Putting the filter on
                // a hardware layer of rootLayout grays the whole page, including child views.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                paint.setColorFilter(f);
                rootLayout.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            }
        }
        StatusBarHelper.apply(activity);
        // Only pull-to-refresh is used; load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        adapter = new HomeModuleAdapter(activity, homeModels, getChildFragmentManager());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(activity.getDrawable(R.color.color_ececec));
        // Retry taps and pulls are both handled by listener classes that receive this fragment.
        statusView.setOnRetryClickListener(new HomeRetryClickListener(this));
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A warning about the location permission is shown for 16061 whatever the resultCode.
            // Every other request code is ignored.
            case 16061:
                logError("当前功能需要使用到您设备的定位权限，选择取消将影响该功能使用");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes this fragment as the receiver, so the outcome arrives in onPermissionsGranted or
        // onPermissionsDenied.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the modules and then checks for a new version on every resume.
        // HomeVersionCheckCallback gets the result and can call startUpdate.
        refreshList();
        new UserModel(new HomeVersionCheckCallback(this)).checkForUpdate(activity);
    }

    /**
     * 权限申请成功的回调 （List<String> perms）
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d(tag, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    /**
     * 按服务端返回的版本信息启动应用更新
     */
    public final void startUpdate(UserModel model) {
        UpdateConfig config = new UpdateConfig();
        config.setEnableLog(true);
        config.setJumpInstallPage(true);
        config.setDialogButtonColor(-1);
        config.setShowNotification(true);
        config.setShowBgdToast(false);
        // Only isforce equal to 1 makes the upgrade forced; any other value allows skipping.
        config.setForcedUpgrade(model.getIsforce() == 1);
        config.setButtonClickListener(this);
        config.setOnDownloadListener(this);
        UpdateManager manager = UpdateManager.getInstance(activity);
        // The APK file name is the server's app name plus ".apk", and the version code also comes
        // from the model.
        manager.setApkName(model.getAppname() + ".apk");
        manager.setApkUrl(model.getUrlNew());
        manager.setSmallIcon(R.mipmap.ic_launcher);
        manager.setShowNewerToast(true);
        manager.setConfiguration(config);
        manager.setApkVersionCode(model.getAppcode());
        manager.setApkVersionName(" ");
        manager.setApkDescription(model.getInfo());
        // Called last, after every setting above is in place on the shared UpdateManager instance.
        manager.download();
    }

    @Override
    public void onButtonClick(int id) {
        // Any update-dialog button, whatever its id, clears the location-enabled flag in
        // AppContext.
        AppContext.getInstance().setLocationEnabled(false);
    }

    /**
     * 权限申请失败的回调 (List<String> perms)
     * <p>
     * 只要有一个权限申请被拒绝，就会回调 如有已禁止不在询问的权限，跳转App设置页面重新授权
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d(tag, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // A denial that can still be asked again is only logged. The settings dialog opens only
        // when the permission can no longer be requested in-app.
        if (PermissionHelper.isPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * These UpdateDownloadCallback overrides do nothing, so download progress, completion, errors,
     * cancel and start cause no reaction in this fragment.
     */
    @Override
    public void downloading(int done, int total) {

    }

    @Override
    public void done(File file) {
    }

    @Override
    public void error(Exception e) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void start() {
    }
}
