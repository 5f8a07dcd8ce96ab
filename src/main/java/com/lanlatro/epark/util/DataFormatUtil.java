/*
 * Stateless static helpers that join text, convert dp to pixels, resize a view, trim a city
 * suffix, round a double and URL-encode or URL-decode as UTF-8. Each method uses only its
 * arguments. The codec pair returns an empty string for null or empty input and returns the input
 * unchanged when encoding or decoding fails.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 文字拼接、尺寸换算等
 */
public class DataFormatUtil {

    /**
     * 清空builder后依次拼接
     */
    public static String addText(StringBuilder builder, String... texts) {
        // Clearing first means the caller's builder ends up holding only these texts, so one
        // builder can be reused across calls; a null element is appended as "null".
        builder.setLength(0);
        for (String text : texts) {
            builder.append(text);
        }
        return builder.toString();
    }

    public static int setDip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g.
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置view的高度（像素）
     */
    public static void setViewsHeightPx(Context context, int height, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The view must already have layout params, or this throws; calling setLayoutParams again
        // is what makes the new height take effect in layout.
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 去掉城市名最后的"市"
     */
    public static String noneSHI(String city) {
        if (city != null && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }

    /**
     * 保留两位小数
     */
    public static String doubleTo2pRTstr(double value) {
        // Going through String.valueOf keeps the double's short decimal form, so 2.675 becomes
        // "2.68" under HALF_UP rather than rounding the binary value 2.67499...
        return new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String getEncodedStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            // On failure the raw text is returned, so callers always get a non-null string.
            return str;
        }
    }

    public static String getDecodedStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }
}
