/*
 * Extends the parent's startup by setting up the indoor H5 library with limited retries and by
 * registering with JPush, using the login state to set the push alias. These steps run after
 * super.onCreate without the parent's main-process check, so they run in every process.
 */
package com.lanlatro.epark;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.lanlatro.epark.db.SettingPreferences;
import com.pritanix.indoorunh5lib.net.CallBack;
import com.pritanix.indoorunh5lib.util.IndoorunUtil;

public class ParkSubApplication extends ParkApplication {

    /**
     * Counts failures; a retry happens only while the count is below 3, so failures one and two
     * retry and failure three stops, for three attempts in all.
     */
    int connect_time = 0;//初始化失败尝试次数，<3次才重试
    private CallBack callBack = new CallBack<String>() {
        @Override
        public void onSuccess(String response) {
            //成功不打印信息
        }

        @Override
        public void onFailure(String error_info, Throwable throwable) {
            throwable.printStackTrace();
            connect_time++;
            if (connect_time < 3) {
                // The retry reuses this same callback, so every attempt adds to one shared
                // counter.
                initIndoorun();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        initIndoorun();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // The alias reflects the login state saved at startup.
        toJPushAlias(this, SettingPreferences.getInstance().isLogin());
    }

    /**
     * A logged-in user with a non-empty id gets that id as alias; otherwise the fixed alias is
     * set, always with sequence 1.
     */
    public static void toJPushAlias(Context context, boolean isLogin) {
        if (isLogin) {
            String u = SettingPreferences.getInstance().getU();
            if (u != null && !u.isEmpty()) {
                //设置别名
                JPushInterface.setAlias(context, 1, u);
            } else {
                JPushInterface.setAlias(context, 1, "00000000");
            }
        } else {
            JPushInterface.setAlias(context, 1, "00000000");
        }
    }


    /**
     * 初始化Indoorun H5
     */
    private void initIndoorun() {
        IndoorunUtil.init(getApplicationContext(), "0", "0", callBack);
    }
}
