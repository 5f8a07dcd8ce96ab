/*
 * Validates phone numbers and strips spaces, reads one parameter from a URL or scan result, and
 * formats second or millisecond durations as hours and minutes. Some methods only forward to
 * DataFormatUtil and EmojiTools.
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串的校验和处理
 */
public class StringsUtil {

    /** 11位手机号 */
    public static boolean isPhone(String phone) {
        // Spaces are removed before matching, so a 1 followed by ten digits passes even when the
        // digits are split by spaces.
        return phone != null && Pattern.matches("^1\\d{10}$", deleterTrim(phone));
    }

    /** 去掉所有空格 */
    public static String deleterTrim(String str) {
        // Only the ASCII space is removed throughout; trim then drops any other leading or
        // trailing control characters such as tabs.
        return str == null ? "" : str.replace(" ", "").trim();
    }

    /**
     * 取url中参数的值，没有时返回null
     */
    public static String getUrlParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        int index = url.indexOf('?');
        // Without '?' the whole string is treated as the query.
        String query = index >= 0 ? url.substring(index + 1) : url;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty name; names match ignoring case, the
            // first match wins, and the value is returned undecoded, e.g. "x?id=7&a=1" with "ID"
            // gives "7".
            if (eq > 0 && name.equalsIgnoreCase(pair.substring(0, eq))) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }

    /**
     * 扫码结果中取出指定参数的值
     */
    public static String checkScanCode(String result, String name) {
        return getUrlParam(result, name);
    }

    public static String getDecodedStr(String str) {
        return DataFormatUtil.getDecodedStr(str);
    }

    public static boolean containsEmoji(String str) {
        return EmojiTools.containsEmoji(str);
    }

    /**
     * 秒数显示为X小时X分钟
     */
    public static String calcuAcTimeLength(String seconds) {
        if (TextUtils.isEmpty(seconds) || !TextUtils.isDigitsOnly(seconds)) {
            // Non-numeric text is shown unchanged; null gives "".
            return seconds == null ? "" : seconds;
        }
        // The seconds are converted to milliseconds so that calcuTimeHm can be reused.
        return calcuTimeHm(Long.parseLong(seconds) * 1000);
    }

    /**
     * 毫秒数显示为X小时X分钟
     */
    public static String calcuTimeHm(long millis) {
        // Whole minutes are truncated, e.g. 59999 ms → "0分钟"; 3720000 ms → 62 minutes → "1小时2分钟",
        // and zero minutes still print, as in "1小时0分钟".
        long minutes = millis / 60000;
        long hours = minutes / 60;
        if (hours > 0) {
            return hours + "小时" + minutes % 60 + "分钟";
        }
        return minutes + "分钟";
    }
}
