package com.lanlatro.epark.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 金额、距离、时间等数字的格式化
 */
public class MathsUtil {
    /**
     * Radius in metres, so getShortDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    private static double toDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            // Null and empty text both parse to 0, as does unparsable text below.
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 金额保留两位小数，例如"3"得到"3.00"，空或非数字得到"0.00"
     */
    public static String formatMoneyData(String money) {
        // The String.valueOf route keeps the decimal form, so "1.005" becomes "1.01" under
        // HALF_UP; "3" becomes "3.00".
        return new BigDecimal(String.valueOf(toDouble(money))).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 金额最多两位小数，去掉末尾的0，例如"3.50"得到"3.5"
     */
    public static String formatMoneyDataNumber(String money) {
        // "#" digits drop trailing zeros; rounding is HALF_EVEN, e.g. 0.125 gives "0.12".
        return new DecimalFormat("#0.##").format(toDouble(money));
    }

    /**
     * 折扣率转为几折，例如0.85得到"8.5"
     */
    public static String formatDiscountData(String rate) {
        double value = toDouble(rate);
        // Values up to 1 are taken as fractions and scaled by ten, e.g. 0.85 → 8.5 and 1 → "10";
        // larger values such as 8.5 are kept as given.
        if (value <= 1) {
            value = value * 10;
        }
        return new DecimalFormat("#0.#").format(value);
    }

    /**
     * 距离最多两位小数
     */
    public static String formatDistanceData(String distance) {
        return new DecimalFormat("#0.##").format(toDouble(distance));
    }

    /**
     * 距离最多一位小数，例如1.53得到"1.5"
     */
    public static String formatDistanceData2(String distance) {
        // One decimal with HALF_EVEN, e.g. 1.53 → "1.5" and 0.25 → "0.2".
        return new DecimalFormat("#0.#").format(toDouble(distance));
    }

    public static double getDouble(String value) {
        return toDouble(value);
    }

    /**
     * 两点之间的直线距离（米）
     */
    public static double getShortDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // Haversine form: s is the central angle in radians between the points; identical points
        // give 0.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 秒数显示为时:分:秒，例如3725得到"01:02:05"
     */
    public static String formatTimeForSeconds(long seconds) {
        // Negative input is clamped to "00:00:00"; hours are not capped, so 360000 gives
        // "100:00:00".
        seconds = Math.max(seconds, 0);
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * 秒数显示为X小时X分钟，不足一分钟按1分钟
     */
    public static String formatDateForSeconds(long seconds) {
        // (seconds + 59) / 60 rounds up to whole minutes, e.g. 61 s → 2; zero or negative input
        // gives 1 through max. 3660 s → 61 → "1小时1分钟", while 3600 s → "1小时".
        long minutes = Math.max((seconds + 59) / 60, 1);
        if (minutes >= 60) {
            return minutes / 60 + "小时" + (minutes % 60 == 0 ? "" : minutes % 60 + "分钟");
        }
        return minutes + "分钟";
    }

    /**
     * 字符串的MD5（32位小写）
     */
    public static String getMD5Code(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0–255, so each of the 16 bytes prints as
                // exactly two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null str throws inside the try and also ends here, returning "".
            return "";
        }
    }

    /**
     * 密码规则：6-16位，字母和数字组合
     */
    public static boolean regatRegax(String pwd) {
        // The lookaheads reject all-digit and all-letter strings, e.g. "abc123" passes, "123456"
        // fails and "abc12" is too short.
        return pwd != null && Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", pwd);
    }

    /**
     * 把后台返回的"\n"转为换行
     */
    public static String newline(String str) {
        // Replaces the two-character sequence backslash-n with a real newline; null becomes "".
        return str == null ? "" : str.replace("\\n", "\n");
    }
}
