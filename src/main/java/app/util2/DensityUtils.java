/*
 * Static helpers for converting between display units and for replacing a color's alpha. Most
 * conversions read density or scaledDensity from the given Context. dipToPxGlobal and
 * getScreenWidth use the global app context instead.
 */
package app.util2;

import android.content.Context;
import android.util.TypedValue;

import app.BaseAppContext;

public class DensityUtils {
	/**
	 * 为颜色添加透明度
	 * 
	 * @param alpha
	 *            透明度
	 * @param colorValue
	 *            原始颜色值
	 */
	public static int withAlpha(float alpha, int colorValue) {
		int result = colorValue;
		// alpha is a 0..1 fraction scaled to 0..255 and clamped. For example, 0.5f gives 127 and
		// 1.5f gives 255.
		int alphaInt = (int) (alpha * 255);
		int alphaMin = 0;
		int alphaMax = 255;
		alphaInt = Math.max(alphaMin, alphaInt);
		alphaInt = Math.min(alphaMax, alphaInt);
		// Clears the old alpha byte before adding the new one in bits 24–31. Because those bits
		// are zero, the add acts like an OR.
		result &= 0x00ffffff;
		result += (alphaInt << 24);
		return result;
	}
	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dipToPx(Context context, float dipValue){
	    // applyDimension's result is truncated, not rounded. So 10.3 dp at density 3 gives 30
	    // here, but 31 from dpToPx.
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
	}
	/** 根据手机的分辨率从 px(像素) 的单位 转成为 dp */
	public static int pxToDp(Context context, float pxValue) {
	    final float scale = context.getResources().getDisplayMetrics().density;
	    // Adding 0.5 before the int cast rounds positive results to the nearest whole number.
	    return (int) (pxValue / scale + 0.5f);
	 }

	/**
	 * 根据手机的分辨率从 sp 的单位 转成为 px
	 */
	public static int spToPx(Context context, float pxValue) {
	    // Scales by scaledDensity, which also reflects the user's font size setting.
	    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
	    return (int) (pxValue * scale + 0.5f);
	 }
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dpToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// For example, 10.3 × 3.0 = 30.9, plus 0.5 is 31.4, which truncates to 31.
		return (int) (dipValue * scale + 0.5f);
	}
	public static float getScreenWidth(){
		return ScreenUtils.getDisplayMetrics2().widthPixels;
	}
	
	public static int dipToPxGlobal(float dipValue){
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, BaseAppContext.getContext().getResources().getDisplayMetrics());
	}
}
