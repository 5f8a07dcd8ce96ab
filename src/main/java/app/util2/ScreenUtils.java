/*
 * Reports screen size in pixels. getDisplayMetrics2 reads the global app context's resources,
 * while getScreenWidth and getScreenHeight query the default display through the given Context's
 * WindowManager.
 */
package app.util2;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.BaseAppContext;

public class ScreenUtils {

	public static DisplayMetrics getDisplayMetrics2() {
		Context context = BaseAppContext.getContext();
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		// The context must provide WINDOW_SERVICE; otherwise wm is null and the next call throws.
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		// getMetrics fills the newly created DisplayMetrics in place.
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}


	/**
	 * 屏幕高度
	 */
	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}


}
