/*
 * Shows the common dialogs for one Context: a loading bar, one reusable prompt dialog, a GPS
 * settings dialog and a forced re-login dialog. Each dialog is created lazily and then reused. The
 * showOnlyMsgDialog, showSubmitDialog, showSelectDialog and showSelectDialogTips methods all
 * configure the prompt through showMsgDialog and then adjust its title. Re-login dialogs live in a
 * static map keyed by the simple class name of the context, and exitAction clears the session both
 * when that dialog is requested and when it is confirmed. onDestroy dismisses everything and drops
 * the context; after that, only showLoading and dismissLoading still return quietly.
 */
package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.synedex.ecarnetwork.http.api.ApiBox;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.login.ui.activity.LoginActivity;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.DialogGPS;
import com.lanlatro.epark.view.PromptDialog;
import com.lanlatro.epark.view.UpdateDialog;
import com.lanlatro.epark.view.dialog.ShareRechargeDialog;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * 常用dialog 封装
 *
 */

public class PubDialogHelper {

    /**
     * Created on the first showLoading and reused after that; onDestroy sets it back to null.
     */
    private ProgressDialogBar mProgressBar = null;
    private Context mContext;
    private PromptDialog promptDialog;//全局提示框
    private ShareRechargeDialog shareDialog;//充值缴费分享
    public DialogGPS dialogGPS;
    /**
     * Static, so every helper in the process shares it. It stays null until the first reLogin, and
     * removeOneReloginDialog sets it back to null once it empties.
     */
    private static Map<String, UpdateDialog> reLoginMap;

    public PubDialogHelper(Context context) {
        mContext = context;
    }

    public PromptDialog getPromptDialog() {
        return promptDialog;
    }

    public void setShareDialog(ShareRechargeDialog helper) {
        shareDialog = helper;
    }

    public ShareRechargeDialog getShareDialog() {
        return shareDialog;
    }

    /**
     * A non-null context is needed both to build the bar and to show it. The bar is shown only if
     * it is not already visible, so repeated calls still leave a single bar on screen.
     */
    public void showLoading() {
        if (mProgressBar == null) {
            if (mContext != null) {
                mProgressBar = new ProgressDialogBar(mContext);
            }
        }
        if (mContext != null) {
            if (mProgressBar != null && !mProgressBar.isShowing()) {
                mProgressBar.show();
            }
        }
    }

    public void dismissLoading() {
        if (mContext != null) {
            if (mProgressBar != null) {
                mProgressBar.dismiss();
            }
        }
    }

