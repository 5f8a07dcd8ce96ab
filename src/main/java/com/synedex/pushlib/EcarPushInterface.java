/*
 * Turns each push operation into an explicit Intent to EcarPushService, started with startService.
 * The Intent's operation_type extra selects the action: 0 start, 1 stop, 2 bind, 3 unbind, 4 send
 * a message, 5 report a message as read. The service receives each operation's arguments as extras
 * under the keys set here, so those keys and codes must stay in step with the service. Every
 * method does nothing when the context is null, and none reports whether the service accepted the
 * request. init is the exception to the pattern: it starts pushing only when a saved configuration
 * exists.
 */
package com.synedex.pushlib;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.synedex.pushlib.pushcore.ClientConfig;
import com.synedex.pushlib.pushcore.EcarPushService;
import com.synedex.pushlib.util.EpushUtil;

public class EcarPushInterface {
    /** ACTION for push */
    // EcarPush 与 SDK之间的消息沟通，只要是通过SDK转发的消息都 以EcarPush为前缀 <br/>
    // 用户的消息接收和确认回执，都可以经过EcarPush 来转换后发给 用户

    /** 应用接收消息到达的广播 */
    public static final String ACTION_MESSAGE_RECEIVED = "com.ecarpush.MESSAGE_RECEIVED";

    /** 应用在接收广播后，可发回一个 确认回执，用于判断 消息是否到达应用的回执, 由EcarPush来接收 */
    public static final String ACTION_MESSAGE_ACK = "com.ecarpush.MESSAGE_ACK";

    // 与EcarPush service之间接口

    /** 推送中的消息内容 */
    public static final String EXTRA_PUSH_MESSAGE_CONTENT = "push_message_content";
    /** 推送中的消息命令类型  */
    public static final String EXTRA_PUSH_MESSAGE_CMDTYPE = "push_message_cmdtype";

    /**
     * 初始化EcarPush 推送
     *
     * @param appContext @see Context
     */

    public static void init(Context appContext) {

        EpushUtil.loge("qob", "EcarPushInterface init");

        // Pushing starts only when shouldInit agrees, a config can be built, and both the server
        // host and the user name are non-empty; otherwise init returns silently.
        boolean isOk = EpushUtil.shouldInit(appContext);

        if ((appContext != null) && isOk) {

            ClientConfig cfg = ClientConfig.build(appContext);

            if (null != cfg) {
                String ip = cfg.getServerHost();
                // The user name is read as the device identity; EPusher.login stores the login
                // name in this field.
                String imei = cfg.getUserName();

                if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(imei)) {

                    startPush(appContext);
                }
            }

        }

    }

    public static void startPush(Context appContext) {
        if (appContext != null) {
            Intent tIntent = new Intent(appContext, EcarPushService.class);
            // Code 0 asks the service to start. stopPush makes the same startService call with
            // code 1, because the request travels as an intent rather than as a stopService call.
            tIntent.putExtra("operation_type", 0);
            appContext.startService(tIntent);
        }

    }

    /**
     *  停止EcarPush 推送接收
     * @param appContext @see @see Context
     */
    public static void stopPush(Context appContext) {
        if (appContext != null) {
            Intent tIntent = new Intent(appContext, EcarPushService.class);
            tIntent.putExtra("operation_type", 1);
            appContext.startService(tIntent);
        }

    }

    /**
     * 绑定IMEI 到 推送组信息
     * @param appContext @see Context
     * @param uids   绑定IMEI,可以多个用户同时绑定，中间用;相隔开
     * @param gids   绑定组IDs, 可以多个用户同时绑定，中间用;相隔开
     */
    public static void bindPushGids(Context appContext, String uids, String gids) {
        if (appContext != null) {

            Intent tIntent = new Intent(appContext, EcarPushService.class);
            tIntent.putExtra("operation_type", 2);
            // Both lists are passed unchanged as single strings, possibly null, and unbindPushGids
            // sends the same pair under code 3.
            tIntent.putExtra("uids", uids);
            tIntent.putExtra("gids", gids);
            appContext.startService(tIntent);
        }

    }

    /**
     * 解绑IMEI 到 推送组信息
     * @param appContext @see Context
     * @param uids  解绑IMEI,可以多个用户同时解绑，中间用;相隔开
     * @param gids  解绑组IDs, 可以多个用户同时解绑，中间用;相隔开
     */
    public static void unbindPushGids(Context appContext, String uids, String gids) {
        if (appContext != null) {
            Intent tIntent = new Intent(appContext, EcarPushService.class);
            tIntent.putExtra("operation_type", 3);
            tIntent.putExtra("uids", uids);
            tIntent.putExtra("gids", gids);
            appContext.startService(tIntent);
        }

    }

    /**
     * 发送消息到IMIE 指定
     * @param appContext @see Context
     * @param toUid 发送到指定IMEI
     * @param toGid 发送组中
     * @param sendTime 定时发送
     * @param expireTime 消息过期时间
     * @param title  消息标题
     * @param content 消息内容
     * @param extra 消息扩展
     */
    public static void sendPushMsg(Context appContext,
                                   String toUid,
                                   String toGid,
                                   long sendTime,
                                   long expireTime,
                                   String title,
                                   String content,
                                   String extra)
    {

        if (appContext != null) {
            Intent tIntent = new Intent(appContext, EcarPushService.class);
            tIntent.putExtra("operation_type", 4);
            tIntent.putExtra("toUid", toUid);
            tIntent.putExtra("toGid", toGid);
            // sendTime and expireTime are added as long extras, so the service must read them with
            // getLongExtra; reading them as int returns the default instead.
            tIntent.putExtra("sendTime", sendTime);
            tIntent.putExtra("expireTime", expireTime);
            tIntent.putExtra("title", title);
            tIntent.putExtra("content", content);
            tIntent.putExtra("extra", extra);
            appContext.startService(tIntent);
        }
    }

    /**
     * 告诉服务器消息被读取
     * @param appContext @see Context
     * @param msgId 已经读取的消息ID
     */
    public static void sendMsgReadedState(Context appContext, String msgId)
    {

        if (appContext != null) {
            Intent tIntent = new Intent(appContext, EcarPushService.class);
            tIntent.putExtra("operation_type", 5);
            // Code 5 carries only msgId, and a null id is still sent as a null extra.
            tIntent.putExtra("msgId", msgId);
            appContext.startService(tIntent);
        }

    }


}
