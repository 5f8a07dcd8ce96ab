/*
 * A base screen that builds its own view tree in code. onCreate calls createRootView, which stacks
 * an optional NavigationBar above a RelativeLayout holding whatever createContentView returns. It
 * then hides the bar until a title or button setter shows it again. Each instance is added to the
 * shared ActivityStack on create and removed on destroy, and swipe-back is turned off when it is
 * the only entry there. It also owns a LoadingHelper for progress dialogs, hides the soft keyboard
 * when a touch lands outside the focused EditText, routes Back through an optional BackListener,
 * and offers helpers for starting activities and swapping fragments.
 */
package foundation.base.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ui.LoadingHelper;
import ui.ToastUtil;
import common.base.listener.LeftBackClickListener;
import common.base.listener.RightIconClickListener;
import common.base.listener.RightTextClickListener;
import common.base.listener.RootLayoutClickListener;
import app.callback.ResultCallback;
import app.log.LogUtils;
import app.util2.ClickGuard;
import common.util.NetworkUtils;
import app.util2.StringUtils;
import common.widget.web.WebViewFileChooser;

import core.ActivityStack;

import com.lanlatro.epark.pub.nanjing.R;
import app.res.Drawable2;
import app.image.ImageLoader;

import foundation.swipeback.SwipeBackActivity;
import foundation.widget.layout.NavigationBar;
import foundation.widget.staus.StatusView;

import java.util.List;

