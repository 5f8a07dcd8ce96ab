/*
 * Turns loosely typed date values into a Date through parse, and back into text through format
 * with a China-locale SimpleDateFormat. parse first checks the value's type, then exact epoch
 * digit strings, then normalizes separators and tries each entry of PATTERNS strictly. The
 * reformat aliases, the day and month offset helpers and the range check all go through parse. Any
 * input it rejects therefore ends as "", null, 0 or false.
 */
package app.date;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers for the values the server sends and the screens show.
 * <p>
 * Every date input may be a Date, a number or digit string of epoch milliseconds (13 digits) or
 * seconds (10 digits), a compact "yyyyMMddHHmmss", "yyyyMMddHHmm" or "yyyyMMdd" string, or a
 * "yyyy-MM-dd HH:mm:ss" string with "-", "/" or "." between the date parts (time optional).
 * A value that cannot be read formats as "".
 */
public class DateUtils {

    public static final String COMPACT = "yyyyMMddHHmmss";
    public static final String STANDARD = "yyyy-MM-dd HH:mm:ss";

    /**
     * Order matters, and each pattern must consume the whole text. "20240105" fails the longer
     * compact patterns and matches only yyyyMMdd. A time-only value falls on 1 January 1970.
     */
    public static final String[] PATTERNS = {
            "yyyyMMddHHmmss", "yyyyMMddHHmm", "yyyyMMdd",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM",
            "HH:mm:ss", "HH:mm"
    };

