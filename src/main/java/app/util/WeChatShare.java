package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import ui.ToastUtil;

/**
 *<p>微信分享工具结构</p>
 */

public class WeChatShare {


  /**
   * 分享网页给微信好友
   * @param context 上下文
   * @param AppId APPID
   * @param weChatUrl 微信详情页http地址
   * @param Title 标题内容
   * @param Content 微信页面显示的简述
   * @param bitmap  缩略图
   */
  public static void shareWebpageToSession(Context context,String AppId,String weChatUrl, String Title, String Content, Bitmap bitmap){
    IWXAPI api = WXAPIFactory.createWXAPI(context, AppId);
    // Without the app installed nothing is sent and the user only sees a toast.
    if (!api.isWXAppInstalled()) {
      ToastUtil.instance.showShort("您还没有安装微信");
      return;
    }
    WXWebpageObject webpage = new WXWebpageObject();
    // Both share methods build the same message and differ only in req.scene.
    webpage.webpageUrl = weChatUrl; // url
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = Title;
    msg.description = Content;
    // setThumbImage compresses the bitmap into the message's thumbnail data, so a null bitmap is
    // not checked here.
    msg.setThumbImage(bitmap);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    // The transaction string is the same fixed value for every request, so responses cannot be
    // told apart by it.
    req.transaction = "webpage";
    req.message = msg;
    req.scene = SendMessageToWX.Req.WXSceneSession; // 分享给朋友
    api.sendReq(req);
  }

  /**
   * 分享网页到微信朋友圈
   * @param context 上下文
   * @param AppId APPID
   * @param weChatUrl 微信详情页http地址
   * @param Title 标题内容
   * @param Content 微信页面显示的简述
   * @param bitmap  缩略图
   */
  public static void shareWebpageToTimeline(Context context,String AppId,String weChatUrl, String Title, String Content, Bitmap bitmap){
    IWXAPI api = WXAPIFactory.createWXAPI(context, AppId);
    if (!api.isWXAppInstalled()) {
      ToastUtil.instance.showShort("您还没有安装微信");
      return;
    }
    WXWebpageObject webpage = new WXWebpageObject();
    webpage.webpageUrl = weChatUrl; // url
    WXMediaMessage msg = new WXMediaMessage(webpage);
    msg.title = Title;
    msg.description = Content;
    msg.setThumbImage(bitmap);

    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = "webpage";
    req.message = msg;
    //分享给朋友圈
    req.scene = SendMessageToWX.Req.WXSceneTimeline;
    api.sendReq(req);
  }

}
