/*
 * Keeps one shared TCP push session for the app. start reads the stored user from ClientConfig and
 * connects, onConnected logs in, and every request goes through sendData, which wraps a JSON map
 * with the current token and arms a send timeout. Incoming bytes go through onReceiveData, and
 * jniUnwrapPackageFinsih handles them by command type: it clears the timeout, rebroadcasts results
 * as intents and re-arms an alarm. Disconnects, write failures and timeouts feed one reconnect
 * path, gated by the flags mClientNeedDisConnect and isCounting.
 */
package com.synedex.pushlib.pushcore;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.synedex.pushlib.EcarPush;
import com.synedex.pushlib.util.EpushUtil;
import com.synedex.pushlib.util.ParamsConst;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements EpushCallback so the TcpConnection built in the constructor reports connect,
 * disconnect, data and write events back to this object.
 */
public class EcarPushClient implements EpushCallback {

    private TcpConnection tcpConnection;
    /**
     * Used as the delay for timeoutRunnable after every send; if no packet arrives before it
     * expires, the connection is dropped and rebuilt.
     */
    private int hbTimeoutTimes = 10000;  // 超时长度, 毫秒
    protected static EcarPushClient I = null;

    /**
     * Set from the _cid field of the login reply (command 17) and attached to every packet wrapped
     * afterwards.
     */
    private String mTokenId = "";
    private Context mAppContext;
    /**
     * Consecutive failures with no packet received in between. It is reset by onConnected, by any
     * packet with data, by stop and by account switches, and it selects the retry delay in
     * onDisconnected.
     */
    private int reconnectCount = 0;
    /**
     * User of the session being connected or logged in; start compares it with the stored user
     * name to detect an account switch while connected or connecting.
     */
    private String curLoginUserId = "";
    /**
     * True after stop(). While it is set, send timeouts and disconnects do not reconnect. start
     * clears it.
     */
    private boolean mClientNeedDisConnect = false;

    /**
     * 检测网络的次数
     */
    private final int COUNTS = 6;
    /**
     * 有网络的次数
     */
    private int hasNetCount = 0;

    /**
     * 检测网络的次数
     */
    private int hasCheckCount = 0;
    /**
     * Drives the network sampling in reConn. It is replaced on every reConn and cancelled by
     * cancelCount or after six samples. Its task runs on the Timer thread, not the main thread.
     */
    private Timer mCountDownTimer;

    /**
     * 功能:是否在网络检测倒计时中
     */
    private boolean isCounting;

    /**
     * 发送消息超时检测的超时Handler
     */
    private Handler sendTimeOuthandler = new Handler(Looper.getMainLooper());

    /**
     * A single instance, so that removeCallbacks can cancel it. sendData removes and reposts it
     * each time, so only the latest send's deadline is pending.
     */
    private SendTimeoutRunnable timeoutRunnable = new SendTimeoutRunnable();

    /**
     * Fires when hbTimeoutTimes has passed since the last send with no packet received in between.
     */
    class SendTimeoutRunnable implements Runnable {
        @Override
        public void run() {
            EpushUtil.loge("epush", "SendTimeoutRunnable 重新登录认证");

            // Tells the app, by a MESSAGE_ACK broadcast with cmdtype 154, before the connection is
            // torn down.
            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                    addCategory(mAppContext.getApplicationInfo().packageName).
                    putExtra("push_message_content", "发送超时").
                    putExtra("push_message_cmdtype", 154));