    /**
     * Reads a date from any of the forms above; null when it cannot be read.
     */
    public static Date parse(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            return (Date) value;
        }
        if (value instanceof Calendar) {
            return ((Calendar) value).getTime();
        }
        if (value instanceof Number) {
            return fromEpoch(((Number) value).longValue());
        }
        String text = value.toString().trim();
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return null;
        }
        // Only exactly 10 or 13 digits count as epoch values; an 8-, 12- or 14-digit compact date
        // goes on to the patterns.
        if (text.matches("\\d{13}|\\d{10}")) {
            return fromEpoch(Long.parseLong(text));
        }
        // "2024/01/05T08:30:00" becomes "2024-01-05 08:30:00".
        String normalized = text.replace('/', '-').replace('T', ' ');
        // Dotted dates such as "2024.1.5 08:30" get dashes. Single-digit months and days still
        // parse, because SimpleDateFormat reads numbers without a fixed width when they are not
        // adjacent.
        if (normalized.matches("\\d{4}\\.\\d{1,2}\\.\\d{1,2}.*")) {
            normalized = normalized.replaceFirst("(\\d{4})\\.(\\d{1,2})\\.(\\d{1,2})", "$1-$2-$3");
        }
        // A dot past position 10 in text longer than 19 characters is taken as fractional seconds
        // and cut: "2024-01-05 08:30:00.123" becomes "2024-01-05 08:30:00".
        int dot = normalized.indexOf('.', 10);
        if (dot > 0 && normalized.length() > 19) {
            normalized = normalized.substring(0, dot);
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(normalized, position);
            // The match must use up the whole text, so "2024-01-05abc" is rejected even though
            // yyyy-MM-dd reads its start.
            if (date != null && position.getIndex() == normalized.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * Numbers below 10^11 are taken as seconds, larger ones as milliseconds.
     */
    public static Date fromEpoch(long value) {
        // 1704414600 (seconds) becomes 1704414600000 ms, while a 13-digit value is used as it is.
        return new Date(value < 100000000000L ? value * 1000 : value);
    }

    public static String format(Date date, String pattern) {
        // A null date here is how unreadable input reaches every caller as an empty string.
        if (date == null || pattern == null) {
            return "";
        }
        // A new formatter is made on each call, because SimpleDateFormat keeps mutable state and
        // is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Reformats the date in the given pattern; an empty pattern gives "yyyy-MM-dd HH:mm:ss".
     */
    public static String reformat(Object value, String pattern) {
        // reformat("20240105083000", "yyyy-MM-dd") gives "2024-01-05".
        return format(parse(value), TextUtils.isEmpty(pattern) ? STANDARD : pattern);
    }

    /**
     * This method and the ones below, up to getDate2, only forward to reformat with the same
     * arguments.
     */
    public static String convertDateFormat(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String convertCompactDate(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String convertTimeFormat(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String formatCompactDate(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String formatDateString(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String formatStandardDate(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String formatTimestamp(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String formatDate(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String timestamp2Date(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String timestampToDate(Object value, String pattern) {
        return reformat(value, pattern);
    }

    public static String getDate2(Object value, String pattern) {
        return reformat(value, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", e.g. an order time sent as "20240105083000".
     */
    public static String normalizeDateTime(Object value) {
        return reformat(value, STANDARD);
    }

    public static Date parseDateTime(Object value) {
        return parse(value);
    }

    /**
     * Now as "yyyyMMddHHmmss", the form the server uses.
     */
    public static String getNowTimestamp() {
        return format(new Date(), COMPACT);
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return format(new Date(), STANDARD);
    }

    /**
     * Now in epoch milliseconds, as text.
     */
    public static String getCurrentTime1() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Today as "yyyyMMdd".
     */
    public static String getTodayCompact() {
        return format(new Date(), "yyyyMMdd");
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getTodayDate() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static Date now() {
        return new Date();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Start of today.
     */
    public static long today() {
        // Calendar.getInstance uses the default time zone, so the day starts at local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Start of tomorrow: a card bought today starts then.
     */
    public static Date nextStartTime() {
        return new Date(today() + 24L * 60 * 60 * 1000);
    }

    public static Date add(Object value, int field, int amount) {
        // An unreadable input gives null, which format later turns into "".
        Date date = parse(value);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields and clamps the day: adding one month to 31
        // January gives the last day of February.
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date subtractDays(Object value, int days) {
        return add(value, Calendar.DAY_OF_MONTH, -days);
    }

    public static Date addToDate(int days, Object value) {
        return add(value, Calendar.DAY_OF_MONTH, days);
    }

    public static long addToTimestamp(int days, Object value) {
        Date date = add(value, Calendar.DAY_OF_MONTH, days);
        // An unreadable date gives 0 instead of null.
        return date == null ? 0 : date.getTime();
    }

    public static Date offsetCompactDate(int days, Object value) {
        return add(value, Calendar.DAY_OF_MONTH, days);
    }

    public static Date offsetStandardDate(int days, Object value) {
        return add(value, Calendar.DAY_OF_MONTH, days);
    }

    /**
     * The month the given number of months after the date, as "yyyy-MM".
     */
    public static String addMonthsYearMonth(int months, Object value) {
        return format(add(value, Calendar.MONTH, months), "yyyy-MM");
    }

    /**
     * The day the given number of months after the date, as "yyyy-MM-dd".
     */
    public static String addMonths(int months, Object value) {
        return format(add(value, Calendar.MONTH, months), "yyyy-MM-dd");
    }

    /**
     * Last day of a term of the given months that starts the day after endDate, as "yyyy-MM-dd":
     * one month after 2024-01-31 is 2024-02-29.
     */
    public static String getEndDate(int months, Object endDate) {
        // For 3 months after 2024-01-31: the start is 2024-02-01, plus 3 months is 2024-05-01, and
        // one day back gives "2024-04-30".
        Date start = add(endDate, Calendar.DAY_OF_MONTH, 1);
        return format(add(add(start, Calendar.MONTH, months), Calendar.DAY_OF_MONTH, -1), "yyyy-MM-dd");
    }

    /**
     * True when now lies between start and end, both included.
     */
    public static boolean isInRange(Object start, Object end, Object now) {
        // Each argument goes through parse, so the three may come in different forms, such as a
        // compact start and an epoch-millisecond now.
        Date s = parse(start);
        Date e = parse(end);
        Date n = parse(now);
        if (s == null || e == null || n == null) {
            return false;
        }
        // Using "not before" and "not after" makes both ends count as inside the range.
        return !n.before(s) && !n.after(e);
    }

    /**
     * A duration in seconds as days, hours and minutes, e.g. 90060 gives "1天1时1分"; zero parts are
     * left out.
     */
    public static String formatDuration(Object seconds) {
        long total;
        try {
            // A number is truncated to a long. Text must be a plain integer; anything else,
            // including null (read as "null"), gives "".
            total = seconds instanceof Number ? ((Number) seconds).longValue() : Long.parseLong(String.valueOf(seconds).trim());
        } catch (NumberFormatException e) {
            return "";
        }
        // For 90060: 1 day uses 86400, the remaining 3660 gives 1 hour, and 90060 % 3600 = 60
        // gives 1 minute.
        long days = total / (24 * 60 * 60);
        long hours = total % (24 * 60 * 60) / (60 * 60);
        long minutes = total % (60 * 60) / 60;
        // Leftover seconds are dropped, so a total under 60 seconds, zero or a negative total
        // gives "".
        return (days > 0 ? days + "天" : "") + (hours > 0 ? hours + "时" : "") + (minutes > 0 ? minutes + "分" : "");
    }
}
