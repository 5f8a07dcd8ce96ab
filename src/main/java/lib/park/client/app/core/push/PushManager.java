/*
 * Wraps the static JPushInterface calls. A lazily made single instance holds sequence, which is
 * raised before every tag or alias request so each one carries a new number. init turns a
 * PushConfig into one alias, tag delete or tag set call. setAlias starts push and names the device
 * by alias().
 */
package lib.park.client.app.core.push;

import android.content.Context;

import com.lanlatro.epark.pub.nanjing.common.AppContext;

import cn.jpush.android.api.JPushInterface;

import app.log.LogUtils;

/**
 * The app's side of JPush: starts, stops and resumes push and keeps the device's tags and alias in
 * step with the signed-in user.
 */
public class PushManager {
    public static final String TAG = "PushManager";
    /**
     * The alias of a device with nobody signed in.
     */
    public static final String NO_USER_ALIAS = "00000000";

    public static PushManager instance;
    /**
     * Number sent with each tag or alias request, one higher per request.
     */
    public int sequence;

    /**
     * Synchronized so two first callers cannot make two instances with separate sequences.
     */
    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Sends the tag or alias change the config describes; tag names the caller in the log.
     */
    public void init(Context context, String tag, PushConfig config) {
        sequence++;
        LogUtils.debug(tag, "push config type " + config.type + ", tags " + config.tags);
        // With enabled, type 3 sets the no-user alias and any other type the current alias();
        // without it, type 3 deletes the tags and any other type sets them.
        if (config.enabled) {
            JPushInterface.setAlias(context, sequence, config.type == 3 ? NO_USER_ALIAS : alias());
        } else if (config.type == 3) {
            JPushInterface.deleteTags(context, sequence, config.tags);
        } else {
            JPushInterface.setTags(context, sequence, config.tags);
        }
    }

    public static void register(Context context) {
        JPushInterface.init(context);
    }

    public static void resume(Context context) {
        JPushInterface.resumePush(context);
    }

    public static void stop(Context context) {
        JPushInterface.stopPush(context);
    }

    /**
     * Starts push (once the user has consented) and names the device: a signed-in user is reached
     * under the user id, anybody else under the shared alias.
     */
    public static void setAlias(Context context) {
        register(context);
        JPushInterface.setAlias(context, ++getInstance().sequence, alias());
    }

    public static String alias() {
        AppContext app = AppContext.getInstance();
        // The signed-in user's id from the prefs, otherwise NO_USER_ALIAS.
        return app.isLoggedIn() ? app.getPrefs().getUserId() : NO_USER_ALIAS;
    }
}
