/*
 * Application singleton that owns the AppPrefs store and manages the session state of the
 * signed-in user. onCreate publishes the instance for the static getInstance, registers for the
 * "ACCEPT_PROTOCOL" event, and sets up push, HTTP and logging either at once or when onEvent
 * receives that event. The setters delegate to AppPrefs, often to a preference with a different
 * name (setPhone writes through setToken), so the method body shows which stored value changes.
 * login and logout store or clear the user data and reconfigure push through PushManager and
 * PushHelper.
 */
package com.lanlatro.epark.pub.nanjing.common;

import android.content.Context;
import android.text.TextUtils;

import app.BaseAppContext;

import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.lanlatro.epark.pub.nanjing.push.PushHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.http.response.HttpHelper;
import lib.park.client.app.core.push.PushConfig;
import lib.park.client.app.core.push.PushManager;
import app.dialog.AppPrefs;
import app.dialog.ClassicsFooterFactory;
import app.dialog.ClassicsHeaderFactory;

import kit.device.Device;
import app.event.EventListener;
import app.event.EventCenter;
import app.log.LogUtils;

import app.util2.AppUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class AppContext extends BaseAppContext implements EventListener {

    public AppPrefs prefs;
    /**
     * Assigned in onCreate; getInstance returns null until then.
     */
    public static AppContext instance;
    /**
     * Static value returned by getToken; it is separate from the token held in prefs.
     */
    public static String token = "";

    static {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new ClassicsHeaderFactory());
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new ClassicsFooterFactory());
    }

    public static synchronized AppContext getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setPhone(String phone) {
        getPrefs().setToken(phone);

    }

    public boolean needsUpdate() {
        // True when the installed version code is greater than the stored one, e.g. 12 installed
        // and 11 stored.
        return AppUtils.getAppVersionCode(this) > getPrefs().getVersionCode();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate so classes in secondary dex files can load.
        android.support.multidex.MultiDex.install(base);
    }

    public AppPrefs getPrefs() {
        if (prefs == null) {
            prefs = new AppPrefs(this);
        }
        return prefs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registering before the check below lets a later acceptance run the same setup through
        // onEvent.
        EventCenter.INSTANCE.register("ACCEPT_PROTOCOL", this);
        getInstance().setLocationEnabled(true);
        // The setup runs here only when the stored protocol flag is false.
        if (!getInstance().getPrefs().isProtocolAccepted()) {
            PushHelper.init(this).setPushAlias();
            HttpHelper.init(this, false);
            LogUtils.setup(Device.getInfo(this));
        }
    }

    /**
     * Both the token and the user id must be non-empty; TextUtils.isEmpty also treats null as
     * empty.
     */
    public boolean isLoggedIn() {
        String token = getPrefs().getToken();
        String id = getPrefs().getUserId();
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(id);
    }

    public void setSessionId(String sessionId) {
        getPrefs().setPassword(sessionId);
    }

    public void setAccount(String account) {
        getPrefs().setTnarToken(account);
    }

    public void setDeviceId(String deviceId) {
        getPrefs().setCustId(deviceId);
    }

    public void setUserName(String userName) {
        getPrefs().setRealName(userName);
    }

    public void setAlias(String account) {
        getPrefs().setHeadImage(account);
    }

    /**
     * Reinitialises push with type 3 and push disabled, registers and then stops push, clears the
     * stored user model, and blanks each credential field by passing empty strings to the setters.
     */
    public void logout() {
        Set<String> tags = new LinkedHashSet<>();
        tags.add("android");
        PushConfig config = new PushConfig();
        config.type = 3;
        config.tags = tags;
        config.enabled = false;
        PushManager.getInstance().init(this.getApplicationContext(), PushManager.TAG, config);
        PushHelper.init(this);
        PushHelper.registerPush();
        PushHelper.init(this);
        PushHelper.stopPush();
        getPrefs().setUserInfo(null);
        this.getPrefs().setNickname("");
        this.setPhone("");
        this.setRealName("");
        this.setDeviceId("");
        this.setAccount("");
        this.setUserName("");
        this.setAlias("");
        this.saveCredentials("", "");
    }

    public void setAcceptProtocol(boolean accept) {
        getPrefs().setProtocolAccepted(accept);
    }

    public void setPushEnabled(boolean enable) {
        getPrefs().setFirstUse(enable);
    }


    public void saveCredentials(String nickname, String token) {
        getPrefs().setNickname(nickname);
        getPrefs().setMobile(token);
    }

    public void setRealName(String realName) {
        getPrefs().setUserId(realName);
    }

    public void setCarId(String carId) {
        getPrefs().setPhone(carId);
    }

    public void setLocationEnabled(boolean enabled) {
        getPrefs().setUpdateEnabled(enabled);
    }

    /**
     * Stores the user model, then reinitialises push with type 2 and resumes it.
     */
    public void login(UserModel data) {
        getPrefs().setUserInfo(data);
        Set<String> tags = new LinkedHashSet<>();
        tags.add("android");
        PushConfig config = new PushConfig();
        config.type = 2;
        config.tags = tags;
        config.enabled = false;
        PushManager.getInstance().init(this.getApplicationContext(), PushManager.TAG, config);
        PushHelper.init(this);
        PushHelper.resumePush();
    }

    @Override
    public boolean onEvent(EventMessage ev) {
        // Returns true for the protocol event so it counts as handled; any other key returns
        // false.
        if (ev.key.equals("ACCEPT_PROTOCOL")) {
            PushHelper.init(this).setPushAlias();
            HttpHelper.init(this, false);
            LogUtils.setup(Device.getInfo(this));
            return true;
        }
        return false;
    }
}
