/*
 * Fills a fixed confirmation layout from a ResParkSec. setSecData writes the berth code and entry
 * time, and hides the exit-time and duration lines when their values are empty. The caller
 * supplies both button actions through setBtnCallBack; the dialog adds no dismiss of its own to
 * either button.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.ResParkSec;

/**
 * 路边停车确认框：泊位、驶入时间，预付时还有离开时间和时长
 */
public class ParkSecConfirmDialog extends Dialog {

    private TextView txBerthCode;
    private TextView txTimeIn;
    private TextView txTimeOut;
    private TextView txLength;

    public ParkSecConfirmDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_park_sec_confirm);
        // Outside touches do not close it, so the outcome comes from the buttons or the back key.
        setCanceledOnTouchOutside(false);
        txBerthCode = (TextView) findViewById(R.id.tx_sec_berth_code);
        txTimeIn = (TextView) findViewById(R.id.tx_sec_time_in);
        txTimeOut = (TextView) findViewById(R.id.tx_sec_time_out);
        txLength = (TextView) findViewById(R.id.tx_sec_length);
    }

    public void setBtnCallBack(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Each call replaces the previous listeners on both buttons.
        findViewById(R.id.btn_sec_confirm).setOnClickListener(confirmListener);
        findViewById(R.id.btn_sec_cancel).setOnClickListener(cancelListener);
    }

    public void setSecData(ResParkSec secInfo) {
        txBerthCode.setText(secInfo.berthCode);
        txTimeIn.setText(secInfo.berthTimeIn);
        txTimeOut.setText(secInfo.berthTimeOut);
        // TextUtils.isEmpty treats null and "" alike, so either value hides the line. The text is
        // set first, so a later non-empty call shows fresh text.
        txTimeOut.setVisibility(TextUtils.isEmpty(secInfo.berthTimeOut) ? View.GONE : View.VISIBLE);
        txLength.setText(secInfo.berthLength);
        txLength.setVisibility(TextUtils.isEmpty(secInfo.berthLength) ? View.GONE : View.VISIBLE);
    }
}
