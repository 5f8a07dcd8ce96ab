/*
 * Shows custom-layout toasts, centred by default, through one shared object reachable as instance,
 * INSTANCE, logger or getInstance(). Every show variant resolves its message text, using the
 * application context when none is given, and ends in showToastAtOffset. That method reuses one
 * Toast and gives it a newly inflated toast_info view whose txt_hint shows the text.
 * restartShowMessage discards that Toast first, so the next call builds a new one.
 */
package ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.BaseAppContext;

import com.lanlatro.epark.pub.nanjing.R;

import app.res.ViewIds;

public class ToastUtil {
    /**
     * All three static names refer to the same object, so they share one toast field.
     */
    public static ToastUtil instance = new ToastUtil();
    public static ToastUtil INSTANCE = instance;
    public static ToastUtil logger = instance;
    public Toast toast = null; //Toast的对象！

    /**
     * 居中的提示框方法！
     *
     * @param context Context对象
     * @param message 提示内容
     * @param time    时长
     * @param gravity 提示框位置(具体查看Gravity里面的属性)
     */

    public final void showToastWithGravity(Context context, String message, int time, int gravity) {
        showToastAtOffset(context, message, time, gravity, 0, 0);
    }

    @SuppressLint("InflateParams")
    public final void showToastAtOffset(Context context, String message, int time, int gravity, int xOffset, int yOffset) {
        if (toast == null) {
            // Time, gravity and offsets apply only when the Toast is first made; for example, a
            // later LENGTH_LONG request still shows for the first call's duration.
            toast = Toast.makeText(context, message, time);
            toast.setGravity(gravity, xOffset, yOffset); //setGravity用来设置Toast显示的位置，相当于xml中的android:gravity或android:layout_gravity
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on every call; the layout root must be a LinearLayout, or the
        // cast throws.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.toast_info, null);
        toast.setView(view);
        TextView txt = (TextView) view.findViewById(ViewIds.txt_hint);
        txt.setText(message); //此处只能是txt.setText，如果是toast.setText那么之前在View中定义的将被沿用并且不会刷新里面的内容！
        toast.show(); //系统方法！显示Toast！
    }


    /**
     * Context-taking variants come through here with centre gravity and no offset.
     */
    public void showToastFor(Context context, String message, int time) {
        showToastWithGravity(context, message, time, Gravity.CENTER);
    }


    public void showToastShort(Context context, String message) {
        showToastFor(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * This uses the application context, so it needs no activity.
     */
    public void showToastMessage(String message) {
        Context appContext = BaseAppContext.getAppContext();
        showToastFor(appContext, message, Toast.LENGTH_SHORT);
    }

    public void showToastResource(Context context, int resourceId) {
        String message = context.getResources().getString(resourceId);
        showToastFor(context, message, Toast.LENGTH_SHORT);
    }

    public void showToastResourceId(int resourceId) {
        Context appContext = BaseAppContext.getAppContext();
        String message = BaseAppContext.getAppContext().getResources().getString(resourceId);
        showToastFor(appContext, message, Toast.LENGTH_SHORT);
    }

    public static ToastUtil getInstance() {
        return instance;
    }

    public void show(String message) {
        showToastMessage(message);
    }

    public void show(int resourceId) {
        showToastResourceId(resourceId);
    }

    public void show(Context context, String message) {
        showToastShort(context, message);
    }

    public void show(Context context, int resourceId) {
        showToastResource(context, resourceId);
    }

    public void showShort(String message) {
        showToastMessage(message);
    }

    /**
     * Drops the toast on screen first, so the message starts its full duration in a new Toast.
     */
    public void restartShowMessage(String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        showToastMessage(message);
    }
}
