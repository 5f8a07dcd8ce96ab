/*
 * Builds the shared request parameters and picture URLs for the app's HTTP calls. Each map builder
 * returns a new TreeMap with ClientType, module and a service name of Std or Trinity, plus some of
 * u, t, v and ts read from the stored settings at call time, and then passes it through
 * getCustomComId, which sets comid. A caller can then hand such a map to a securityKeyMethodEnc
 * overload, which adds appId and forwards the map to Major. The picture helpers pass their URL
 * pieces, together with one shared StringBuilder, to DataFormatUtil.addText.
 */
package com.lanlatro.epark.publics.http.utils;

import android.text.TextUtils;

import com.synedex.ecarnetwork.db.SettingPreferences;
import com.synedex.ecarnetwork.http.api.ApiBox;
import com.synedex.ecarnetwork.util.major.Major;
import com.synedex.factory.EncryptionUtilFactory;
import com.lanlatro.epark.publics.http.HttpUrl;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.TreeMap;

public class MajorEx {
    /**
     * Obtained once, when the class is first loaded, from the application held by ApiBox; every
     * builder below asks it for u, t, v and ts on each call instead of keeping copies.
     */
    private static SettingPreferences spUtil =SettingPreferences.getDefault(ApiBox.getInstance().application);
    public static final int GET_FIRST_DATA = 1048577;
    public static final int GET_NEXT_DATA = 1048593;

    // android
    private static final String PARAMS_ANDROID = "android";
    private static final String PARAMS_CLIENT_TYPE = "ClientType";

    public static final String PARAMS_MODULE = "module";
    public static final String PARAMS_SERVICE = "service";
    public static final String PARAMS_METHOD = "method";

    public static final String PARAMS_COMID_KEY = "comid";
    public static String comid = "";

    /**
     * 带t的公用参数map
     */
    public static TreeMap<String, String> getTreeMapByT() {
        // A TreeMap keeps its keys in String order, so iteration is deterministic: the uppercase
        // ClientType sorts before the lowercase keys comid, module, service, t, ts and u.
        TreeMap<String, String> tMap = new TreeMap<>();
        tMap.put("ClientType", PARAMS_ANDROID);
        // The session keys go in only when u is non-null; with no stored u the map holds just
        // ClientType, module, service and comid, and t and ts are not checked on their own.
        if (spUtil.getU() != null) {
            tMap.put("u", spUtil.getU());
            tMap.put("t", spUtil.getT());
            tMap.put("ts", spUtil.getTs());
        }
        tMap.put(PARAMS_MODULE, "app");
        tMap.put(PARAMS_SERVICE, "Std");

        return getCustomComId(tMap);
    }

    /**
     * 带v的公用参数map
     */
    public static TreeMap<String, String> getTreeMapByV() {
        TreeMap<String, String> tMap = new TreeMap<>();
        tMap.put("ClientType", PARAMS_ANDROID);
        // Unlike the t variant, u, v and ts are put here without any null check.
        tMap.put("u", spUtil.getU());
        tMap.put("v", spUtil.getV());
        tMap.put("ts", spUtil.getTs());
        tMap.put(PARAMS_MODULE, "app");
        tMap.put(PARAMS_SERVICE, "Std");
        return getCustomComId(tMap);
    }

    /**
     * 不带t和v的公用参数map
     */
    public static TreeMap<String, String> getTreeMapNoneKey() {
        TreeMap<String, String> tMap = new TreeMap<>();
        tMap.put(PARAMS_MODULE, "app");
        tMap.put(PARAMS_SERVICE, "Std");
        tMap.put("ClientType", PARAMS_ANDROID);
        tMap.put("u", spUtil.getU());
        tMap.put("v", spUtil.getV());
        tMap.put("ts", spUtil.getTs());

        if (!TextUtils.isEmpty(spUtil.getTs())) {
            tMap.put("ts", spUtil.getTs());
        }
        return getCustomComId(tMap);
    }

    /**
     * Same steps as getTreeMapByT, except that service is Trinity; u, t and ts are again added
     * only when u is non-null.
     */
    public static TreeMap<String, String> getTreeMapByTForTrinity() {
        TreeMap<String, String> tMap = new TreeMap<>();
        tMap.put("ClientType", PARAMS_ANDROID);
        if (spUtil.getU() != null) {
            tMap.put("u", spUtil.getU());
            tMap.put("t", spUtil.getT());
            tMap.put("ts", spUtil.getTs());
        }
        tMap.put(PARAMS_MODULE, "app");
        tMap.put(PARAMS_SERVICE, "Trinity");

        return getCustomComId(tMap);
    }

    /**
     * 带v的公用参数map
     */
    public static TreeMap<String, String> getTreeMapByVForTrinity() {
        TreeMap<String, String> tMap = new TreeMap<>();
        tMap.put("ClientType", PARAMS_ANDROID);
        tMap.put("u", spUtil.getU());
        tMap.put("v", spUtil.getV());
        tMap.put("ts", spUtil.getTs());
        tMap.put(PARAMS_MODULE, "app");
        tMap.put(PARAMS_SERVICE, "Trinity");
        return getCustomComId(tMap);
    }

