/*
 * Holds one shared PushHelper and the Application passed to init in static fields, and forwards
 * register, resume, stop and alias requests to PushManager with that Application. init must run
 * first, because the other methods read the static application field. Once an instance exists,
 * later init calls return it and keep the first Application.
 */
package com.lanlatro.epark.pub.nanjing.push;

import android.app.Application;

import cn.jpush.android.service.JPushMessageReceiver;

import lib.park.client.app.core.push.PushManager;

/** 注册推送服务 */
public class PushHelper extends JPushMessageReceiver {

    public static PushHelper instance;
    public static Application   application;

    public static PushHelper init(Application app) {
        synchronized (PushHelper.class) {
            if (instance == null) {
                synchronized (PushHelper.class) {
                    instance = new PushHelper();
                    application = app;
                }
            }
        }
        return instance;
    }

    /** 注册推送 */
    public static void registerPush() {
        PushManager.register(application);
    }

    /** 恢复推送 */
    public static void resumePush() {
        PushManager.resume(application);
    }

    /** 暂停推送 */
    public static void stopPush() {
        PushManager.stop(application);
    }

    /** 设置推送别名 */
    public void setPushAlias() {
        PushManager.setAlias(application);
    }
}
