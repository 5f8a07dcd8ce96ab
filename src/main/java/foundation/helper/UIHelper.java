/*
 * Static helpers that build explicit intents to launch activities, either plainly or for a result,
 * putting payloads under the fixed extra keys "data", "data1" and "data2" (or "from" for login)
 * that the target activities read back. Other helpers clear the app cache with an optional success
 * or failure toast, and open a URL through a system app chooser. The class keeps no state of its
 * own; each call builds a fresh intent or handler.
 */
package foundation.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import app.BaseAppContext;

import ui.ToastUtil;
import app.util2.ThreadUtils;

import java.io.Serializable;

public class UIHelper {

    /**
     * 启动Activity
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * The single payload goes under "data", so the target activity must read that key as a
     * Serializable extra.
     */
    public static void startActivity(Context context, Class<?> cls, Serializable extra) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", extra);
        context.startActivity(intent);
    }

    public static void startActivityForResult(Fragment fragment, Class<?> cls, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), cls), requestCode);
    }

    /**
     * Extras are positional: the first string is stored as "data" and the second as "data1".
     */
    public static void startActivity(Context context, Class<?> cls, String extra1, String extra2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", extra1);
        intent.putExtra("data1", extra2);
        context.startActivity(intent);
    }
    /**
     * Same key scheme extended: the third string is stored under "data2".
     */
    public static void startActivity(Context context, Class<?> cls, String extra1, String extra2,String extra3) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", extra1);
        intent.putExtra("data1", extra2);
        intent.putExtra("data2", extra3);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls, Serializable extra1, Serializable extra2) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("data", extra1);
        intent.putExtra("data1", extra2);
        context.startActivity(intent);
    }

    /**
     * The int passed as resultCode is used as the request code, so it is what the calling
     * activity's onActivityResult receives as requestCode.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, int resultCode, Serializable extra1) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("data", extra1);
        activity.startActivityForResult(intent, resultCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int resultCode, Serializable extra1,
                                              Serializable extra2) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra("data", extra1);
        intent.putExtra("data1", extra2);
        activity.startActivityForResult(intent, resultCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int resultCode) {
        activity.startActivityForResult(new Intent(activity, cls), resultCode);
    }

    /**
     * Uses request code 0, so results from this launch cannot be told apart from other launches
     * that also use 0.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls) {
        activity.startActivityForResult(new Intent(activity, cls), 0);
    }

    /**
     * Despite the name, this starts the activity for a result, with the int as request code; note
     * its parameter order differs from the startActivityForResult overloads.
     */
    public static void startActivity(Activity activity, int resultCode, Class<?> clazz, Serializable extra1,
                                     Serializable extra2) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("data", extra1);
        intent.putExtra("data1", extra2);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * 启动LoginActivity
     */
    public static void startLoginActivity(Context context, Class<?> cls, String from) {
        // The caller's origin label is passed under "from" rather than "data".
        Intent intent = new Intent(context, cls);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 清除app缓存
     */
    public static void clearAppCache(boolean isHandle) {
        final Handler handler;
        // The no-argument Handler binds to the calling thread's Looper, so when isHandle is true
        // this must be called from a thread that has one.
        if (isHandle) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        ToastUtil.logger.show("缓存清除成功");
                    } else {
                        ToastUtil.logger.show("缓存清除失败");
                    }
                }
            };
        } else {
            handler = null;
        }

        // Any exception from clearing is caught and turned into what = -1; success sets what = 1,
        // which the handler maps to its toast.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                try {
                    BaseAppContext.getInstance().clearAppCache();
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = -1;
                }
                // With isHandle false the outcome message is built but dropped, so the caller gets
                // no feedback.
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        });
    }

    public static void switchActivity(Context context, Class<?> cls, Serializable extra1,
                                      Serializable extra2, int code) {
        if (context == null)
            return;

        // Compares exact runtime classes, so a subclass of the target does not count as already
        // being there and a launch goes ahead.
        if (context.getClass() == cls) {
            return;
        }

        // The context is cast to Activity; any other context type throws, the exception is only
        // printed, and nothing is launched.
        try {
            Intent intent = new Intent();
            intent.setClass(context, cls);
            intent.putExtra("data", extra1);
            intent.putExtra("data1", extra2);
            ((Activity) context).startActivityForResult(intent, code);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 外置浏览器浏览
     *
     * @param context
     * @param url
     */
    public static void openExternalBrowser(Context context, String url) {
        // Wrapping the view intent in a chooser shows the app picker on every call instead of
        // using a remembered default.
        Uri uri = Uri.parse(url);
        // 外部浏览器开启
        context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri),
                "选择打开的应用"));

    }


    public static void openInternalBrowser(Context context, String url) { }


}