public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener, ResultCallback {

    public static final int FILECHOOSER_RESULTCODE = 10001;
    public String TAG = getClass().getSimpleName();
    /**
     * Fixed ids given in createRootView to the content RelativeLayout and the navigation bar, so
     * they can be found by id; BaseParentActiity uses contentViewId as its fragment container.
     */
    public int contentViewId = 100;
    public int navBarId = 101;
    /**
     * activity and context are both set to this in onCreate, after createRootView has already run,
     * so they are still null inside createContentView.
     */
    public Activity activity;
    public Context context;
    /**
     * Becomes true in onDestroy and is never reset.
     */
    public boolean isDestroy;
    public StatusView multiplestatusview;
    public LinearLayout rootLayout;
    public View contentView;
    public RelativeLayout contentLayout;
    public NavigationBar navBar;
    public LoadingHelper loadingDialog;
    public ImageLoader imageLoader;
    public WebViewFileChooser fileChooser;
    /**
     * When non-null, Back calls this listener instead of finishing the activity; see handleBack.
     */
    public BackListener backListener;
    /**
     * True between onResume and onPause; isVisible returns it.
     */
    public boolean resumed;

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public interface BackListener {
        void onBack();
    }

    /**
     * Returns null instead of throwing when the resource lookup fails, so setTitle(int) with a bad
     * id passes null on to setTitleText.
     */
    public String getStringById(int resId) {
        String str = null;
        try {
            str = getResources().getString(resId);
        } catch (Exception e) {

        }
        return str;
    }

    /**
     * 需要子类实现的方法
     */
    public View createContentView() {
        return null;
    }

    /**
     * 设置导航栏是否显示
     *
     * @param visible <code>true</code> 显示, <code>false</code> 隐藏
     */
    public void setNavBarVisible(boolean visible) {
        if (null == navBar) {
            return;
        }
        if (visible) {
            navBar.setVisibility(View.VISIBLE);
        } else {
            navBar.setVisibility(View.GONE);
        }
    }

    /**
     * 设置导航栏右边按钮的显示文字
     *
     * @param text 要显示的文字
     */
    public void setRightButtonText(String text) {
        if (null == navBar) {
            return;
        }
        navBar.setRightText(text, new RightTextClickListener(this));
    }

    /**
     * 设置导航栏右边按钮的图标
     *
     * @param drawableRes 图标的资源ID
     */
    public void setRightButtonIcon(int drawableRes) {
        if (null == navBar) {
            return;
        }
        setNavBarVisible(true);
        navBar.setRightIcon(drawableRes, new RightIconClickListener(this));
    }

    /**
     * 设置导航栏左边按钮以返回按钮的样式来展示
     */
    public void setLeftButton() {
        if (null == navBar) {
            return;
        }
        setNavBarVisible(true);
        navBar.setBackButton(new LeftBackClickListener(this));

    }

    /**
     * Returning null from an override drops the bar entirely, and every navBar helper here then
     * becomes a no-op.
     */
    public NavigationBar createNavigationBar() {
        return new NavigationBar(this);
    }

    /**
     * Only non-empty text shows the bar; empty or null text is still passed to setTitle but never
     * hides the bar again.
     */
    public void setTitleText(String text) {
        if (null == navBar) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(text)) {
            setNavBarVisible(true);
        }

        navBar.setTitle(text);
    }

    public void setSubTitleText(String text) {
        if (null == navBar) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(text)) {
            setNavBarVisible(true);
        }

        navBar.setSubTitle(text);
    }

    /**
     * Routes resource-based titles into the navigation bar instead of the framework window title,
     * because super is not called.
     */
    @Override
    public void setTitle(int resId) {
        setTitleText(getStringById(resId));
    }

    public void setSubTitle(int resId) {
        setSubTitleText(getStringById(resId));
    }


    /**
     * 检查是否已获得系统权限
     *
     * @param permission 权限名
     * @return 已获得时为 true
     */
    public boolean checkPermission(String permission) {
        // Any result other than PERMISSION_GRANTED, such as PERMISSION_DENIED, gives false.
        int result = ContextCompat.checkSelfPermission(this, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Without a BackListener Back finishes the activity; with one, the listener alone decides, and
     * finish is not called.
     */
    public void handleBack() {
        if (null == backListener) {
            finish();
        } else {
            backListener.onBack();
        }
    }

    @Override
    public void onClick(View view) {
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onClick");
        if (ClickGuard.isFastClick()) {
            LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onClick");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: createRootView assigns rootLayout, navBar and contentLayout, which the
        // steps below use (rootLayout at the click listener line).
        setContentView(createRootView());
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onCreate");
        context = this;
        activity = this;
        loadingDialog = new LoadingHelper(this);
        // Registration is paired: removeActivity runs in onDestroy and unregister runs in
        // finalize.
        ActivityStack.getInstance().addActivity(this);
        ActivityStack.getInstance().register(this);
        // The bar starts hidden. Title and button setters called after super.onCreate show it
        // again, but any such call made inside createContentView is undone here.
        setNavBarVisible(false);
        rootLayout.setOnClickListener(new RootLayoutClickListener(this));
        ActivityStack.getInstance();
        // When the stack's activity list holds just this one entry, this is the first screen, so
        // swipe-back is disabled there.
        if (ActivityStack.activities.size() == 1) { // 当处于首页时禁止滑动返回
            setSwipeBackEnable(false);
        }
        if (!NetworkUtils.isConnected(context)) {
            // multiplestatusview is only non-null if a subclass assigned it before this point, for
            // example inside createContentView.
            if (null != multiplestatusview) {
                multiplestatusview.showNoNetwork();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        ActivityStack.getInstance().removeActivity(this);
        if (loadingDialog != null) {
            loadingDialog.clearDialog();
        }
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onPause");
        // Reads the single top running task and shows a warning dialog when its top activity's
        // package name equals the fixed string, ignoring case.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (null != list) {
            if (list.get(0).topActivity.getPackageName().equalsIgnoreCase("自身应用包名")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("警告");
                builder.setPositiveButton("检测到窗口被劫持", null);
                builder.show();
            }
        }
    }

    public boolean isVisible() {
        return resumed;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.debug("BaseActivity---->", getClass().getName() + "---->" + "onStop");
    }

    public void showToast(String str) {
        ToastUtil.logger.show(str);
    }

    /**
     * 跳转Activity,同时关闭当前Activity
     *
     * @param intent 目标Activity
     * @param bundle 数据携带
     */
    public void readyGoAndFinish(Class<?> intent, Bundle bundle) {
        readyGo(intent, bundle);
        finish();
    }

    /**
     * 跳转Activity
     *
     * @param intent 目标Activity
     * @param bundle 数据携带
     */
    public void readyGo(Class<?> intent, Bundle bundle) {
        // A null bundle starts the target with no extras.
        Intent in = new Intent(this, intent);
        if (null != bundle) {
            in.putExtras(bundle);
        }
        startActivity(in);
    }

    /**
     * 跳转Activity,同时关闭当前Activity
     *
     * @param intent 目标Activity
     */
    public void readyGoAndFinishDefault(Class<?> intent) {
        readyGoAndFinish(intent, null);
    }

    /**
     * 跳转Activity
     *
     * @param intent 目标Activity
     */
    public void openActivity(Class<?> intent) {
        readyGo(intent, null);
    }

    /**
     * 清除栈顶跳转Activity,同时关闭当前Activity
     *
     * @param intent 目标Activity
     */
    public void openActivityClearTopAndFinish(Class<?> intent) {
        // openActivityClearTop already calls finish, so no separate finish is needed here; no
        // extras are passed.
        openActivityClearTop(intent, null);
    }

    /**
     * 以 FLAG_ACTIVITY_CLEAR_TOP 跳转Activity,同时关闭当前Activity
     *
     * @param intent 目标Activity
     * @param bundle 数据携带
     */
    public void openActivityClearTop(Class<?> intent, Bundle bundle) {
        Intent in = new Intent(this, intent);
        // If the target already exists in the task, the activities above it are closed and it
        // comes to the front. setFlags replaces any flags the Intent had. The current activity is
        // finished afterwards either way.
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (null != bundle) {
            in.putExtras(bundle);
        }
        startActivity(in);
        finish();
    }

    /**
     * 显示加载圈
     *
     * @param message 加载圈下显示的文字
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showLoading(String message) {
        if (loadingDialog != null) {
            // FragmentManager.isDestroyed exists only from API 17, so older devices fall back to
            // isFinishing to skip showing a dialog on a dying activity. Unlike the other
            // overloads, this one does not create a LoadingHelper; it relies on the one made in
            // onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (getFragmentManager().isDestroyed()) {
                    return;
                }
            } else {
                if (isFinishing()) {
                    return;
                }
            }
        }
        loadingDialog.showWithMessage(message, true);
    }

    /**
     * 显示加载圈
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showLoading() {
        // Recreates the helper if it is missing, then applies the same lifecycle guard as the
        // message variant.
        if (loadingDialog == null) {
            loadingDialog = new LoadingHelper(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        loadingDialog.show();
    }

    /**
     * 显示加载圈,有可能返回数据走到这里时activity已经被回收,需要进行判断
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showLoading(boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingHelper(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (getFragmentManager().isDestroyed()) {
                return;
            }
        } else {
            if (isFinishing()) {
                return;
            }
        }
        loadingDialog.show(cancelable);
    }

    public void updateLoading(String msg) {
        if (null != loadingDialog) {
            loadingDialog.setMessage(msg);
        }
    }

    /**
     * 隐藏加载圈
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Compares the whole softInputMode field, so a mode that combines STATE_HIDDEN with an
        // adjust flag does not match and still goes on to hide. Nothing happens when no view has
        // focus, since the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (null != view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        // The true argument follows references to the final value. If the theme lacks the
        // attribute, the fresh TypedValue keeps data 0, which is what gets returned.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public int getDarkColorPrimary() {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    /**
     * 动态创建根View
     */
    public View createRootView() {
        // Builds a vertical column: the bar with WRAP_CONTENT height on top, then a MATCH_PARENT
        // content layout that fills the rest of the screen.
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        navBar = createNavigationBar();
        if (null != navBar) { // 加载 NavigationBar
            LinearLayout.LayoutParams navParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            navBar.setLayoutParams(navParams);
            navBar.setId(navBarId);
            navBar.setBackgroundResource(Drawable2.nav_bar_bg);
            rootLayout.addView(navBar);
        }
        contentLayout = new RelativeLayout(this);
        android.widget.LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setId(contentViewId);
        rootLayout.addView(contentLayout);


        // contentLayout is created before this call, so inflateLayout inside createContentView
        // already has a parent to take layout params from.
        contentView = createContentView();
        if (null != contentView) { // 加载 ContentView
            contentLayout.addView(contentView);
        }
        return rootLayout;
    }

    public void setDrawableTop(TextView textView, int resId) {
        if (null != textView) {
            Drawable topDrawable = ContextCompat.getDrawable(context, resId);
            if (topDrawable != null) {
                // setCompoundDrawables draws nothing without bounds, so they are set from the
                // drawable's minimum size. The other three compound drawables are cleared to null.
                topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                textView.setCompoundDrawables(null, topDrawable, null, null);
            }
        }
    }

    /**
     * 获取图片加载器
     */
    public synchronized ImageLoader getImageLoader() {
        // Created lazily on first request; synchronized so concurrent first calls share one
        // loader.
        if (imageLoader == null) {
            imageLoader = ImageLoader.from(this);
        }
        return imageLoader;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on ACTION_DOWN, and always passes the event on to super afterwards, so the
        // touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutsideEditText(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when v is an EditText and the touch point lies outside its on-screen rectangle;
     * both use window coordinates. Example: an EditText at (40,200) that is 300x80 covers 40<x<340
     * and 200<y<280. A touch at (100,250) gives false, and one at (100,300) gives true. Because
     * the comparisons are strict, a touch on the exact edge counts as outside.
     */
    public final boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public final void hideKeyboard(IBinder token) {
        // A null token, such as one from a view not attached to a window, is ignored.
        if (null != token) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public View inflateLayout(int layoutId) {
        // Passing contentLayout as parent with attachToRoot false keeps the layout's root params
        // as RelativeLayout params without attaching it; the caller adds the view.
        return getLayoutInflater().inflate(layoutId, contentLayout, false);
    }

    public void setWebViewFileChooser(WebViewFileChooser fileChooser) {
        this.fileChooser = fileChooser;
    }

    /**
     * Passing null restores the default of finishing on Back.
     */
    public void setBackListener(BackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        ActivityStack.getInstance().unregister(this);
    }

    public void replaceFragment(int resId, Fragment fragment) {
        // A null fragment is ignored. commitAllowingStateLoss does not throw after state has been
        // saved, but the change can then be lost when the activity is restored.
        if (null != fragment) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(resId, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void onInitViews() {
    }

    @Override
    public void callback(Object data) {
    }
}
