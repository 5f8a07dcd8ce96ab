package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.BMapManager;
import com.synedex.ecarnetwork.db.SettingPreferences;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.AboutConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.ResAppUpdate;
import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.mine.adapter.AboutUsAdapter;
import com.lanlatro.epark.mine.interfaces.AboutUsContract;
import com.lanlatro.epark.mine.model.AboutUsModel;
import com.lanlatro.epark.mine.presenter.AboutUsPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.interfaces.UpdateApkContract;
import com.lanlatro.epark.publics.helper.mvp.model.UpdateApkModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.HtmlPresenter;
import com.lanlatro.epark.publics.helper.mvp.presenter.UpdateApkPresenter;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.presenter.HomePresenter;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.lanlatro.epark.view.DialogGPS;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * RuntimePermissions ties this activity to AboutUsActivityPermissionsDispatcher, which calls the
 * annotated NeedsPermission, OnShowRationale, OnPermissionDenied and OnNeverAskAgain methods
 * below.
 */
@RuntimePermissions
public class AboutUsActivity extends BasisActivity<AboutUsPresenter> implements AboutUsContract.IViewSub,
        UpdateApkContract.IViewSub,MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.about_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.tx_enterprise_name)
    TextView mTxEnterpriseName;
    @BindView(R.id.tx_copyright_time)
    TextView mTxCopyrightTime;

    /**
     * Checks for and fetches app updates. getPermission reads its last result again.
     */
    private UpdateApkPresenter downApkPresenter;
    /**
     * Receives the jump keys passed by reqHtmlAddress. It is created with a null model.
     */
    private HtmlPresenter htmlPresenter;
    private AboutConfigure mAboutConfigure;
    private ItemConfigureAdapter mAboutUsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_about;
    }

    @Override
    public void initPresenter() {
        // This activity acts as the view for all three presenters, which is why it implements both
        // contracts.
        mPresenter = new AboutUsPresenter(this,this,new AboutUsModel());
        downApkPresenter =new UpdateApkPresenter(this,this,new UpdateApkModel());
        addOtherPs(downApkPresenter);
        htmlPresenter = new HtmlPresenter(this, this, null);
        addOtherPs(htmlPresenter);
    }

    @Override
    protected void initData() {
        // This may be null when the configuration has no About section, and initView then closes
        // the screen.
        mAboutConfigure = Configurator.getConfigure().getAbout();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("关于我们",this,true,null);
        // None of the content below can be built without the configuration, so the activity
        // finishes instead of showing an empty page.
        if (mAboutConfigure == null) {
            finish();
            return;
        }
        String enterpriseName = mAboutConfigure.getEnterpriseName();
        if (!TextUtils.isEmpty(enterpriseName)) {
            mTxEnterpriseName.setText(enterpriseName);
        } else {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift.
            mTxEnterpriseName.setVisibility(View.INVISIBLE);
        }

        long servertime = SettingPreferences.getDefault(this).getServersTime();
        Calendar calendar = Calendar.getInstance();
        if( servertime > 0) {
            calendar.setTimeInMillis(servertime);
        }
        mTxCopyrightTime.setText(getString(R.string.about_copyright, String.valueOf(calendar.get(Calendar.YEAR))));

        int itemSpanCount = mAboutConfigure.getItemSpanCount();
        // A span count of zero or less from the configuration falls back to one column. For
        // example, 3 gives a three-column grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(BMapManager.getContext(), itemSpanCount>0?itemSpanCount:1));

        List<ItemConfigure> mDataList = mAboutConfigure.getList();
        mAboutUsAdapter = getAdapter(this, mDataList);
        mRecyclerView.setAdapter(mAboutUsAdapter);
        mAboutUsAdapter.setOnItemClickListener(this);
    }

    /**
     * Overridable hook so a subclass can supply a different ItemConfigureAdapter for the same
     * configured list.
     */
    protected ItemConfigureAdapter getAdapter(Context context,List<ItemConfigure> list){

        return new AboutUsAdapter(context,list);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Rejects a position outside the adapter's list, such as -1 or a value equal to
        // getListCount(), before getListItem is called.
        if(position<0||mAboutUsAdapter.getListCount()<=position)
            return;
        ItemConfigure item = mAboutUsAdapter.getListItem(position);
        // Each web-page item passes a fixed jump key to htmlPresenter, and some items also log an
        // analytics event. Flags not listed here do nothing.
        switch (item.getFlag()){
            case "ITEM_ABOUT_MANUAL"://操作说明
                reqHtmlAddress("operationguide");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_guide");//关于我们---操作说明
                break;
            case "ITEM_ABOUT_BUSINESS"://业务范围
                reqHtmlAddress("businessscope");
                break;
            case "ITEM_ABOUT_APPLICATION"://对软件的评价
                reqHtmlAddress("aboutcompany");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_aboutapp");//关于我们---对软件的评价
                break;
            case "ITEM_ABOUT_PROTOCOL"://用户协议
                reqHtmlAddress("userprotocol");
                break;
            case "ITEM_ABOUT_PRIVACY"://隐私政策
                reqHtmlAddress("privacypolicy");
                break;
            case "ITEM_ABOUT_WECHAT"://关于微信
                reqHtmlAddress("aboutwechat");
                UMAnalyzer.onEvent(mContext, "Me_aboutus_follow");//关于我们---关注我们
                break;
            case "ITEM_ABOUT_PHONE"://服务热线
                //南京隐藏电话咨询
                if ("zhongshan".equals("nanjing")) {
                    return;
                }
                try {
                    // The service number from the cached base info is used first. The item's
                    // remark is the fallback when that number is null or empty.
                    BaseInfoModel baseInfo = HomePresenter.getBaseInfo();
                    String number = null;
                    if(baseInfo!=null&&baseInfo.servicetel!=null&&!baseInfo.servicetel.isEmpty()) {
                        number = baseInfo.servicetel;
                    } else {
                        number = item.getRemark();
                    }
                    if (!TextUtils.isEmpty(number)) {
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed. Nothing is started when both sources are empty.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    UMAnalyzer.onEvent(mContext, "Me_aboutus_service");//联系客服
                } catch (Exception e) {
                }
                break;
            case "ITEM_ABOUT_ENTERPRISE"://公司信息
                startActivity(new Intent(this, EnterpriseInfoActivity.class));
                break;
            case "ITEM_ABOUT_WEBSITE"://公司官网
                // For this item the remark holds the site URL. WebViewActivity receives it as the
                // url extra, along with a fixed title.
                String url = item.getRemark();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "公司官网");
                    startActivity(intent);
                    UMAnalyzer.onEvent(mContext, "Me_aboutus_web");//关于我们---公司官网
                }
                break;

            case "ITEM_ABOUT_VERSION"://检查更新
                // Starts the update flow. The result arrives in getUpdateSuc, getUpdateFail or
                // getUpdateTimeOut.
                reqAppUpdate();
                break;

            default:break;
        }

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * 获取权限
     * */
    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    void getPermission() {
        // Runs only after both storage permissions are granted. It shows the update dialog for the
        // response downApkPresenter kept from reqAppUpdate.
        AppUiUtil.showDialog(downApkPresenter.getResAppUpdate(),this);
    }
    /**
     * 权限说明
     * */
    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"}) void showRationaleForCallPhone(final PermissionRequest request) {
        // The first callback continues to the system permission prompt through request.proceed().
        // The second cancels, which ends in showDeniedForCallPhone.
        AppFunctionUtil.showSelectMsgDialog(this, "需要您授权SD卡权限", new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.proceed();
            }
        }, new AppFunctionUtil.ParkCallBackListener() {
            @Override
            public void callBackOnly() {
                request.cancel();
            }
        },false,"","");
    }
    /**
     * 用户拒绝
     * */
    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"}) void showDeniedForCallPhone() {
        showMsg("未授权");
    }
    /**
     * 用户不再提示
     * */
    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"})
    void showNeverAskForPhoneCall() {
        // Once the user has chosen not to be asked again, only the system settings can grant the
        // permission, so the settings dialog is offered.
        showGPSDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both the base handling and the dispatcher need the result. The dispatcher ignores
        // request codes it did not issue.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        AboutUsActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Created on first use and kept for reuse, so repeated never-ask results show the same dialog
     * instead of stacking new ones.
     */
    DialogGPS dialogGPS;
    private void showGPSDialog() {
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(this);
            dialogGPS.setCanceledOnTouchOutside(false);//对话框不能消失
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dialogGPS != null) {
                        dialogGPS.dismiss();
                    }
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Opens this app's detail settings page, where the storage permission can
                        // be turned on. Any failure is printed, and the dialog still closes.
                        AppUiUtil.getAppDetailSettingIntent(AboutUsActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (dialogGPS != null) {
                        dialogGPS.dismiss();
                    }
                }
            });
            dialogGPS.setCancleStr("取消");
            dialogGPS.setOkStr("去设置");
            dialogGPS.setProgressMsg("是否去设置SD卡权限?");
        } else if (!dialogGPS.isShowing()) {
            dialogGPS.show();
        }
    }

    @Override
    public void getUpdateSuc(ResAppUpdate res) {
        // A successful update check does not show its dialog directly. It first goes through the
        // storage permission check, which calls getPermission when access is allowed.
        AboutUsActivityPermissionsDispatcher.getPermissionWithCheck(this);
    }

    @Override
    public void getUpdateFail(ResAppUpdate res) {
        showMsg(res.msg);
    }

    @Override
    public void getUpdateTimeOut() {
        showMsg("请求超时");
    }

    private void reqAppUpdate(){
        downApkPresenter.reqAppUpdate(true);
    }

    private void reqHtmlAddress(String jumpKey){
        htmlPresenter.reqHtmlAddress(jumpKey);
    }

}