            // internalStop runs in both branches so the old socket and pending callbacks are
            // cleared; reConn then samples the network rather than connecting at once.
            if (EcarPushReceiver.hasNetwork(mAppContext) && !mClientNeedDisConnect) {//网络连接, 并且未手动关闭才重连
                internalStop();
                reConn();
            } else {
                internalStop();
            }
        }
    }

    /**
     * 重连时使用的handler
     */
    private Handler reconnectHandler = new Handler();

    private ReconnectTimeOutRunnable reconnectTimeOutRunnable = new ReconnectTimeOutRunnable();

    /**
     * Posted by onDisconnected for the second and later failures; after the backoff delay it goes
     * through reConn's network check.
     */
    class ReconnectTimeOutRunnable implements Runnable {
        @Override
        public void run() {
            EpushUtil.loge("epush", "ReconnectTimeOutRunnable 重新连接超时");
            reConn();
        }
    }

    /**
     * Lazily creates the one client with double-checked locking, so the service, the timers and
     * the callbacks all share the same connection state.
     */
    public static EcarPushClient I() {
        if (I == null) {
            synchronized (EcarPushClient.class) {
                if (I == null) {
                    I = new EcarPushClient();
                }
            }
        }
        return I;
    }

    /**
     * Package-private; registers this object as the TcpConnection's callback.
     */
    EcarPushClient() {
        EpushUtil.loge("epush", "EcarPushClient create");
        mClientNeedDisConnect = false;
        tcpConnection = new TcpConnection(this);
    }

    public void start(Context appContext) {
        EpushUtil.loge("epush", "EcarPushClient start");
        //开始重新连接，先把网络检测倒计时的取消掉
        cancelCount();
        mClientNeedDisConnect = false;
        // Kept for later callbacks, broadcasts and config reads; the other methods use it without
        // a null check, so start must have run first.
        mAppContext = appContext;
        String userName = ClientConfig.build(mAppContext).getUserName();

        if (TextUtils.isEmpty(userName)) {
            EpushUtil.loge("epush", "userName is null,not to start push");
        } else {
            if (tcpConnection.isDisconnect()) { // 如果处于连接已断开状态
                // Recorded before connecting, so a switch to another user during the connecting
                // phase is caught by the branch below.
                curLoginUserId = userName;
                tcpConnection.connect(ClientConfig.build(mAppContext).getServerHost(), ClientConfig.build(mAppContext).getServerPort());
            } else if (tcpConnection.isConnected()) {

                EpushUtil.loge("epush", ClientConfig.build(mAppContext).getUserName() + " " + curLoginUserId);
                if (TextUtils.isEmpty(userName) || userName.equals(curLoginUserId)) {
                    EpushUtil.loge("epush", "已连接，账号一致, 不登录");
                } else {  //如果此次起的帐号和上一次连接的帐号不一致, 则重新连接
                    EpushUtil.loge("epush", "已连接，账号不一致, 重新登录");
                    reconnectCount = 0;
                    // After the old connection is dropped, the recursive start evaluates the
                    // connection state again under the new user name.
                    internalStop();
                    start(mAppContext);  // 在未退出但改变用户登陆时使用这条语句
                }
            } else if (tcpConnection.isConnecting()) {
                if (TextUtils.isEmpty(userName) || userName.equals(curLoginUserId)) {
                    EpushUtil.loge("epush", "连接中，等待连接");
                } else {  //如果此次起的帐号和上一次连接的帐号不一致, 则重新连接
                    EpushUtil.loge("epush", "连接中，账号不一致, 断开连接重连");
                    reconnectCount = 0;
                    internalStop();
                    start(mAppContext);  // 在未退出但改变用户登陆时使用这条语句
                }
            }
        }
    }

    /**
     * Closes the socket and cancels the pending timeout and retry. Unlike stop, it leaves
     * mClientNeedDisConnect, the alarm and the stored names as they are, so reconnects stay
     * possible.
     */
    private void internalStop() {
        tcpConnection.disconnect();
        removeCallbacks();
    }

    /**
     * Manual shutdown. It does nothing if start never stored a context or if no login name is
     * stored. Otherwise it blocks reconnects, closes the connection, cancels callbacks and the
     * alarm, and clears the stored login and user names. A later start then does nothing until a
     * user name is set again.
     */
    public void stop() {
        try {
            if (mAppContext == null) {
                return;
            }
            String userLoginName = ClientConfig.build(mAppContext).getUserLoginName();
            if (TextUtils.isEmpty(userLoginName)) {
                return;
            }
            reconnectCount = 0;
            EpushUtil.loge("epush", "EcarPushClient stop " + reconnectCount);
            mClientNeedDisConnect = true;
            isCounting = false;
            tcpConnection.disconnect();
            removeCallbacks();
            //取消闹钟
            EcarPushReceiver.cancelAlarm(mAppContext);
            ClientConfig.build(mAppContext).setUserLoginName("").setUserName("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeCallbacks() {
        sendTimeOuthandler.removeCallbacks(timeoutRunnable);
        reconnectHandler.removeCallbacks(reconnectTimeOutRunnable);
    }

    public boolean isDiyStop() {
        return mClientNeedDisConnect;
    }

    /**
     * Common send path. It adds _sys and _uid from ClientConfig, serialises the map with Gson,
     * wraps it with the command byte, the current time and the token, then writes it and restarts
     * the send timeout. When not connected, nothing is sent and the disconnect path runs with
     * error type 5.
     */
    private void sendData(HashMap hashMap, int cmdValue) {
        EpushUtil.loge("epush", "_uid: " + ClientConfig.build(mAppContext).getUserName() + " cmdValue:" + cmdValue);
        EpushUtil.loge("epush", "_uid: " + ClientConfig.build(mAppContext).getUserName() + " this.tcpConnection.isConnected():" + this.tcpConnection.isConnected());

        try {
            if (tcpConnection.isConnected()) {
                hashMap.put("_sys", ClientConfig.build(mAppContext).getSysName());
                hashMap.put("_uid", ClientConfig.build(mAppContext).getUserName());

                String jsonString = new Gson().toJson(hashMap);

                // Lengths are byte counts from getBytes in the platform default charset, not
                // character counts, so non-ASCII text gives a larger length than length() would.
                byte[] bytes = EcarPush.WrapPackage((byte) cmdValue, System.currentTimeMillis(), mTokenId, mTokenId.getBytes().length, jsonString, jsonString.getBytes().length);
                tcpConnection.write(bytes);
                sendTimeOuthandler.removeCallbacks(timeoutRunnable);
                sendTimeOuthandler.postDelayed(timeoutRunnable, hbTimeoutTimes);
            } else {
                onDisconnected(EcarPushClient.I().tcpConnection, 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as command 1 right after connecting; it also updates curLoginUserId to the user
     * actually logging in.
     */
    private void userLoginCheck() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_user", ClientConfig.build(mAppContext).getUserLoginName());
        hashMap.put("_pwd", ClientConfig.build(mAppContext).getUserPassword());
        hashMap.put("_deviceType", "android");
        hashMap.put("_applicationId", mAppContext.getApplicationInfo().packageName);
        curLoginUserId = ClientConfig.build(mAppContext).getUserName();
        sendData(hashMap, 1);
    }

    /**
     * Heartbeat sent as command 2 with the client time; its reply is handled as command 18.
     */
    protected void healthCheck() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_time", System.currentTimeMillis() + "");
        sendData(hashMap, 2);
    }

    /**
     * Sent as command 4. Command 5 in unbindPushGids uses the same fields, and their
     * acknowledgements are handled together as commands 20 and 21.
     */
    public void bindPushGids(String uids, String gids) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_uids", uids);
        hashMap.put("_gids", gids);
        sendData(hashMap, 4);
    }

    public void unbindPushGids(String uids, String gids) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("_uids", uids);
        hashMap.put("_gids", gids);
        sendData(hashMap, 5);
    }

    /**
     * Sent as command 6. The raw HashMap keeps sendTime and expireTime as numbers in the JSON. The
     * json built here only feeds the log; sendData serialises the map again after adding _sys and
     * _uid.
     */
    public void sendPushMsg(String toUid, String toGid, long sendTime, long expireTime, String title, String content, String extra) {
        HashMap hashMap = new HashMap();
        hashMap.put("_from", ClientConfig.build(mAppContext).getUserName());  // 消息发送方
        hashMap.put("_tou", toUid);
        hashMap.put("_tog", toGid);
        hashMap.put("_mode", "1");
        hashMap.put("_content", content);  // 消息内容
        hashMap.put("_id", "0");
        hashMap.put("_sendTime", sendTime);
        hashMap.put("_expireTime", expireTime);
        hashMap.put("_title", title);
        hashMap.put("_extra", extra);
        String json = new Gson().toJson(hashMap);
        Log.d("epush", "sendPushMsg jsonString " + json);
        sendData(hashMap, 6);
    }

    //  验收消息是否接收到
    public void sendMsgReadedState(String msgId) {

        // Sends state 3 for a message id as command 22; the automatic receipt in
        // jniUnwrapPackageFinsih sends state 1 with the same command.
        HashMap hashMap = new HashMap();
        hashMap.put("_id", msgId);
        hashMap.put("_state", "3");
        sendData(hashMap, 22);
    }

    /**
     * Samples the network instead of connecting at once: one sample immediately, then one every
     * 2000 ms. After six samples it calls start if at least four (COUNTS - 2) saw a network and
     * one is present now; otherwise it reports a disconnect with type 4, which schedules the next
     * attempt. Example: yes, no, yes, yes, yes, no gives 4 and connects; 3 would retry.
     */
    public synchronized void reConn() {
        if (isCounting) {
            EpushUtil.loge("epush", "已在网络检测中");
            return;
        } else {
            EpushUtil.loge("epush", "开始计数，检测网络状况");
        }

        hasNetCount = 0;

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new Timer();
        mCountDownTimer.schedule(new TimerTask() {
            public void run() {
                isCounting = true;
                checkNet();
                // Copied before the counters are reset below, so the decision uses this round's
                // count.
                int localCount = hasNetCount;
                if (hasCheckCount >= COUNTS) {
                    // Cleared before onDisconnected is called below, because onDisconnected
                    // ignores calls while isCounting is true.
                    isCounting = false;
                    hasNetCount = 0;
                    hasCheckCount = 0;
                    mCountDownTimer.cancel();

                    if (localCount >= (COUNTS - 2) && EcarPushReceiver.hasNetwork(mAppContext)) {
                        EpushUtil.loge("epush", "处理检测网络结果 开始连接 hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
                        EcarPushClient.I().start(mAppContext);
                    } else {
                        EpushUtil.loge("epush", "处理检测网络结果 开启下次重连并检测 hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
                        onDisconnected(EcarPushClient.I().tcpConnection, 4);
                    }
                }
            }
        }, 0, 2000);
        //开始计时
        isCounting = true;
    }

    //    取消网络检测的倒计时
    private void cancelCount() {
        isCounting = false;
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    //    检测网络状况
    private void checkNet() {
        // Runs on the Timer thread once per tick; reConn's task reads both counters right after
        // this call.
        hasCheckCount++;
        boolean hasNet = EcarPushReceiver.hasNetwork(mAppContext);
        if (hasNet) {
            hasNetCount++;
        }
        EpushUtil.loge("epush", "检测网络结果" + "hasCheckCount:" + hasCheckCount + "  ,hasNetCount: " + hasNetCount);
    }

    /**
     * Ignored while a network check runs, since that check ends in start or in another call to
     * this method. For an unintended drop, the first failure runs reConn at once. Failures 2 to 11
     * post a retry after 12000 + (n - 1) * 4000 ms: n = 2 gives 16 s and n = 11 gives 52 s. The
     * twelfth gives up and broadcasts cmdtype 156. After a manual stop, it only broadcasts cmdtype
     * 157 and cleans up.
     */
    @Override
    public void onDisconnected(TcpConnection tcpConn, int errorType) {
        EpushUtil.loge("epush", "onDisconnected " + EpushUtil.getError(errorType));
        if (isCounting) {
            EpushUtil.loge("epush", "onDisconnected 正在检测网络，本次重连丢弃");
            return;
        }
        // Cleared first so that a pending timeout or retry cannot fire alongside the one scheduled
        // below.
        removeCallbacks();
        if (!mClientNeedDisConnect) {   // 不是手动停止
            reconnectCount++;
            EpushUtil.loge("epush", "EcarPushClient onDisconnected hasNetWork: " + EcarPushReceiver.hasNetwork(mAppContext) + " reconnectCount: " + reconnectCount);
            if (reconnectCount > 11) { // 重连超过11次还未连上服务器则放弃
                mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                        addCategory(mAppContext.getApplicationInfo().packageName).
                        putExtra("push_message_content", "连接失败次数大于10").
                        putExtra("push_message_cmdtype", 156));
                internalStop();
            } else if (reconnectCount == 1) {
                reConn();
            } else {
                reconnectHandler.postDelayed(reconnectTimeOutRunnable, 12000 + (reconnectCount - 1) * 4000);
            }
        } else {
            EpushUtil.loge("epush", "EcarPushClient onDisconnected hasNetWork: " + EcarPushReceiver.hasNetwork(mAppContext));

            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                    addCategory(mAppContext.getApplicationInfo().packageName).
                    putExtra("push_message_content", "无网络情况或手动停止").
                    putExtra("push_message_cmdtype", 157));
            internalStop();
        }
    }

    /**
     * Resets the failure count and cancels any pending retry, then logs in at once; the token only
     * arrives later with the command 17 reply.
     */
    @Override
    public void onConnected(TcpConnection tcpConn) {
        EpushUtil.loge("epush", "EcarPushClient onConnected");
        reconnectCount = 0;
        reconnectHandler.removeCallbacks(reconnectTimeOutRunnable);
        userLoginCheck();
	}

    /**
     * Handles one decoded packet. Any payload of two or more characters counts as a sign of life:
     * it resets reconnectCount and cancels the send timeout and the alarm. Gson yields JSON
     * numbers as Double, which is why the casts are to double. The alarm is restarted at the end,
     * even after a caught exception, but not after the early return for short payloads.
     */
    public void jniUnwrapPackageFinsih(byte cmdType, byte[] cidBytes, int cidLen, byte[] dataBytes, int dataLen, boolean vaildData) {
        try {
            /**
             * _extra  附加信息         _recver  接收方名
             * _sender 发送方名         _content 消息内容
             * _sendTime 发送时间       _expireTime 过期时间
             * _isMulti 是否群发消息    _tou 收信人
             * _tog 群组                _title 消息头
             * _mode                   _from 消息发送方
             */
            String tData = "";
            try {
                new String(cidBytes, "utf-8");
                tData = new String(dataBytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Payloads under two characters are dropped, and the method returns before the
            // timeout, the counters or the alarm are touched.
            if (tData.length() < 2) {
                return;
            } else {
                reconnectCount = 0;  //收到任何包都将操作次数清零
                sendTimeOuthandler.removeCallbacks(timeoutRunnable);

                //取消闹钟
                EcarPushReceiver.cancelAlarm(mAppContext);

                // Parsed into a raw map. A missing field or an unexpected type makes a cast below
                // throw, and the outer catch handles it.
                HashMap tDataHashMap = new Gson().fromJson(tData, HashMap.class);
                EpushUtil.loge("epush", "recv Json data : " + tDataHashMap);
                switch (cmdType) {
                    case 17: { // 登陆验证返回
                        double _time = (double) tDataHashMap.get("_serverTime");
                        String _token = (String) tDataHashMap.get("_cid");
                        mTokenId = _token;
                        EpushUtil.loge("epush", "login _time: " + _time + " _token " + _token);
                        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                                addCategory(mAppContext.getApplicationInfo().packageName).
                                putExtra("push_message_content", tData).
                                putExtra("push_message_cmdtype", (int) cmdType));

                    }
                    break;
                    case 18: {    //心跳的返回
                        double _time = (double) tDataHashMap.get("_serverTime");
                        EpushUtil.loge("epush", "Heart ACK _time: " + _time + " time class " + tDataHashMap.get("_serverTime").getClass());
                    }
                    break;
                    // stop() runs first, so the credentials are cleared and reconnects are
                    // suppressed before the app hears about it.
                    case 19:
                        stop();
                        EpushUtil.loge("epush", "当前用户在其它地方登录, 被挤掉");
                        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                                addCategory(mAppContext.getApplicationInfo().packageName).
                                putExtra("push_message_content", tData).
                                putExtra("push_message_cmdtype", (int) cmdType));
                        break;
                    case 20:
                    case 21: {    // 绑定和解绑Gid的ACK
                        double _state = (double) tDataHashMap.get("_state");
                        EpushUtil.loge("epush", "ACK _state " + _state);
                        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                                addCategory(mAppContext.getApplicationInfo().packageName).
                                putExtra("push_message_content", tData).
                                putExtra("push_message_cmdtype", (int) cmdType));
                    }
                    break;
                    case 22: {   //  发送消息的ACK
                        String _id = (String) tDataHashMap.get("_id");
                        double _state = (double) tDataHashMap.get("_state");
                        EpushUtil.loge("epush", "发送消息ACK _state " + _state + " _id " + _id);
                        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                                addCategory(mAppContext.getApplicationInfo().packageName).
                                putExtra("push_message_content", tData).
                                putExtra("push_message_cmdtype", (int) cmdType));
                    }
                    break;
                    // The receipt is written directly rather than through sendData, so it does not
                    // restart the send timeout, and it goes out even for repeated messages.
                    case 6: {          // 接收服务器推送的消息
                        //先回执给服务器, 表示消息已收到
                        String _id = (String) tDataHashMap.get("_id");
                        HashMap<String, String> tHashMap = new HashMap<>();
                        tHashMap.put("_sys", ClientConfig.build(mAppContext).getSysName());
                        tHashMap.put("_uid", ClientConfig.build(mAppContext).getUserName());
                        tHashMap.put("_id", _id);
                        tHashMap.put("_state", 1 + "");
                        String jsonStringTag = new Gson().toJson(tHashMap);
                        byte[] bytes = EcarPush.WrapPackage((byte) 22, System.currentTimeMillis(), mTokenId, mTokenId.getBytes().length, jsonStringTag, jsonStringTag.getBytes().length);
                        tcpConnection.write(bytes);

                        if (vaildData) {
                            String tExtra = (String) tDataHashMap.get("_extra");
                            // _extra arrives as a JSON string. It is parsed into a map so the
                            // broadcast JSON nests it as an object; a value that is null or
                            // shorter than two characters becomes an empty string.
                            if (tExtra != null && tExtra.length() > 1) {
                                HashMap tExtraMap = new Gson().fromJson(tExtra, HashMap.class);
                                tDataHashMap.put("_extra", tExtraMap);
                            } else {
                                tDataHashMap.put("_extra", "");   //避免出现 {"_extra": , "
                            }
                            String jsonString = new Gson().toJson(tDataHashMap);

                            mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_RECEIVED").
                                    addCategory(mAppContext.getPackageName()).
                                    putExtra("push_message_content", jsonString).
                                    putExtra("push_message_cmdtype", (int) cmdType));
                        } else {
                            EpushUtil.loge("epush", "收到重复消息, 过滤: " + vaildData);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Restarted with 240000 after every packet that passes the length check, whatever the
        // command.
        EcarPushReceiver.startAlarm(mAppContext, 240000);
    }


    /**
     * Logs the raw bytes in hex and hands them, with this client, to EcarPush.UnwrapPackageAll;
     * its result is only logged.
     */
    @Override
    public void onReceiveData(TcpConnection tcpConn, byte[] data) {
        EpushUtil.loge("epush", "data len: " + data.length + " EcarPushClient onReceiveData: " + ParamsConst.byte2hex(data));
        Boolean tRet = EcarPush.UnwrapPackageAll(data, this, "AndroidLocalPort");
        EpushUtil.loge("epush", "UnwrapPackageAll " + tRet);

    }

    /**
     * Drops the connection, reports cmdtype 153 and then goes through the network check;
     * reconnectCount is left unchanged.
     */
    @Override
    public void onWriteFailed(TcpConnection tcpConn) {
        EpushUtil.loge("epush", "EcarPushClient onWriteFailed");
        internalStop();
        mAppContext.sendBroadcast(new Intent("com.ecarpush.MESSAGE_ACK").
                addCategory(mAppContext.getApplicationInfo().packageName).
                putExtra("push_message_content", "写失败").
                putExtra("push_message_cmdtype", 153));
        reConn();
    }

    @Override
    public void onWriteSuccess(TcpConnection tcpConn) {
        EpushUtil.loge("epush", "EcarPushClient onWriteSuccess");

    }
}
