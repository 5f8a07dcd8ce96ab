/*
 * Static helpers with no shared state except the BASIC_DATE_TIME formatter. They cover regex
 * checks on plate strings, date arithmetic, duration text built from minute counts or timestamp
 * pairs, distance text from map coordinates, and comma list conversion. They also handle input
 * filtering and device probes: the IPv4 address, location providers, the launcher badge and
 * whether certain apps are installed. Each method stands alone; getTimeDisplay delegates to
 * getTimeDisplayWithTips and getShortDistance to trans.
 */
package com.lanlatro.epark.pub.nanjing.tool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import app.util2.StringUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    public static String getIpAddressString() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddress = networkInterface
                        .getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddress.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }

        return "0.0.0.0";
    }

    /**
     * 正则规则校验车牌规则
     */
    public static boolean isCarnumberNO(String carNumber) {
        if (StringUtils.isEmpty(carNumber)) {
            return false;
        }
        String carNumberNOSimple = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{6})";
        // Two characters from W and J, a letter, then five digits.
        String carNumbernewSimple = "([WJ]{2}[A-HJ-NP-Z]{1}[0-9]{5})";
        // Province character, letter, four letters or digits, then either one of 学警领 or the
        // two-character suffix 应急.
        String carNumberyellow = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{4}(([学警领]{1})|([应急]{2})))";
        // Seven-character form. The first character may also be 无, and the last may be a letter, a
        // digit or one of 挂港澳, so 苏A12345 matches here.
        String carNumbercoachSimple = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼无]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂港澳]{1})";
        // 使, a letter, then five letters or digits.
        String carNumberClub = "([使]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{5})";
        String all = carNumberNOSimple + "|" + carNumbercoachSimple + "|" + carNumbernewSimple + "|" + carNumberyellow + "|" + carNumberClub;
        // String.matches needs the whole string to match one alternative, so any extra leading or
        // trailing character, a space included, makes the result false.
        return carNumber.matches(all);
    }

    /**
     * 判断车牌是否是新能源车牌
     */
    public static boolean isGreenCarnumberNO(String carNumberNO) {
        if (StringUtils.isEmpty(carNumberNO)) {
            return false;
        }
        // Only the eight-character form counts: 苏AD12345 matches, while the seven-character
        // 苏A12345 does not.
        String carNumbernew = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{6}";

        return carNumberNO.matches(carNumbernew);
    }

    /**
     * 判断车牌是否是蓝牌或黄牌
     */
    public static boolean isBlueOrYellowCarnumberNO(String carNumberNO) {
        if (StringUtils.isEmpty(carNumberNO)) {
            return false;
        }

        // Seven-character form, the same as the coach alternative in isCarnumberNO.
        String carNumber = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼无]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂港澳]{1})";
        // Same shape but ending in 学; endings 警, 领 and 应急 are accepted by isWhiteCarnumberNO
        // instead.
        String carNumberyellow = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{4}[学]{1})";
        String all = carNumber + "|" + carNumberyellow;
        return carNumberNO.matches(all);
    }

    /**
     * 判断车牌是否是白牌
     */
    public static boolean isWhiteCarnumberNO(String carNumberNO) {
        if (StringUtils.isEmpty(carNumberNO)) {
            return false;
        }

        // Unlike the yellow alternative in isCarnumberNO, this suffix set leaves out 学.
        String carNumberyellow = "([京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{4}(([警领]{1})|([应急]{2})))";
        String carNumbercoach = "([WJ]{2}[A-HJ-NP-Z]{1}[0-9]{5})";
        String carNumberClub = "([使]{1}[A-HJ-NP-Z]{1}[A-HJ-NP-Z0-9]{5})";
        String all = carNumberyellow + "|" + carNumbercoach + "|" + carNumberClub;
        return carNumberNO.matches(all);
    }
    /**
     * 获取从当前时间往前推一段时间的日期
     *
     * @param type 1 一周 2 一个月 3 三个月 4 六个月 5 六个月
     * @return String，其他类型返回 null
     */
    public static String getLastTime(int type) {
        // Output is a 14-digit yyyyMMddHHmmss string in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Calendar calendar = Calendar.getInstance();
        if (type == 1) {
            calendar.setTime(new Date());
            calendar.add(calendar.DATE, -7);
            return sdf.format(calendar.getTime());
        } else if (type == 2) {
            calendar.setTime(new Date());
            // Calendar clamps month arithmetic, so stepping back one month from the 31st lands on
            // the last day of a shorter month.
            calendar.add(calendar.MONTH, -1);
            return sdf.format(calendar.getTime());
        } else if (type == 3) {
            calendar.setTime(new Date());
            calendar.add(calendar.MONTH, -3);
            return sdf.format(calendar.getTime());
        } else if (type == 4) {
            calendar.setTime(new Date());
            calendar.add(calendar.MONTH, -6);
            return sdf.format(calendar.getTime());
        } else if (type == 5) {
            calendar.setTime(new Date());
            calendar.add(calendar.MONTH, -6);
            return sdf.format(calendar.getTime());
        }
        return null;
    }

    /**
     * 用来获取当前时间，传入时间格式
     */
    public static String getCurrentTime(String dataType) {
        Date date = new Date();
        // dataType is a SimpleDateFormat pattern; an invalid pattern makes this constructor throw
        // IllegalArgumentException.
        SimpleDateFormat sdf = new SimpleDateFormat(dataType, Locale.getDefault());
        String time = sdf.format(date);
        return time;

    }

    /**
     * Reads endDate as a whole number of minutes and spells it as days, hours and minutes, leaving
     * out zero parts. For 1500: day = 1500/60/24 = 1, hour = 25 % 24 = 1, min = 0, giving 1天1小时.
     * Zero or negative input gives 0分钟, and non-numeric text throws NumberFormatException from
     * parseInt.
     */
    public static String getDatePoor(String endDate) {
        long couting = Integer.parseInt(endDate);
        if (couting <= 0) return "0分钟";
        String stringBuilder;
        long day = couting / 60 / 24;
        long hour = couting / 60 % 24;
        long min = couting % 60;
        stringBuilder = ((day > 0) ? day + "天" : "")
                + ((hour > 0) ? hour + "小时" : "")
                + ((min > 0) ? min + "分钟" : "");
        return stringBuilder;
    }

    /**
     * Shared formatter for the 14-digit timestamps parsed by the two-argument getDatePoor, in the
     * default time zone.
     */
    public static final SimpleDateFormat BASIC_DATE_TIME = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Null or empty input gives null. Values starting with http, which also covers https, are
     * returned unchanged. The literal defaultUrl maps to a fixed default image, and anything else
     * is treated as a relative key and prefixed with a storage base address.
     */
    public static String dealWithImageUrl(String imageUrl) {
        String realUrl = imageUrl;
        if (StringUtils.isEmpty(realUrl)) return null;
        if (!realUrl.startsWith("http")) {
            if (realUrl.equals("defaultUrl"))
                realUrl = "http://assets.parking.example/default-image.png";
            else realUrl = "https://oss.parking.example/" + realUrl;
        }
        return realUrl;
    }


    /**
     * Gives how far the first yyyyMMddHHmmss time lies after the second, as days, hours, minutes
     * and seconds. If either parse fails the difference stays 0, and a difference of zero or less
     * yields an empty string.
     */
    public static String getDatePoor(String entranceTime, String nowTime) {
        Date endDate = null;
        Date nowDate = null;
        long couting = 0;
        try {
            endDate = (BASIC_DATE_TIME.parse(entranceTime));
            nowDate = (BASIC_DATE_TIME.parse(nowTime));
            couting = endDate.getTime() - nowDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (couting <= 0) return "";


        String stringBuilder;
        // Each unit subtracts the larger units already taken. For 90061000 ms: day = 1, hour = 25
        // - 24 = 1, min = 1501 - 1440 - 60 = 1, s = 90061 - 86400 - 3600 - 60 = 1, giving
        // 1天1小时1分钟1秒.
        long day = couting / (24 * 60 * 60 * 1000);
        long hour = (couting / (60 * 60 * 1000) - day * 24);
        long min = ((couting / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (couting / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);

        // Zero days, hours and minutes are left out, but seconds are always appended because s is
        // never negative here, so a 60000 ms gap reads 1分钟0秒.
        stringBuilder = ((day > 0) ? day + "天" : "")
                + ((hour > 0) ? hour + "小时" : "")
                + ((min > 0) ? min + "分钟" : "")
                + ((s >= 0) ? s + "秒" : "");
        return stringBuilder;
    }

    /**
     * 去除文本中的特殊空格、¥符号和单引号
     */
    public static String filteringText(String inputText) {
        // replaceAll takes regular expressions, but these three patterns hold no special
        // characters, so each call removes every literal occurrence, the first being the U+2006
        // space.
        inputText = inputText.replaceAll("\u2006", "");
        inputText = inputText.replaceAll("¥", "");
        inputText = inputText.replaceAll("'", "");
        return inputText;
    }

    /**
     * 根据开始日期（yyyyMMdd）计算结束日期（yyyy-MM-dd）
     *
     * @param beginAt 1 一个月
     *                2 三个月
     *                3 六个月
     *                4 一年
     *                5 十年
     * @return String，其他类型返回 null
     */
    public static String getEndDate(String beginAt, String startDate) {
        // Parses startDate as yyyyMMdd, adds the period chosen by the code in beginAt and formats
        // the result as yyyy-MM-dd. Calendar clamps the day, so adding one month to a 31st lands
        // on the last day of the next month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyyMMdd").parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date);
        if (beginAt.equals("1")) {
            calendar.add(calendar.MONTH, 1);
            return sdf.format(calendar.getTime());
        } else if (beginAt.equals("2")) {
            calendar.add(calendar.MONTH, 3);
            return sdf.format(calendar.getTime());
        } else if (beginAt.equals("3")) {
            calendar.add(calendar.MONTH, 6);
            return sdf.format(calendar.getTime());
        } else if (beginAt.equals("4")) {
            calendar.add(calendar.YEAR, 1);
            return sdf.format(calendar.getTime());
        } else if (beginAt.equals("5")) {
            calendar.add(calendar.YEAR, 10);
            return sdf.format(calendar.getTime());
        }
        return null;
    }

    /**
     * Supplies 时长： as the tips prefix.
     */
    public static Spanned getTimeDisplay(String endTime, String color) {
        return getTimeDisplayWithTips(endTime, color, "时长：");
    }

    /**
     * endTime is a minute count, and anything parseInt rejects, null included, becomes 0. 1500
     * minutes splits into d = 1, h = 1, m = 0. The day part appears only when nonzero, but hours
     * and minutes always appear, so 0 gives 0小时0分钟 after the tips.
     */
    public static Spanned getTimeDisplayWithTips(String endTime, String color, String tips) {
        Spanned spanned = null;
        int end;
        try {
            end = Integer.parseInt(endTime);
        } catch (Exception e) {
            end = 0;
            e.printStackTrace();
        }
        String resultTimeHtmlStr;
        int d = end / (24 * 60);
        end = end % (24 * 60);
        int h = end / 60;
        int m = end % 60;

        // With a color, each number is wrapped in its own font tag, so once Html.fromHtml parses
        // the string only the digits are colored, not the unit characters.
        if (!TextUtils.isEmpty(color)) {
            resultTimeHtmlStr = "<font color='" + color + "'>" + d + "</font>";
            String ht = "<font color='" + color + "'>" + h + "</font>";
            String mt = "<font color='" + color + "'>" + m + "</font>";

            if (d != 0) {
                resultTimeHtmlStr += "天" + ht + "小时" + mt + "分钟";
            } else {
                // Replaces the day markup built above, since a zero day count is not shown.
                resultTimeHtmlStr = ht + "小时" + mt + "分钟";
            }
        } else {
            if (d != 0) {
                resultTimeHtmlStr = d + "天" + h + "小时" + m + "分钟";
            } else {
                resultTimeHtmlStr = h + "小时" + m + "分钟";
            }
        }
        spanned = Html.fromHtml(tips + resultTimeHtmlStr);

        return spanned;
    }

    /*
     * 直接传入坐标（高德坐标）
     */
    public static String getShortDistance(double longitude1, double latitude1, double longitude2, double latitude2, int type) {
        // Arguments arrive longitude first, but LatLng takes latitude first, hence the swapped
        // order.
        LatLng startlLatlng = new LatLng(latitude1, longitude1);
        LatLng endLatLng = new LatLng(latitude2, longitude2);
        // Straight-line distance in meters, which trans turns into text.
        double distance = AMapUtils.calculateLineDistance(startlLatlng, endLatLng);
        return trans(distance, type);


    }

    /**
     * type picks the unit labels: 1 uses km and m, 99 and 100 use none, and any other value uses
     * 千米 and 米. Type 100 returns whole meters and is never converted to kilometers.
     */
    public static String trans(double distance, int type) {
        String companyKm = "千米";
        String companyM = "米";
        if (type == 1) {
            companyKm = "km";
            companyM = "m";
        } else if (type == 99 || type == 100) {
            companyKm = "";
            companyM = "";
        }
        if (type == 100) {
            return (int) distance + companyM + "";
        }
        // From 1000 m up, the value is shown in kilometers with two decimals, so 2500 gives 2.50.
        // Below that the int cast truncates, so 999.9 gives 999.
        if (distance >= 1000) {

            double distanceKm = distance / 1000;

            DecimalFormat decimalFormat = new DecimalFormat(".00");
            String sdis = decimalFormat.format(distanceKm);
            return sdis + companyKm;
        } else {
            return (int) distance + companyM + "";
        }
    }

    public static void setBadgeNumber(Context context, int number) {
        try {
            // Negative counts are clamped to 0.
            if (number < 0) {
                number = 0;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName()); // 包名
            // 获得首次进入时启动的activity名称
            bundle.putString("class", context.getPackageManager()
                    .getLaunchIntentForPackage(
                            context.getPackageName()).getComponent()
                    .getClassName());
            bundle.putInt("badgenumber", number); // 小圆圈中显示的数目
            // Sends the package name, launch activity class and count to a launcher content
            // provider through its change_badge call. If that provider is absent or the app has no
            // launch intent, the call throws, and the catch only prints the trace, so exceptions
            // never reach the caller.
            Uri localContentProviderClassName = Uri
                    .parse("content://com.huawei.android.launcher.settings/badge/");
            context.getContentResolver().call(localContentProviderClassName, "change_badge",
                    null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * EditText 禁止输入中英文特殊符号
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        // Returning an empty string drops the whole inserted text if any one of its characters
        // matches, so pasting abc! inserts nothing; returning null keeps the input unchanged.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“'。，、？]"; //要禁止的字符
                Pattern pattern = Pattern.compile(speChat);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find())//禁止情况
                    return "";
                return null;
            }
        };
        // setFilters replaces the field's whole filter array, so any filter set earlier, such as a
        // length limit, is removed.
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * Joins the elements' string forms with commas. The loop leaves a trailing comma that the
     * substring removes, so [a, b] gives a,b, and an empty list gives an empty string.
     */
    public static String listToString(List list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(",");
        }
        if (sb.length() == 0) {
            return "";
        }

        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Null or empty input yields an empty mutable list. split drops trailing empty pieces but
     * keeps inner ones, so a,,b, gives three items with an empty middle one.
     */
    public static List<String> stringToList(String string) {
        List<String> strings = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            return strings;
        } else {
            String[] stringList = string.split(",");
            for (int i = 0; i < stringList.length; i++) {
                strings.add(stringList[i]);
            }
        }
        return strings;
    }

    /**
     * True when either the GPS or the network location provider is enabled; a missing
     * LocationManager counts as disabled.
     */
    public static boolean isLocationProviderEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkAliPayInstalled(Context context) {

        // Reports whether any installed activity can handle this URI scheme; no package name is
        // checked.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 判断是否安装了微信
     *
     * @return true 为安装了微信，false 为未安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact match on one fixed package name; flag 0 asks
        // for no extra package details.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
}