    /**
     * 显示打开gps设定页面
     */
    public void showGPSDialog(final Activity context) {
        // The dialog is built and wired only once, and its confirm listener keeps the activity
        // from that first call. Later calls only show it again, so an activity passed later is not
        // used.
        if (dialogGPS == null) {
            dialogGPS = new DialogGPS(context);
            dialogGPS.setCanceledOnTouchOutside(false);
            dialogGPS.show();
            dialogGPS.setButtonCancelOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGPS.dismiss();
                }
            });
            dialogGPS.setButtonComfomOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception from the settings call is logged, and the dialog still closes.
                    try {
                        AppUiUtil.getAppDetailSettingIntent(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialogGPS.dismiss();
                }
            });
        } else if (!dialogGPS.isShowing()) {
            dialogGPS.show();
        }
    }

    /**
     * 只显示提示信息
     *
     * @param msg            提示msg
     * @param head           提示标题
     * @param cancelCallBack 按钮回调
     * @param isCancelAble   能否取消
     */
    public void showOnlyMsgDialog(Object msg, String head, PubDialogListener cancelCallBack, boolean isCancelAble) {
        // The dialog is first built with a single button, because showMsgDialog sets the title
        // style from isTwoBtn. The title and setTopTipsStyle(true) are applied afterwards so they
        // override it. An empty head falls back to the warm_prompt string.
        showMsgDialog(msg, cancelCallBack, null, isCancelAble, mContext.getString(R.string.warm_prompt_i_know), "", false, false, false);
        if (TextUtils.isEmpty(head)) {
            head = mContext.getString(R.string.warm_prompt);
        }
        if (!TextUtils.isEmpty(head)) {
            promptDialog.setMainTips(head);
            promptDialog.setTopTipsStyle(true);
        }
    }

    /**
     * 提交成功弹窗
     *
     * @param msg            提示语
     * @param okStr          按钮名称
     * @param sureCallBack   确定回调
     * @param isCancelAble   能否取消
     * @param isSucc         提交成功与否
     */
    public void showSubmitDialog(Object msg, String head, String okStr, PubDialogListener sureCallBack, boolean isCancelAble, boolean isSucc) {
        if (TextUtils.isEmpty(okStr)) {
            okStr = "知道了";
        }
        // Passes isSubmit as true and the caller's isSucc on to the prompt's setSubmitState, using
        // a one-button layout.
        showMsgDialog(msg, sureCallBack, null, isCancelAble, okStr, "", false, true, isSucc);
    }

    /**
     * 显示带两个按钮的dialog
     *
     * @param msg            提示msg
     * @param sureCallBack   确定回调
     * @param cancelCallBack 取消回调
     * @param isCancelAble   能否取消
     * @param sureStr        确定按钮值
     * @param cancelStr      取消按钮值
     */
    public void showSelectDialog(Object msg, PubDialogListener sureCallBack, PubDialogListener cancelCallBack, boolean isCancelAble, String sureStr, String cancelStr) {
        if (TextUtils.isEmpty(sureStr)) {
            sureStr = "确定";
        }
        if (TextUtils.isEmpty(cancelStr)) {
            cancelStr = "取消";
        }
        showMsgDialog(msg, sureCallBack, cancelCallBack, isCancelAble, sureStr, cancelStr, true, false, false);
        // The title is set after showMsgDialog, so each call resets it to warm_prompt even if an
        // earlier call set another one.
        promptDialog.setMainTips(mContext.getString(R.string.warm_prompt));
    }

    /**
     * 显示带两个按钮的dialog
     *
     * @param msg            提示msg
     * @param head           提示标题
     * @param sureCallBack   确定回调
     * @param cancelCallBack 取消回调
     * @param isCancelAble   能否取消
     * @param sureStr        确定按钮值
     * @param cancelStr      取消按钮值
     */
    public void showSelectDialogTips(Object msg, String head, PubDialogListener sureCallBack, PubDialogListener cancelCallBack, boolean isCancelAble, String sureStr, String cancelStr) {
        // Calls showSelectDialog first, then replaces its default title with head when head is
        // non-empty.
        showSelectDialog(msg, sureCallBack, cancelCallBack, isCancelAble, sureStr, cancelStr);
        if (!TextUtils.isEmpty(head)) {
            promptDialog.setMainTips(head);
        } else {
            promptDialog.setMainTips(mContext.getString(R.string.warm_prompt));
        }
    }

    /**
     * 通用的提示框
     *
     * @param msg   提示msg
     * @param sureCallBack 确定回调
     * @param cancelCallBack 取消回调
     * @param isCancelAble 是否可取消
     * @param sureStr      确定按钮
     * @param cancelStr    取消按钮
     * @param isTwoBtn     是否显示两个按钮
     * @param isSucc       提交成功与否
     */
    public PromptDialog showMsgDialog(Object msg, PubDialogListener sureCallBack, PubDialogListener cancelCallBack, boolean isCancelAble, String sureStr, String cancelStr, boolean isTwoBtn, boolean isSubmit, boolean isSucc) {
        // Every call reuses one PromptDialog, which is shown before it is configured. Each call
        // replaces the text, the buttons and both callbacks, so a second call while the dialog is
        // open overwrites the first caller's content and listeners.
        if (promptDialog == null) {
            promptDialog = new PromptDialog(mContext);
        }
        if (!promptDialog.isShowing()) {
            promptDialog.show();
        }
        promptDialog.setCanceledOnTouchOutside(isCancelAble);
        promptDialog.setCancelable(isCancelAble);
        promptDialog.setProgressMsg(msg);
        promptDialog.setBtnName(sureStr, cancelStr);
        promptDialog.setBtnVisible(true, isTwoBtn);
        promptDialog.setTopTipsStyle(isTwoBtn);
        promptDialog.setSubmitState(isSubmit, isSucc);
        // Both buttons dismiss the dialog before running their callback. A callback that opens
        // another prompt therefore finds the dialog hidden and shows it again freshly configured.
        promptDialog.setBtnCallBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                if (sureCallBack != null) {
                    sureCallBack.callBack();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptDialog.dismiss();
                if (cancelCallBack != null) {
                    cancelCallBack.callBack();
                }
            }
        });
        // Returned so the caller can adjust the dialog further, as the wrapper methods do.
        return promptDialog;
    }

    /**
     * Reads the application label resource id from the package info. If any step throws, for
     * example when the label is not a resource, the error is logged and null is returned.
     */
    public static synchronized String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * 重登录弹窗
     */
    public void reLogin(String msg) {
        // The session is cleared with exitAction as soon as the dialog is requested, before the
        // user confirms anything.
        String tipMsg = mContext.getString(R.string.logout_tips);
        exitAction(mContext);
        TagUtil.showLogDebug("显示登出dialog");
        if (reLoginMap == null) {
            reLoginMap = new HashMap<>();
        }
        // There are three cases for the entry of this context's class. With no entry, a dialog is
        // created, shown and registered; a hidden one is shown again; a visible one only has its
        // message reset.
        UpdateDialog reLoginDialog = getLoginDialog();
        if (reLoginDialog == null) {
            reLoginDialog = new UpdateDialog(mContext);
            reLoginDialog.setCanceledOnTouchOutside(false);
            reLoginDialog.show();
            TagUtil.showLogDebug("LOGIN_TIMEOUT reLoginDialog.show();");
            reLoginDialog.hideCustomBtn1();
            reLoginDialog.setProgressMsg(tipMsg);
            reLoginDialog.setProgressMsgDes("");
            reLoginDialog.findViewById(R.id.prompt_sub).setBackgroundResource(R.drawable.pub_btn_submit_selector);
            reLoginDialog.setButton2OnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进行退出操作
                    exitAction(mContext);
                    if ("jingdezhen".equals("nanjing") || "jingzhou".equals("nanjing") ||
                            "yinan".equals("nanjing")) {
                        if (isExistMainActivity(mContext, "merchant")) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(intent);
                        }

                    }
                    // After opening the login screen, this dialog is dismissed, and
                    // clearReloginDialog then closes the re-login dialogs of every other activity
                    // and empties the map.
                    LoginActivity.to(mContext);
                    getLoginDialog().dismiss();
                    clearReloginDialog();
                }
            }, "确定", R.drawable.pub_btn_submit_color_selector);
            setLoginDialog(reLoginDialog);
        } else if (!reLoginDialog.isShowing()) {
            TagUtil.showLogDebug("LOGIN_TIMEOUT !reLoginDialog.isShowing()");
            reLoginDialog.show();
        } else {
            reLoginDialog.setProgressMsg(tipMsg);
        }
    }

    /**
     * 当前页面类名是否包含指定名称
     */
    private boolean isExistMainActivity(Context activity, String merchant) {
        // Matches against the fully qualified class name, so a package segment that contains the
        // text also matches; contains is case-sensitive.
        return activity.getClass().getName().contains(merchant);
    }

    /**
     * 移除登录弹框
     */
    private synchronized void clearReloginDialog() {
        // Dismisses every visible dialog in the map, whichever activity registered it, then
        // empties the map without setting it to null.
        if (reLoginMap != null) {
            Collection<UpdateDialog> values = reLoginMap.values();
            for (UpdateDialog updateDialog : values) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
            reLoginMap.clear();
        }
    }

    /**
     * 移除一个登录弹窗
     */
    private synchronized void removeOneReloginDialog() {
        if (reLoginMap != null) {
            UpdateDialog loginDialog = getLoginDialog();
            if (loginDialog != null && loginDialog.isShowing()) {
                loginDialog.dismiss();
            }
            // The entry is removed whether or not the dialog was showing, so a dialog of a
            // destroyed activity is never shown again. The map is set to null when it empties
            // and recreated by reLogin.
            reLoginMap.remove(mContext.getClass().getSimpleName());
            if (reLoginMap.isEmpty()) {
                reLoginMap = null;
            }
        }
    }

    /**
     * Requires reLoginMap to be non-null: reLogin creates it first, and removeOneReloginDialog
     * checks it. The key is the simple class name, so two activity classes with the same simple
     * name in different packages share one entry.
     */
    private UpdateDialog getLoginDialog() {
        return reLoginMap.get(mContext.getClass().getSimpleName());
    }

    private void setLoginDialog(UpdateDialog updateDialog) {
        reLoginMap.put(mContext.getClass().getSimpleName(), updateDialog);
    }

    /**
     * 退出设置
     *
     */
    public static void exitAction(Context context) {
        // Static and needs only a context. It stops UpdateService and cancels all pending requests
        // through ApiBox, then posts false on the LOGIN_EXIT_FLAG tag for listeners.
        Intent intent = new Intent(context, UpdateService.class);
        context.stopService(intent);
        SettingPreferences.getInstance().clearUserMsg(true);// 清除用户信息
        ApiBox.getInstance().cancleAllRequest();
        RxBus.getDefault().post(false, "LOGIN_EXIT_FLAG");
    }

    public interface PubDialogListener {
        void callBack();
    }

    public void onDestroy() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
        if (mProgressBar != null && mProgressBar.isShowing()) {
            mProgressBar.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.onDestroy();
        }
        if (dialogGPS != null) {
            dialogGPS.dismiss();
        }
        // Must run before mContext is cleared, because the map key comes from the class of
        // mContext.
        removeOneReloginDialog();
        dialogGPS = null;
        promptDialog = null;
        mProgressBar = null;
        shareDialog = null;
        mContext = null;
    }

}
