/*
 * Handles push callbacks from the JPush SDK. Most callbacks only defer to the base receiver. A
 * tapped notification is routed to a screen. onNotifyMessageOpened parses the notification's
 * extras JSON with Gson into a JPushInfo and hands it to handleAction, which switches on its
 * ishref code. Most paths call startApp first and then open the target activity, passing
 * FLAG_ACTIVITY_NEW_TASK where the helper accepts flags. startApp asks isExistsActivity whether
 * MainActivity already roots a running task, and picks how to launch from that.
 */
package com.lanlatro.epark.jpush.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lanlatro.epark.entity.JPushInfo;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.ui.activity.RecordParkLotDetailActivity;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
import com.lanlatro.epark.parking.ui.activity.RefreshRechargeActivity;
import com.lanlatro.epark.payment.ui.activity.ParkingPaymentListActivity;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.google.gson.Gson;

import java.util.List;

public class JPushReceiver extends JPushMessageReceiver {
    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        return super.getNotification(context, notificationMessage);
    }

    //Socket连接时触发回掉
    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
    }

    //注册时回调
    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
    }

    //命令执行 回调 ， 如果 aliase,tag等 需要注意命令执行
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

    //收到自定义消息时返回
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    //通知栏收到通知时返回
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    //点击选项 时回调
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // A null message carries nothing to route on, so the app is simply opened.
        if (message != null) {
            String jsonData = message.notificationExtras;
            // Null or empty extras mean no routing data, which falls back to opening the app.
            if (jsonData != null && !jsonData.isEmpty()) {
                Gson gson = new Gson();
                JPushInfo jPushInfo = gson.fromJson(jsonData, JPushInfo.class);
                // Switching on a null String throws NullPointerException, so a missing ishref is
                // caught here and only opens the app.
                if (jPushInfo == null || jPushInfo.ishref == null) {
                    startApp(context);
                    return;
                }
                handleAction(context, jPushInfo);
            } else {
                startApp(context);
            }
        } else {
            startApp(context);
        }
    }


    /**
     * @param jPushInfo 参数
     *                  描述:处理显示活动的页面
     */
    public void handleAction(Context context, JPushInfo jPushInfo) {
        // ishref codes: "1" wallet, "2" parking-lot record detail, "3" road record detail, "4"
        // recharge refresh, "5" payment list, and any other value just opens the app. For example,
        // ishref "3" whose data decodes to a StopRecodeInfoNew opens the app and then
        // RecordRoadDetailActivity for that record.
        switch (jPushInfo.ishref) {
            case "1":
                // The app is started before the target, so the target screen is launched last and
                // sits above the app's main screen.
                startApp(context);
                AppFunctionUtil.toWallet(context,null, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "2":
                StopRecodeInfoNew plo_info = jPushInfo.getData(StopRecodeInfoNew.class);
                // If the payload does not decode to a record, nothing is opened at all, not even
                // the app; case "3" behaves the same.
                if (plo_info != null) {
                    startApp(context);
                    RecordParkLotDetailActivity.to(context, plo_info, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case "3":
                StopRecodeInfoNew road_info = jPushInfo.getData(StopRecodeInfoNew.class);
                if (road_info != null) {
                    startApp(context);
                    RecordRoadDetailActivity.to(context, road_info, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case "4":
                startApp(context);
                RefreshRechargeActivity.to(context, Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case "5":
                startApp(context);
                ParkingPaymentListActivity.to(context);
                break;
            default:
                startApp(context);
                break;

        }
    }

    //通知栏 滑动消失或者被清除 运行
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    //Tag 被添加，更新时回掉
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * Tag-check, alias and mobile-number results below are only passed through to the base
     * receiver.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


    private void startApp(Context context) {
        // If MainActivity roots no running task, it is started explicitly as a new task. Otherwise
        // the package's launch intent is used to bring the existing app forward.
        if (!isExistsActivity(context, MainActivity.class)) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        }
    }

    /**
     * Returns true only when the class resolves to a component and that component is the base
     * (root) activity of one of the running tasks. It returns false when the class does not
     * resolve or no ActivityManager is available. An instance that is not at a task root does not
     * count.
     */
    private boolean isExistsActivity(Context context, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                // Only up to 10 running tasks are inspected, so a matching task beyond that
                // returns false.
                List taskInfoList = am.getRunningTasks(10);
                for (Object aTaskInfoList : taskInfoList) {
                    ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo) aTaskInfoList;
                    if (taskInfo.baseActivity.equals(cmpName)) {
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }
}
