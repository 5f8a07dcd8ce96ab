/*
 * Computes the app's request base addresses once, in a static initializer, and publishes them as
 * static strings. The static block passes URL_TYPE to getUrl, so with its value of 2 only the
 * official branch runs. The develop and test branch instead adds a channel segment taken from
 * BuildConfig.Url_Channel. Every address is assembled through DataFormatUtil.addText, with one
 * StringBuilder shared by all the calls in a branch.
 */
package com.lanlatro.epark.publics.http;

import android.text.TextUtils;

import com.lanlatro.epark.BuildConfig;
import com.lanlatro.epark.util.DataFormatUtil;

/**
 * Desc:  Http请求参数类
 */

public class HttpUrl {
    /** post请求方式 */
    public static final int REQUEST_TYPE_POST = 1;
    /** get请求方式 */
    public static final int REQUEST_TYPE_GET = 0;

    /**
     开发环境
     */
    public static final int GET_DEVELOP = 0;

    /**
     测试环境
     */
    public static final int GET_TEST = 1;
    /**
     正式环境
     */
    public static final int GET_OFFICIAL = 2;

    /**
     当前使用
     */
    public static final int URL_TYPE = 2;
    /** 接口请求基础地址 */
    public static  String Base_Url_Rx;
    /**
     * 下载客户端地址指向
     */
    public static  String Base_Url_downClient;
    /**
     * 上传客户端地址指向
     */
    public static  String Base_Url_upClientEx;
    public static String Url_Common;
    public static String Url_DwonUp;

    public static String Url_Channel;
    private static String getChannel() {
        Url_Channel=BuildConfig.Url_Channel;
        // Stores the raw build value in Url_Channel, but returns "system" when that value is null
        // or empty, so the path segment is never just "//".
        return !TextUtils.isEmpty(Url_Channel)?Url_Channel:"system";
    }

    private static void getUrl(int type) {
        StringBuilder builder = new StringBuilder();
        switch (type){
            case GET_DEVELOP:
            case GET_TEST:
                Url_Common="http://app.parkservice.example:9070";
                Url_DwonUp="http://app.parkservice.example:9070";
                String channel = getChannel();
                String sub = DataFormatUtil.addText(builder, "/", channel, "/");
                Base_Url_Rx = DataFormatUtil.addText(builder, Url_Common, sub);
                Base_Url_downClient = DataFormatUtil.addText(builder, Url_DwonUp, sub, "image?");
                Base_Url_upClientEx = DataFormatUtil.addText(builder, Url_DwonUp, sub, "upClient");
                break;
            case  GET_OFFICIAL:
                Url_Common="http://app.parkservice.example:9070";
                Url_DwonUp="http://app.parkservice.example:9070";
                // Here the path segments are fixed, so BuildConfig.Url_Channel has no effect, and
                // Url_Channel stays null because getChannel is never called.
                Base_Url_Rx = DataFormatUtil.addText(builder, Url_Common, "/system/");
                Base_Url_downClient = DataFormatUtil.addText(builder, Url_DwonUp, "/fs/image?");
                Base_Url_upClientEx = DataFormatUtil.addText(builder, Url_DwonUp, "/fs/upClient");
                break;
        }
    }

    static  {
        getUrl(URL_TYPE);
    }
}
