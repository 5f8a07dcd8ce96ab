/*
 * Receives push-message broadcasts, turns the "_extra" object of their JSON payload into a
 * PushMessage with Gson and passes it to a registered callback. registerReceiver stores the
 * callback and registers this instance, and unregisterReceiver detaches it and clears the
 * callback. onReceive checks app state and action before handlePushData parses the content. Parse
 * failures are printed and produce no callback.
 */
package com.synedex.epark.epushlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.synedex.epark.epushlib.entity.PushMessage;
import com.synedex.epark.epushlib.life.AppStateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

public class EPushReceiver extends BroadcastReceiver {

    private OnHandleDataCallback mOnHandleDataCallback;

    private Gson mGson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {

        // Drops the broadcast unless AppStateUtil reports true for this app's own package name.
        if (!AppStateUtil.checkAppRunState(context, context.getPackageName())) return;

        if (intent != null
                && !TextUtils.isEmpty(intent.getAction())
                && intent.getAction().equals("com.ecarpush.MESSAGE_RECEIVED")) {

            //提取信息
            String content = intent.getStringExtra("push_message_content");

            handlePushData(content);

        }
    }

    public void registerReceiver(Context context, OnHandleDataCallback callback) {

        mOnHandleDataCallback = callback;

        //注册广播
        IntentFilter filter = new IntentFilter();
        //接收推送消息
        filter.addAction("com.ecarpush.MESSAGE_RECEIVED");
        filter.addAction("com.ecarpush.MESSAGE_ACK");//暂不使用
        // Only intents carrying a category equal to this package name match the filter.
        filter.addCategory(context.getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregisterReceiver(Context context) {
        context.unregisterReceiver(this);

        mOnHandleDataCallback = null;
    }

    private void handlePushData(String content) {
        if (TextUtils.isEmpty(content)) return;

        PushMessage msg = null;

        try {
            JsonElement je = new JsonParser().parse(content);
            if (je.isJsonObject()) {
                // A missing "_extra" leaves je null, so the next check throws and the catch drops
                // the message.
                je = je.getAsJsonObject().get("_extra");

                if (je.isJsonObject()) {

                    // The result is unused, but a missing "type" makes get return null and the
                    // call throw, so only payloads with a readable "type" reach the Gson step.
                    je.getAsJsonObject().get("type").getAsString();


                    String data = je.toString();

                    msg = mGson.fromJson(data, new TypeToken<PushMessage>() {
                    }.getType());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // msg stays null on empty content, a non-object payload or any exception, and then no
        // callback fires.
        if (mOnHandleDataCallback != null && msg != null) {
            mOnHandleDataCallback.onHandleData(msg);
        }
    }

    public interface OnHandleDataCallback {
        void onHandleData(@NonNull PushMessage msg);
    }
}
