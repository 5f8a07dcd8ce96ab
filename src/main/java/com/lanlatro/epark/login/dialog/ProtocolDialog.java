/*
 * Shows a dialog that back presses and outside taps cannot close, so the user must press accept or
 * refuse. Both buttons close the dialog first and then report the choice, while the two protocol
 * links only report a flag and leave the dialog open.
 */
package com.lanlatro.epark.login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;

/**
 * 首次启动的用户协议与隐私政策确认框：同意或不同意都关闭并回调，点协议名打开对应页面
 */
public class ProtocolDialog extends Dialog {

    /**
     * Implementations must handle both methods; callback is used without a null check, so a null
     * one fails on the first click rather than at construction.
     */
    public interface Callback {
        /**
         * @param accept 是否同意
         */
        void onCall(boolean accept);

        /**
         * @param urlFlag 要打开的协议页标识
         */
        void onClick(String urlFlag);
    }

    public ProtocolDialog(Context context, final Callback callback) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_protocol);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_protocol_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before calling back, so the callback runs with the dialog already
                // closed.
                dismiss();
                callback.onCall(true);
            }
        });
        findViewById(R.id.btn_protocol_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onCall(false);
            }
        });
        findViewById(R.id.tx_protocol_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick("userprotocol");
            }
        });
        findViewById(R.id.tx_protocol_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick("privacypolicy");
            }
        });
    }
}