    /**
     * 不带t和v的公用参数map
     */
    public static TreeMap<String, String> getTreeMapNoneKeyForTrinity() {
        TreeMap<String, String> tMap = new TreeMap<>();
        tMap.put(PARAMS_MODULE, "app");
        tMap.put(PARAMS_SERVICE, "Trinity");
        tMap.put("ClientType", PARAMS_ANDROID);
        // Only ts is taken from the settings here, and only when it is non-empty, so with no
        // stored ts the map holds ClientType, module, service and comid.
        if (!TextUtils.isEmpty(spUtil.getTs())) {
            tMap.put("ts", spUtil.getTs());
        }
        return getCustomComId(tMap);
    }

    /**
     * comid
     */
    public static TreeMap<String, String> getCustomComId(TreeMap<String, String> tMap) {
        // put overwrites any comid already in the map, so the result carries this value whatever
        // the caller set before.
        tMap.put(PARAMS_COMID_KEY, "200000057");
        return tMap;
    }

    /**
     * 判空赋值
     */
    public static String getNotEmptyStr(String str) {
        // Null and empty input both come back as the empty string; any other input is returned
        // unchanged.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * comid
     */
    public static TreeMap<String, String> getComId(TreeMap<String, String> tMap, String comId) {
        tMap.put(PARAMS_COMID_KEY, "200000057");
        return tMap;
    }

    /**
     * 返回固定的comId，传入的comId不使用
     */
    public static String getComIdStr(String comId) {
        return "200000057";
    }

    /**
     * 参数加密
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> treeMap) {
        // The caller's map is changed in place: appId comes from passing the space-separated
        // binary groups to binstrToStr, and appVersion is fixed at 24 before Major processes the
        // map.
        treeMap.put("appId", EncryptionUtilFactory.getDefault(false).createEpark().binstrToStr("110101 110010 110110 111000 110111 110100 110111 110011 110011"));
        treeMap.put("appVersion", String.valueOf(24));
        return Major.securityKeyMethodEnc(treeMap);
    }

    /**
     * 参数加密
     */
    public static TreeMap<String, String> securityKeyMethodEnc(TreeMap<String, String> treeMap, boolean isNgis) {
        // This overload sets appId but not appVersion, and it passes isNgis to Major between two
        // true flags.
        treeMap.put("appId", EncryptionUtilFactory.getDefault(false).createEpark().binstrToStr("110101 110010 110110 111000 110111 110100 110111 110011 110011"));
        return Major.securityKeyMethodEnc(treeMap, true, isNgis, true);
    }

    private static StringBuilder sb;

    /**
     * The builder is created lazily on first use and then reused, so all picture helpers below
     * hand the same instance to addText.
     */
    public static StringBuilder getStringBuilder() {
        if (sb == null) {
            synchronized (MajorEx.class) {
                sb = new StringBuilder();
            }
        }
        return sb;
    }

    public static String getParkPic(String domainName, String picSrc, String width, String height) {
        String domain;
        // An empty domainName falls back to the download base URL as it is, whereas a supplied
        // domain gets a ? appended before the query pieces.
        if (TextUtils.isEmpty(domainName)) {
            domain = HttpUrl.Base_Url_downClient;
        } else {
            domain = domainName + "?";
        }
        // The pieces passed to addText read
        // module=sys&service=File&method=view&type=ParkingLot&fileName=<picSrc>&w=<width>&h=<height>.
        return DataFormatUtil.addText(getStringBuilder(), domain, PARAMS_MODULE, "=sys", "&", PARAMS_SERVICE,
                "=File", "&", "method", "=view", "&", "type", "=ParkingLot", "&", "fileName=",
                picSrc, "&w=", width, "&h=", height);
    }

    public static String getParkNewPic(String picSrc) {
        if (TextUtils.isEmpty(picSrc) || picSrc.toLowerCase().contains("http://") || picSrc.toLowerCase().contains("https://")) {
            return picSrc;
        }
        return DataFormatUtil.addText(getStringBuilder(), HttpUrl.Base_Url_downClient, PARAMS_MODULE, "=sys", "&", PARAMS_SERVICE,
                "=File", "&", "method", "=view", "&", "type", "=ConsultImg", "&", "fileName=",
                picSrc);
    }

    // 用户头像图片地址
    public static String getHeadPic() {
        // The stored u is used twice: with .png appended as the file name, and as the u query
        // value.
        return DataFormatUtil.addText(getStringBuilder(), HttpUrl.Base_Url_downClient, PARAMS_MODULE, "=sys", "&", PARAMS_SERVICE, "=File", "&",
                "method", "=view", "&", "type", "=png_app", "&", "fileName=", spUtil.getU() + ".png", "&",
                "u=", spUtil.getU());
    }

    // 底部服务图片
    public static String getCarServicesPic(String type, String fileName) {
        // Here the type value comes from the caller instead of a fixed view type.
        return DataFormatUtil.addText(getStringBuilder(), HttpUrl.Base_Url_downClient, PARAMS_MODULE, "=sys", "&", PARAMS_SERVICE, "=File", "&",
                "method", "=view", "&", "type=", type, "&", "fileName=", fileName);
    }

    //预约商品图片
    public static String getYuyuePic(String fileName) {
        // The time value is the current clock in milliseconds, so two calls with the same fileName
        // give different URLs; the request uses method Bookview and appends .png to the name.
        return DataFormatUtil.addText(getStringBuilder(), HttpUrl.Base_Url_downClient, PARAMS_MODULE, "=sys", "&", PARAMS_SERVICE, "=File", "&",
                "method", "=Bookview", "&", "type=png", "&", "time=" + System.currentTimeMillis(), "&", "fileName=",
                fileName + ".png");
    }
}
