/*
 * Turns millisecond timestamps into display strings in several patterns, and turns date strings
 * that are either all digits or start with a date into yyyy-MM-dd or Chinese year-month-day form.
 * Every public method goes through the private format helper, which maps non-positive times to an
 * empty string.
 */
package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的格式化，long型时间为毫秒
 */
public class DateDeserializer {

    private static String format(long time, String pattern) {
        // Zero or negative times give "", so unset timestamps show blank instead of the epoch.
        if (time <= 0) {
            return "";
        }
        // A new SimpleDateFormat on each call means no formatter is shared between threads; the
        // device's default time zone applies.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String longDateToStr2(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM-dd HH:mm */
    public static String longDateToStr3(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** MM-dd HH:mm */
    public static String longDateToStrMdhm(long time) {
        return format(time, "MM-dd HH:mm");
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurrTime() {
        return longDateToStr2(System.currentTimeMillis());
    }

    /**
     * 取日期部分 yyyy-MM-dd；参数为毫秒数或以日期开头的字符串
     */
    public static String formatToStr(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // An all-digit string is read as milliseconds; Long.parseLong throws if the digits exceed
        // the long range.
        if (TextUtils.isDigitsOnly(date)) {
            return format(Long.parseLong(date), "yyyy-MM-dd");
        }
        // Other strings keep their first 10 characters, the length of yyyy-MM-dd, so any time part
        // is dropped.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * 日期显示为yyyy年MM月dd日
     */
    public static String formatToZh(String date) {
        String str = formatToStr(date);
        String[] parts = str.split("-");
        // Text that does not split into exactly three parts, including "", is returned unchanged.
        if (parts.length != 3) {
            return str;
        }
        return parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
    }
}
