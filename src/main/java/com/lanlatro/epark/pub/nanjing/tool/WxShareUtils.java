/*
 * Shares a web page link to WeChat through its OpenSDK. Both methods build the same message, a
 * WXWebpageObject wrapped in a WXMediaMessage with title, description and thumbnail. They differ
 * only in the target scene, a chat session or the timeline. If the WeChat app is not installed,
 * they show a toast and send nothing.
 */
package com.lanlatro.epark.pub.nanjing.tool;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;

/**
 * 微信分享工具类
 */
public class WxShareUtils {

    public static void shareWeb(Context context, String appId, String url, String title, String des, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);//appId是微信开放平台注册应用时分配的appId

        if (!api.isWXAppInstalled()) {
            ToastUtil.logger.show("您还没有安装微信");
            return;
        }

        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = url;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = des;
        wxMediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = "webpage";
        req.message = wxMediaMessage;
        // WXSceneSession targets a chat conversation; shareWebTopyq differs only by using
        // WXSceneTimeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The request is handed to the WeChat app, and the boolean sendReq returns is not checked.
        api.sendReq(req);
    }


    public static void shareWebTopyq(Context context, String appId, String url, String title, String des, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);//appId是微信开放平台注册应用时分配的appId

        if (!api.isWXAppInstalled()) {
            ToastUtil.logger.show("您还没有安装微信");
            return;
        }

        WXWebpageObject webObject = new WXWebpageObject();
        webObject.webpageUrl = url;

        WXMediaMessage wxMediaMessage = new WXMediaMessage(webObject);
        wxMediaMessage.title = title;
        wxMediaMessage.description = des;
        wxMediaMessage.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();

        req.transaction = "webpage";
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
