/*
 * Sends share requests to the WeChat app and relays each outcome to a registered ShareCallBack
 * through a local broadcast. The static SHARING flag records that sendReq had its request
 * accepted. The entry activity reads the flag and calls sendState, which clears the flag and
 * broadcasts the state string to the receiver installed by registerReceiver. unregisterReceiver
 * also clears the flag and drops the receiver.
 */
package com.lanlatro.epark.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareHelper {
    public final static String ACTION_SHARE = "com.lanlatro.epark.wxapi.ShareHelper";
    public final static String EXTRA_STATE = "state";

    public final static String STATE_SUCCESS = "state_success";
    public final static String STATE_CANCEL = "state_cancel";
    public final static String STATE_FAILURE = "state_failure";
    /**
     * Shared by all instances and by the entry activity. It is true only between an accepted
     * sendReq and the next sendState or unregisterReceiver.
     */
    public static boolean SHARING;

    private Context context;
    private IWXAPI iwxApi;
    private ShareBroadcast shareBroadcast;

    public ShareHelper(Context context, String wechatKey) {
        this.context = context;
        // A null or empty key creates the API with a null app id and signature checking off. Any
        // other key turns checking on.
        boolean checkApi = wechatKey != null && !wechatKey.isEmpty();
        wechatKey = !checkApi ? null : wechatKey;
        iwxApi = WXAPIFactory.createWXAPI(context, wechatKey, checkApi);
    }

    public boolean isWXAppInstalled() {
        return iwxApi.isWXAppInstalled();
    }

    public void sendReq(SendMessageToWX.Req req) {
        SHARING = iwxApi.sendReq(req);
    }

    public void registerReceiver(Context context, ShareCallBack callBack) {
        // Replaces the stored context, so a later unregisterReceiver uses this one.
        this.context = context;
        shareBroadcast = new ShareBroadcast(callBack);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SHARE);
        LocalBroadcastManager.getInstance(context).registerReceiver(shareBroadcast, intentFilter);
    }

    public void unregisterReceiver() {
        SHARING = false;
        if (context == null || shareBroadcast == null) return;
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(shareBroadcast);
        } catch (Exception e) {
        } finally {
            shareBroadcast = null;
        }
    }

    public static void sendState(Context context, String state) {
        ShareHelper.SHARING = false;
        Intent intent = new Intent(ACTION_SHARE);
        intent.putExtra(ShareHelper.EXTRA_STATE, state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private class ShareBroadcast extends BroadcastReceiver {
        private ShareCallBack callBack;

        public ShareBroadcast(ShareCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (callBack == null) {
                return;
            }
            String state = intent.getStringExtra(EXTRA_STATE);
            // A missing or empty state, or any string other than the three constants, produces no
            // callback.
            if (state == null || state.isEmpty()) {
                return;
            }
            if (STATE_SUCCESS.equals(state)) {
                callBack.onShareResult(STATE_SUCCESS);
            } else if (STATE_CANCEL.equals(state)) {
                callBack.onShareResult(STATE_CANCEL);
            } else if (STATE_FAILURE.equals(state)) {
                callBack.onShareResult(STATE_FAILURE);
            }
        }
    }

    public interface ShareCallBack {
        void onShareResult(String state);
    }

}
