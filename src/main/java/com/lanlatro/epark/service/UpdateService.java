/*
 * Background service that runs parking-order countdowns and periodic work. On creation it starts a
 * one-thread scheduler that posts an RxBus event every minute. Each start command chooses its work
 * from the int extra "service": TIME_UPDATE replaces the order list and starts or stops a
 * one-second tick, CONSTANT_UPLOAD_LOC sends a usage record, and APP_UPDATE only logs. The tick
 * runs on its own executor thread, counts down prepaid orders, and posts notifications at the
 * reminder threshold and at zero. onDestroy stops both executors, clears notifications and drops
 * pending requests.
 */
package com.lanlatro.epark.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;

import com.synedex.ecarnetwork.base.manage.RxManage;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.base.BaseSubscriberEx;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.publics.http.api.ApiService;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.Environments;
import com.lanlatro.epark.util.TagUtil;

import java.io.Serializable;
import java.util.List;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class UpdateService extends Service {
    public static final int TIME_UPDATE = 1;// 时间更新
    public static final int APP_DOWNLOAD = 2;// APP下载
    public static final int CONSTANT_UPLOAD_LOC = 3;//定时上传位置
    /**
     * 60秒
     */
    public static final int SERVICE_DELAY = 60 * 1000;
    private final int Upload_Error_Msg = 0;
    public final String File_Cache_Path = "/oneall/cache/log";
    public static final int SERVICE_TIME = 60 * 1000;
    static int endTimes = 0;
    /**
     * Counts calls to updateUserRecode. Once it reaches 3, no further request is made for the life
     * of this service instance.
     */
    private int count;

    private boolean isRefresh;

    private PowerManager.WakeLock mWakeLock = null;

    /**
     * Shared between threads: onStartCommand replaces it on the main thread, while the tick thread
     * lowers each order's parktime in place.
     */
    private List<ParkingOrderInfo> mParkingInfoList;
    /**
     * One-second tick executor. It exists only while the last list received holds a prepaid order
     * and the clock setting is on.
     */
    private ScheduledThreadPoolExecutor executor;
    private ScheduledThreadPoolExecutor serviceexecutor;
    NotificationManager m_NotificationManager;
    private Notification foreNotifi;
    private boolean notifyFlag = true;
    private SettingPreferences spf;
    private boolean isBuyed;
    /**
     * Set when a usage-record request succeeds or returns a user-level error; after that,
     * updateUserRecode returns without sending.
     */
    private boolean isSended;

    public static final int APP_UPDATE = 0;// APP更新

    public UpdateService() {
        isBuyed = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        spf = SettingPreferences.getInstance();
        ServiceTimerTask();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fetched lazily, only once; cancelNotification in onDestroy uses this field.
        if (m_NotificationManager == null) {
            m_NotificationManager = (NotificationManager) getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        // A sticky restart can deliver a null intent, and in that case no work is chosen.
        if (intent != null) {
            // A missing extra gives 0, which equals APP_UPDATE, so such an intent only logs.
            int serviceType = intent.getIntExtra("service", 0);
            switch (serviceType) {
                case APP_UPDATE:
                    TagUtil.showLogDebug("APP_UPDATE");
                    break;
                case TIME_UPDATE://定时更新
                    TagUtil.showLogDebug("TIME_UPDATE");
                    initTimeData(intent);
                    break;
                case CONSTANT_UPLOAD_LOC:
                    updateUserRecode();
                    break;
            }
        }
        // Service's default result is START_STICKY for current target SDKs, which is why a null
        // intent has to be handled above.
        return super.onStartCommand(intent, flags, startId);
    }


    private void initTimeData(Intent intent) {
        Serializable serializable = intent.getSerializableExtra("mParkingInfoList");
        List<ParkingOrderInfo> list = null;
        if (serializable != null) {
            // This is an unchecked cast of the serialized extra. A missing extra leaves list null,
            // which hasParkingClock treats as no clock.
            list = (List<ParkingOrderInfo>) serializable;
        }
        if (hasParkingClock(list)) {
            // The executor is created once and then kept, so later TIME_UPDATE intents only swap
            // the list. The first tick runs at once (delay 0), then every 1000 ms.
            if (executor == null) {
                executor = new ScheduledThreadPoolExecutor(1);
                executor.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        handleParkingClock();
                    }
                }, 0, 1 * 1000, TimeUnit.MILLISECONDS);
            }
            mParkingInfoList = list;
            TagUtil.showLogDebug("服务获取到新的计时数据：闹钟提醒开启");

        } else {
            // With no prepaid order, or with the clock setting off, the tick stops and the list is
            // dropped; a later TIME_UPDATE then builds a new executor.
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
            mParkingInfoList = null;

            TagUtil.showLogDebug("服务获取到新的计时数据：闹钟提醒关闭");
        }
    }

    /**
     * 是否需要有计时器闹钟提醒功能
     * @param list
     * @return
     */
    private boolean hasParkingClock(List<ParkingOrderInfo> list) {
        // 无封装数据，返回
        if (list == null || list.isEmpty()) {
            return false;
        }
        // 闹钟功能被关闭，返回
        if(!ConfigInfo.getBoolClock(getApplicationContext())){
            return false;
        }
        // 逆时订单数据
        for (ParkingOrderInfo info : list) {
            // One prepaid order is enough to return true; a list of only postpaid orders never
            // starts the clock.
            if (info.isPrePaid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 逆时订单处理每秒计算一次
     */
    private void handleParkingClock() {
        // 逆时订单处理
        if (hasParkingClock(mParkingInfoList)) {
            // The clock setting is checked again on every tick through hasParkingClock, so turning
            // it off halts the countdowns from the next second, even though the executor keeps
            // running.
            for (ParkingOrderInfo info : mParkingInfoList) {
                if (info.isPrePaid()) {
                    //处于封路状态，时间停止减少
                    if (!info.isFreezingTime()) {
                        //未处于封路状态，时间正常减少
                        info.parktime -= 1;
                        // Passes the newly lowered value, so the equality checks in noticeShow
                        // fire on the single tick where parktime equals a threshold.
                        noticeShow(info.parktime);
                    }
                }
            }
        }
    }

    private void solveRoadTimes() {
        if (mParkingInfoList != null && mParkingInfoList.size() > 0) {
            for (int i = 0; i < mParkingInfoList.size(); i++) {
                ParkingOrderInfo resTimeInfo = mParkingInfoList.get(i);
                // 包含逆时订单数据
                if (resTimeInfo.isPrePaid()) {
                    if (!resTimeInfo.isFreezingTime()) {
                        resTimeInfo.parktime -= 1;
                    }
                    // Unlike handleParkingClock, this calls noticeShow for frozen orders too and
                    // does not check the clock setting first; noticeShow checks that setting
                    // itself.
                    noticeShow(resTimeInfo.parktime);
                }

            }
        }
    }


    /**
     * 每分钟通过RxBus发送一次定时事件
     */
    private void ServiceTimerTask() {
        // Any earlier minute executor is shut down first, so repeated calls leave only one timer.
        if (serviceexecutor != null) {
            serviceexecutor.shutdownNow();
            serviceexecutor = null;
        }
        serviceexecutor = new ScheduledThreadPoolExecutor(1);
        // The first post comes after SERVICE_TIME (60000 ms) and then every 60000 ms; both strings
        // are passed to RxBus.post as they are.
        serviceexecutor.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                RxBus.getDefault().post("com.szchmtech.parkingfee.services.acition", "CONSTANT_FLAG_PARK_ACTION");
            }
        }, SERVICE_TIME, SERVICE_TIME, TimeUnit.MILLISECONDS);
    }

    public void getShock() {
        if (ConfigInfo.getBoolShack(getApplicationContext())) {
            Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
            try {
                // Repeat index 0 loops the pattern. The calling thread then sleeps for 3000 ms
                // before the cancel. On the tick thread that delays the tick, and fixed-rate
                // scheduling then runs the missed ticks back to back.
                mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
                Thread.sleep(3000);
                mVibrator.cancel();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提示框提醒
     */
    private void noticeShow(Long time) {
        // 判断是否开启闹钟提醒功能
        boolean isRemind = ConfigInfo.getBoolClock(getApplicationContext());
        if (!isRemind) {
            return;
        }
        // The reminder text is read for a count of minutes: the characters between the first 后 and
        // the first 分 must parse as a long. For example, text containing 后15分 gives 15, and the
        // notice fires when time is 900 seconds.
        String str = ConfigInfo.getRemindText(getApplicationContext());
        String charge = str.substring(str.indexOf("后") + 1, str.indexOf("分"));
        // time is unboxed and compared exactly, so only the tick whose remaining seconds equal the
        // threshold posts this notice.
        if (time == Long.parseLong(charge) * 60) {
            showNotification(getApplicationContext(), "您的停车预买时间只剩下" + str + "了，请尽快续时！");
        }
        // This second notice fires at zero; it uses the same notification id, so it replaces the
        // threshold notice.
        if (time == 0) {
            showNotification(getApplicationContext(),
                    getApplicationContext().getString(R.string.tips_payment_arrears_buy_time));
        }
    }

    /**
     * 震动提醒
     */
    private void startVibrate() {
        Vibrator mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        // The pattern loops and is cancelled 2000 ms later on the main looper, so unlike getShock
        // this does not block the caller.
        mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mVibrator.cancel();
            }
        }, 2000);
    }

    /**
     * 顶部提示信息
     */
    private void showNotification(Context context, String msg) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("state", "1");
        intent.addCategory("window");
        // Extras are not part of PendingIntent matching, so with request code 0 and no flags, an
        // existing PendingIntent for MainActivity with the same category is returned unchanged,
        // along with its earlier extras.
        PendingIntent m_PendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder notifyBuilder = new Notification
                .Builder(context)
                .setSmallIcon(R.drawable.ic_launcher) // 设置状态栏里面的图标（小图标）
                .setTicker(msg)
                .setContentTitle(msg)
                .setContentText(getString(R.string.app_name))
                .setContentIntent(m_PendingIntent);
        // Vibration runs before the notification is built and posted; getShock blocks for 3 s, so
        // the notice appears after that delay.
        if (ConfigInfo.getBoolShack(getApplicationContext())) {
            getShock();
        }

        Notification notify = notifyBuilder.getNotification();

        notify.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动清除通知

        // Sound follows a separate bell setting, while vibration follows the shake setting.
        if (ConfigInfo.getBoolBellShack(getApplicationContext())) {
            notify.defaults |= Notification.DEFAULT_SOUND; // 调用系统自带声音
        }

        // The id is fixed at 0, so each notice replaces the one before it.
        nm.notify(0, notify);


    }

    /**
     * 取消所有通知
     */
    private void cancelNotification() {
        if (m_NotificationManager != null) {
            m_NotificationManager.cancelAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a tick that is running and throws away any scheduled ones.
        if (serviceexecutor != null) {
            serviceexecutor.shutdownNow();
            serviceexecutor = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        cancelNotification();
        // rxManage exists only if a usage record was tried; clearing it drops a request still in
        // flight.
        if (rxManage != null) {
            rxManage.clear();
        }
    }

    RxManage rxManage = null;

    /**
     * Sends at most two usage-record requests for each service instance. For example, the first
     * call (count 1) sends; a unified error retries with count 2; a second failure retries with
     * count 3, which returns. A user-level error marks the record as sent, so its retry returns at
     * once.
     */
    private void updateUserRecode() {
        if (rxManage == null) {
            rxManage = new RxManage();
        }
        count += 1;
        // Calls that are skipped because BasisActivity.CITY is empty still raise count, so they
        // use up the same limit.
        if (TextUtils.isEmpty(BasisActivity.CITY) || isSended || count >= 3) {
            return;
        }
        SettingPreferences sp = SettingPreferences.getInstance();
        // The coordinates are read from preferences as strings and default to empty when they have
        // never been stored.
        String latitude = (String) sp.getData("latitude", String.class, "");
        String longitude = (String) sp.getData("longitude", String.class, "");

        TreeMap<String, String> tMap = MajorEx.getTreeMapByV();
        tMap.put("method", "addUseRecord");
        tMap.put("cityname", BasisActivity.CITY);
        tMap.put("versin", "2.1.18");// 软件版本号
        tMap.put("phonetype", Environments.getOsBuildModel());// 型号
        tMap.put("longitude", longitude);// 设备经度
        tMap.put("latitude", latitude);// 设备纬度
        tMap.put("issendmsg", "1");// 接受消息
        tMap.put("devicetoken", "1");// 消息推送
        // Only the map returned by MajorEx.securityKeyMethodEnc is sent; tMap itself goes into
        // that call.
        TreeMap<String, String> reMap = MajorEx.securityKeyMethodEnc(tMap);
        ApiService service = ApiBox.getInstance().createService(ApiService.class, HttpUrl.Base_Url_Rx);
        Subscription subscribe = service.addUseRecordRx(reMap)
                .compose(RxUtils.getScheduler(false, null))
                .subscribe(new BaseSubscriberEx<ResBase>(null, null) {


                    @Override
                    protected void onUserSuccess(ResBase res) {
                        isSended = true;
                    }

                    @Override
                    protected void onUserError(CommonException ex) {
                        isSended = true;
                        updateUserRecode();
                    }

                    @Override
                    protected void onUnifiedError(CommonException ex) {
                        isSended = false;
                        updateUserRecode();
                    }
                });
        // Kept in rxManage so that onDestroy can clear a request that has not finished yet.
        rxManage.add(subscribe);
    }
}
