/*
 * Runs the account settings screen. It decides which rows to show from Configurator and fixed
 * string comparisons, and it handles taps on password change, personal info, push messages, auto
 * pay, reminder settings, logoff and logout. Auto-pay state goes through SettingPresenter:
 * onResume asks for the current status, a tap asks to flip it, and handleGetAutoData applies the
 * answer to the icon and to ConfigInfo. Logout is confirmed in a bottom popup that is built once
 * and reused. When started through toAutoPay, the screen also posts a bus event whenever an
 * auto-pay status arrives.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.login.ui.activity.ModifyLoginPwdActivity;
import com.lanlatro.epark.loginoff.ui.activity.LogoffActivity;
import com.lanlatro.epark.mine.entity.ResAutoPay;
import com.lanlatro.epark.mine.interfaces.SettingContract;
import com.lanlatro.epark.mine.model.SettingModel;
import com.lanlatro.epark.mine.presenter.SettingPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.functionutil.utilimpl.BottomPopViewUtilImpl;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

import java.util.ArrayList;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 *  设置页面
 */
public class SettingActivity extends BasisActivity<SettingPresenter> implements View.OnClickListener
        , SettingContract.IViewSub {

    /**
     * 自动缴费
     */
    @BindView(R.id.img_auto_pay)
    ImageView ivAutoPay;

    /**
     * 停车提醒时间
     */
    @BindView(R.id.rl_bell)
    RelativeLayout rlBell;

    /**
     * 自动缴费模块
     */
    @BindView(R.id.rl_auto_pay)
    RelativeLayout rlAutoPay;

    @BindView(R.id.layout_push_message)
    View mLayoutPushMessage;
    @BindView(R.id.iv_push_message)
    View mIvPushMessage;
    @BindView(R.id.logoff_user)//注销账户
            View mLayoutLogoff;

    /**
     * Set once in initData from the "set_auto_pay" extra, and false when the extra is absent;
     * handleGetAutoData reads it.
     */
    private boolean isSetAutoPay;//是否在设置页面的时候就设置了自动缴费


    /**
     * 退出弹窗
     */
    private BottomPopViewUtil utilBottomPopExit;

    /**
     * Opens the screen without the auto-pay extra, so isSetAutoPay stays false.
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(SettingActivity.class));
        context.startActivity(intent);
    }

    //跳转额度不足
    public static void toAutoPay(Context context) {
        Intent intent = new Intent(context, Subclass.getClass(SettingActivity.class));
        // Marks this launch so that auto-pay responses also post "IS_MONEY_ENOUGH" on the bus.
        intent.putExtra("set_auto_pay", true);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_info;
    }

    @Override
    public void initPresenter() {
        // The presenter gets this view and a new SettingModel; the two req methods below forward
        // to it.
        mPresenter = new SettingPresenter(this, this, new SettingModel());
    }

    @Override
    protected void initData() {
        isSetAutoPay = getIntent().getBooleanExtra("set_auto_pay", false);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("设置", this, true, null);

        // The logoff row is null-checked before use; when present, it is shown only if
        // Configurator reports logoff support.
        if (mLayoutLogoff != null) {
            mLayoutLogoff.setVisibility(Configurator.support().isSupportLogoff() ? View.VISIBLE : View.GONE);
            mLayoutLogoff.setOnClickListener(this);
        }
        if("yinan".equals("nanjing")){
            mLayoutLogoff.setVisibility(View.VISIBLE);
        }


        findViewById(R.id.update_login_pwd).setOnClickListener(this);
        rlBell.setOnClickListener(this);
        findViewById(R.id.quit_item).setOnClickListener(this);
        findViewById(R.id.set_person_item).setOnClickListener(this);

        setAutoEvent();

        //按城市版本隐藏"自动缴费"或提醒模块
        if ("huzhou".equals("nanjing")
                || "xian".equals("nanjing")
                || "yichang".equals("nanjing")) {
            rlAutoPay.setVisibility(View.GONE);

        } else if ("zhenjiang".equals("nanjing")
                || "nanjing".equals("nanjing")
                || "yinan".equals("nanjing")) {
            rlBell.setVisibility(View.GONE);

        } else if ("taizhou".equals("nanjing")
                || "luoyang".equals("nanjing")
                || "wulumuqi".endsWith("nanjing")) {
            rlAutoPay.setVisibility(View.GONE);
            rlBell.setVisibility(View.GONE);
        }

        // This check runs after the string comparisons above, so it can still hide the auto-pay
        // row. It hides it when road parking is not both supported and open, or when recharge is
        // not supported.
        if (!Configurator.trinity().isSupportAndOpenRoadParking() || !Configurator.support().isSupportRecharge()) {
            rlAutoPay.setVisibility(View.GONE);
        }

        if(TextUtils.equals("zhenjiang", "nanjing")){
            rlAutoPay.setVisibility(View.GONE);
        }

        //控制打开关闭推送消息
        mIvPushMessage.setSelected(ConfigInfo.getPushMessage(this));
        mIvPushMessage.setOnClickListener(this);
        //是否显示消息推送的开关
        PushConfigure push = Configurator.getConfigure().getPush();
        // The push row is hidden when there is no push configuration or it is disabled. Its icon
        // still holds the stored flag, which was set just above.
        mLayoutPushMessage.setVisibility(push == null || !push.isEnable() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initReq() {
        super.initReq();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks on every resume, without a loading indicator, so the auto-pay icon is refreshed
        // each time the screen comes back to the front.
        reqAutoPayInfo(false);
    }

    /**
     * 自动缴费Switch默认状态
     */
    private void setAutoEvent() {
        // Until a status arrives, the icon shows the cached flag, where 1 means on.
        ivAutoPay.setSelected(ConfigInfo.getAutoPay(this) == 1);
        ivAutoPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update_login_pwd:
                UMAnalyzer.onEvent(mContext, "Me_accountinfochange");// 设置--点击修改密码

                Intent intentRemind = new Intent(SettingActivity.this, ModifyLoginPwdActivity.class);
                startActivity(intentRemind);
                break;
            case R.id.img_auto_pay: // 自动缴费-点击事件

                // Requests the opposite of the cached flag: 2 when it is 1, and 1 otherwise. The
                // icon is not flipped here; it changes only when handleGetAutoData receives a
                // status.
                reqSetAutoPay(ConfigInfo.getAutoPay(this) == 1 ?
                        2 : 1);
                break;
            case R.id.iv_push_message://消息推送开关
                boolean open = ConfigInfo.getPushMessage(SettingActivity.this);
                // The stored flag is flipped first. Reading it back then decides whether to sign
                // in to push with the saved user value or to sign out.
                ConfigInfo.setPushMessage(SettingActivity.this, !open);
                mIvPushMessage.setSelected(!open);
                if (ConfigInfo.getPushMessage(SettingActivity.this)) {
                    PushManager.login(this, SettingPreferences.getInstance().getU());
                } else {
                    PushManager.logout(this);
                }
                break;

            case R.id.set_person_item:
                // 用户基本信息页面
                PersonalInfoActivity.to(this);
                break;
            case R.id.quit_item:// 退出
                UMAnalyzer.onEvent(mContext, "Me_logout");// 设置-点击退出登录
                setBottomViewExit();
                break;
            case R.id.rl_bell:
                startActivity(new Intent(this, AlarmSetActivity.class));
                break;
            case R.id.logoff_user://注销账户
                if("huangdao".equals("nanjing")){
                    LogoffActivity.to(this);
                }else {
                    com.lanlatro.epark.loginoff.ui.activity.LogoffActivity.to(this);
                }

                break;
        }
    }

    /**
     * 退出Bottom 弹出视图
     */
    private void setBottomViewExit() {
        // The popup is built once and reused. The callback position follows the list order, so 0
        // is "确定" and 1 is "取消".
        if (utilBottomPopExit == null) {
            List<String> itemsContent = new ArrayList<>();

            itemsContent.add("确定");
            itemsContent.add("取消");
            utilBottomPopExit = new BottomPopViewUtilImpl(this, itemsContent);

            utilBottomPopExit.setCallBack(new BottomPopViewUtil.CallBack() {
                @Override
                public void onClickItem(Object tag, int postion) {
                    editExit(postion);
                }
            });
        }
        utilBottomPopExit.showBottomPop();
        // The prompt text is set after the popup is shown, on every call.
        utilBottomPopExit.setTxPs("亲，您确定退出么?");
    }

    /**
     * Any position other than 0 or 1 is ignored.
     */
    private void editExit(int postion) {
        if (postion == 0) {// 确定退出
            UMAnalyzer.onEvent(mContext, "Me_logout_done"); // 设置-点击退出登录-是
            UMAnalyzer.onSignOff(); // 退出登录
            // Push is signed out and stored user data is cleared before the login screen opens.
            // PubDialogHelper.exitAction then runs, and this screen finishes.
            PushManager.logout(this);
            SettingPreferences.getInstance().clearUserMsg(true);
            LoginActivity.to(this);
            PubDialogHelper.exitAction(this);
            finish();
        } else if (postion == 1) {// 取消
            utilBottomPopExit.hideBottomPop();
        }
    }

    /**
     * 获取自动缴费状态
     */
    public void reqAutoPayInfo(boolean isShowLoading) {
        mPresenter.reqAutoPayInfo(isShowLoading);
    }

    /**
     * 修改自动缴费开关状态
     */
    public void reqSetAutoPay(int autoFlag) {
        mPresenter.reqSetAutoPay(autoFlag);
    }

    /**
     * 处理返回的自动缴费状态
     */
    @Override
    public void handleGetAutoData(ResAutoPay res) {
        // A status of 1 selects the icon and any other value deselects it. The raw value is cached
        // so the next tap in onClick flips from it.
        ivAutoPay.setSelected(res.isautopay == 1);
        if (ivAutoPay.isSelected()) {
            UMAnalyzer.onEvent(mContext, "Me_autopayon");
        } else {
            UMAnalyzer.onEvent(mContext, "Me_autopayoff");
        }
        ConfigInfo.setAutoPay(this, res.isautopay);

        // onResume asks again on each return, so a screen opened through toAutoPay posts this
        // event after every response, not just the first.
        if (isSetAutoPay) {
            RxBus.getDefault().post(false, "IS_MONEY_ENOUGH");
        }
        //发送车辆为停车中的状态
        AppFunctionUtil.postParkSuccess();
    }
}
