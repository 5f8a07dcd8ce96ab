/*
 * Started service that turns intents into calls on the shared EcarPushClient. The int extra
 * operation_type picks the call, a missing value means start, and the other extras carry the
 * arguments. It returns START_STICKY, and destroying the service stops the client.
 */
package com.synedex.pushlib.pushcore;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.synedex.pushlib.util.EpushUtil;

public class EcarPushService extends Service {

    /**
     * Values of the operation_type extra; Epush_Start is also the default used when the extra is
     * absent.
     */
    public static final int Epush_Start = 0;
    public static final int Epush_Stop = 1;
    public static final int Epush_Bind_Push_Gids = 2;
    public static final int Epush_Unbind_Push_Gids = 3;
    public static final int Epush_Send_Push_Msg = 4;
    public static final int Epush_Send_Msg_Readed_State = 5;


    public EcarPushService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is driven only by start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EpushUtil.loge("epush", "EcarPushService onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EpushUtil.loge("epush", "EcarPushService onStartCommand");
        handleIntent(intent, flags, startId);
        // START_STICKY lets the system recreate the service after it is killed; it may then
        // deliver a null intent, which handleIntent ignores.
        return START_STICKY;
    }

    private void handleIntent(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A value that matches no case is ignored.
            int operation_type = intent.getIntExtra("operation_type",Epush_Start);
            switch (operation_type) {
                case Epush_Start:
                    // Passes the application context, because the client keeps it for later use.
                    EcarPushClient.I().start(getApplicationContext());
                    break;
                case Epush_Stop:
                    EcarPushClient.I().stop();
                    break;
                case Epush_Bind_Push_Gids:{
                    String uids = intent.getStringExtra("uids");
                    String gids = intent.getStringExtra("gids");
                    EcarPushClient.I().bindPushGids(uids, gids);
                }
                    break;
                case Epush_Unbind_Push_Gids:{
                    String uids = intent.getStringExtra("uids");
                    String gids = intent.getStringExtra("gids");
                    EcarPushClient.I().unbindPushGids(uids,gids);
                }
                    break;
                case Epush_Send_Push_Msg:{
                    String toUid = intent.getStringExtra("toUid");
                    String toGid = intent.getStringExtra("toGid");
                    // Times that are missing from the intent default to 0.
                    long sendTime = intent.getLongExtra("sendTime",0);
                    long expireTime = intent.getLongExtra("expireTime",0);
                    String title = intent.getStringExtra("title");
                    String content = intent.getStringExtra("content");
                    String extra = intent.getStringExtra("extra");
                    EcarPushClient.I().sendPushMsg(toUid,toGid,sendTime,expireTime,title,content,extra);
                }
                    break;
                case Epush_Send_Msg_Readed_State:{
                    String msgId = intent.getStringExtra("msgId");
                    EcarPushClient.I().sendMsgReadedState(msgId);
                }
                    break;
            }
        }

    }

    @Override
    public void onDestroy() {
        EpushUtil.loge("epush", "EcarPushService onDestroy");
        // Also clears the stored login and user names, through EcarPushClient.stop.
        EcarPushClient.I().stop();
        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        EpushUtil.loge("epush", "EcarPushService onRebind");
        super.onRebind(intent);
    }
}
