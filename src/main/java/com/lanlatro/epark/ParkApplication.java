/*
 * Application class that sets up the app's shared services at startup, only when running in the
 * app's main process. onCreate stores the static singleton, then loads the config file first,
 * because the push setup at the end reads it, and then sets up image loading, maps, the network
 * client, analytics, crash handling, city selection, network utils, crash reporting and push in
 * that order. The main process is found by matching the current pid against the system's list of
 * running processes. exit ends a session by stopping the update service and finishing the
 * activity, and kills the process unless that activity is MainActivity.
 */
package com.lanlatro.epark;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import bugly.ecar.com.ecarbuglylib.util.BuglyUtil;

import com.baidu.mapapi.SDKInitializer;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.epark.epushlib.life.ELifeUtil;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.PushConfigure;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.presenter.MainPresenter;
import com.lanlatro.epark.publics.helper.CitySelectHelper;
import com.lanlatro.epark.push.PushManager;
import com.lanlatro.epark.service.UpdateService;
import com.lanlatro.epark.trinity.main.ui.activity.MainActivity;
import com.lanlatro.epark.util.MyCrashHandler;
import com.lanlatro.epark.util.SecurityUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

import urils.lanlatro.com.ecarutils.Utils.NetUtils;

public class ParkApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static ParkApplication instance = null;


    public static String SID = "";

    public static ParkApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in the secondary dex files
        // can be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * 退出
     *
     * @param mcontext
     */
    public void back(Activity mcontext) {
        exit(mcontext);
    }

    /**
     * 退出
     *
     * @param mcontext
     */
    public void exit(Activity mcontext) {
        // Clears MainPresenter's static flag before leaving, so it starts out false on the next
        // session.
        MainPresenter.hasBacks = false;
        UMAnalyzer.onKillProcess(this);
        mcontext.stopService(new Intent(this, UpdateService.class));
        mcontext.finish();
        // Finishing MainActivity leaves the process alive; for any other activity the process is
        // killed, so nothing after this call runs.
        if (!(mcontext instanceof MainActivity)) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    public boolean isCurrentProcess() {
        String pkgName = getPackageName();
        String processName = getCurProcessName();
        // A null name also counts as the main process, so startup still runs when the lookup
        // fails; a process whose name differs from the package name returns false.
        return processName == null || processName.equals(pkgName);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Any extra process of the app creates this Application as well; this guard limits the
        // setup below to the main process.
        if (isCurrentProcess()) {
            //root和调试相关代码
            ApplicationInfo ai = getApplicationInfo();
            boolean debug = (boolean) "yichang".equals("nanjing");
            // When debug is true, a build that is not debuggable and runs on a rooted device shows
            // a toast and exits 2000 ms later, which leaves time for the toast to appear.
            if (debug && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0 && SecurityUtil.getInstance().isRoot()) {
                Toast.makeText(this, "root设置不可启动", Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        System.exit(0);
                    }
                }, 2000);
            }

            //读取配置文件并初始化
            Configurator.init(this, R.raw.configure);

            //Universal-Image-Loader ,必须在使用之前初始化
            com.nostra13.universalimageloader.core.ImageLoaderConfiguration imageConfig = ImageLoaderConfiguration.createDefault(this);
            ImageLoader.getInstance().init(imageConfig);

            //百度地图
            SDKInitializer.initialize(this);

            //NetManager
            ApiBox.Builder builder = new ApiBox.Builder();
            // The read, connect and write timeouts are each 30000 ms, that is 30 seconds.
            builder.application(this)
                    .debug(false)
                    .reqKey("111001 110000 111000 110110 1100011 110110 110011 111001 1100100 1100001 111000 1100101 110111 110000 110011 1100101 110011 110101 110100 111001 1100101 110011 110111 110010 1100101 110010 111000 110000 1110100 1110010 1100010 110110")
                    .readTimeOut(30000)
                    .connetTimeOut(30000)
                    .writeTimeOut(30000)
                    .veriNgis((boolean) !"trinity".equals("nanjing"))
                    .build();

            //导入Umeng统计
            UMAnalyzer.init(this);
            // Analytics sign-in uses the same stored user id that push login uses later.
            UMAnalyzer.onSignIn(SettingPreferences.getInstance().getU());

            //崩溃保存
            MyCrashHandler myCrashHandler = MyCrashHandler.getInstance();
            //注册crashHandler
            myCrashHandler.init(getApplicationContext());
            //设置为默认的未捕获异常处理器
            Thread.setDefaultUncaughtExceptionHandler(myCrashHandler);

            //城市选择器
            CitySelectHelper.getDefault().init();

            NetUtils.init(RxBus.getDefault(), this);

            // A failure here only prints the stack trace, so push setup and the safety check below
            // still run.
            try {
                //APP崩溃统计
                BuglyUtil.init(this, "YOUR_BUGLY_APP_ID", false);
                BuglyUtil.setVersion(this, "2.1.18");
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Epush
            PushConfigure push_Configure = Configurator.getConfigure().getPush();
            // getPush may return null; openPushService then does nothing.
            openPushService(push_Configure);

            openSafetyDetector();

        }
    }

    private void openPushService(PushConfigure push_Configure) {
        // With no push configuration, or with push disabled, no push service is started.
        if (push_Configure != null && push_Configure.isEnable()) {
            PushConfigure.PushInfo pushInfo = null;
            PushConfigure.PushInfo releaseInfo = push_Configure.getRelease();
            PushConfigure.PushInfo debugInfo = push_Configure.getDebug();
            // Release settings win over debug settings; debug settings are used only when release
            // is missing, and with neither there is no push.
            if (releaseInfo != null) {
                pushInfo = releaseInfo;
            } else if (debugInfo != null) {
                pushInfo = debugInfo;
            }
            if (pushInfo != null) {
                //Epush
                ELifeUtil.initForegroundCallbacks(this);
                new PushManager().init(this, pushInfo.getHost(), pushInfo.getPort(), pushInfo.getName());
                // Logs in to push with the stored user id only when the saved push-message setting
                // is on.
                if (ConfigInfo.getPushMessage(this)) {
                    PushManager.login(this, SettingPreferences.getInstance().getU());
                }
            }
        }
    }

    /**
     * Scans the running processes for this pid and returns the first name that matches, or null
     * when the service or the list is unavailable or no entry matches.
     */
    public String getCurProcessName() {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        List appProcesses = mActivityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return null;
        }
        Iterator appProcessInfoIterator = appProcesses.iterator();
        while (appProcessInfoIterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) appProcessInfoIterator.next();
            if (info.pid == pid) {
                processName = info.processName;
                break;
            }
        }
        return processName;
    }

    private void openLeakCanary() {
    }

    /**
     * 安全检测
     */
    private void openSafetyDetector() {

        if ((boolean) !"qiandongnan".equals("nanjing")) return;

        try {
            // The class is found by reflection so it does not have to be linked at compile time; a
            // missing class or any invocation error is caught and ignored, so startup goes on.
            Class<?> Safety = Class.forName("com.lanlatro.safety.SafetyDetector");
            Method method = Safety.getDeclaredMethod("a", Context.class, String.class);
            // Static method, so the receiver is null; it gets the application context and a fixed
            // hex string.
            method.invoke(null, getApplicationContext(), "308203ab30820293a00302010202041d3b28f4300d06092a864886f70d01010b0500308184311430120603550406130b7169616e646f6e676e616e311430120603550408130b7169616e646f6e676e616e311430120603550407130b7169616e646f6e676e616e31143012060355040a130b7169616e646f6e676e616e31143012060355040b130b7169616e646f6e676e616e311430120603550403130b7169616e646f6e676e616e3020170d3138303331323039343433335a180f32313138303231363039343433335a308184311430120603550406130b7169616e646f6e676e616e311430120603550408130b7169616e646f6e676e616e311430120603550407130b7169616e646f6e676e616e31143012060355040a130b7169616e646f6e676e616e31143012060355040b130b7169616e646f6e676e616e311430120603550403130b7169616e646f6e676e616e30820122300d06092a864886f70d01010105000382010f003082010a0282010100e0aa5ef58f0c34f23fd07f61bc71e663b6e60df406b4580d8532075eac5e492a9c70241b7b22618c263a3d76b39c97b5e79009f4828eac49928abdcf80a03d86d936290bd88f7d894e2b65e2334e3f653e72d3f94d884843d9cc9179de0bde68362a87b4c7b0299cb7680388f46df06b02fa46b4a4f58aeb754f711f11a8762b8ab948059ff970b6dc370199ffa0abd3d1cef38d96fb39434d7c949f641c44e946c36766c227db58903c4ab6e2ef1419e17e803b359d7f7438739b028243c6e30f20d24f4d1c70858f0374919f9b929b2f37c98a85c656cf3a0c1ae14f77ed76fdaabfd9cc09db1e4ca346225ba25549257b4dadd74cf53a301fdf6efeeb1a410203010001a321301f301d0603551d0e04160414753c43035a397d13c8856321b0a45323ea45b30d300d06092a864886f70d01010b05000382010100a86befeb56dcccbef6a95acb23fa6c7f9727281804f76b12a6e5c5baa969bb548bb8dbe69b6bc57c51e356ce877ce3e251679c6fd0ba0b9b40784877330f5b1a69e9d9002ef8ab99e8fbefcaae9c78fdec01d3b3e67b780e14f28a91cd9d41ad878f213b6b4ea3dcb3c0c67f17698f70f69082d900c7c63b1f7760fdb454cac11953c6cf5d9f0a523b92f5f3e8ae18c919614954389f9790cfbc1912cbe8b7b47a1076f21ec68a8060da9655b2fd2858edc0a12b4936bb35eb2a673ec14f0fd7cf47fc3f2434940fa1eb7145c1497e36c7f9af5675b2ed1d634de10cb03b99c6bea7daff2757b2b47f3c6001ed037a7c52882e5a2bb41b820b1bac74c464b3ab");
        } catch (Exception ignored) {
        }
    }
}
