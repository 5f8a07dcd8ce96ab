/*
 * A prompt dialog with a message, an optional description and two buttons. Its views exist only
 * after onCreate, which runs when the dialog is first shown. hideCustomBtn1, setProgressMsg,
 * setProgressMsgDes and setButton2OnClickListener must be called after that, or the fields they
 * use are still null. The left button always just dismisses; the right one does nothing until
 * setButton2OnClickListener gives it a listener, text and background.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 提示框：消息、说明和两个按钮（左边按钮可隐藏），用于更新和重新登录
 */
public class UpdateDialog extends Dialog {
    /**
     * Kept from the constructor for the sizing call on the layout in onCreate.
     */
    private Context context;
    private TextView tvMsg, tvMsgDes, btnCustom1, btnCustom2;

    public UpdateDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        AppUiUtil.setViewsWith(context, 0.78, findViewById(R.id.prompt_layout));
        tvMsg = (TextView) findViewById(R.id.prompt_text);
        tvMsgDes = (TextView) findViewById(R.id.prompt_text_des);
        btnCustom1 = (TextView) findViewById(R.id.prompt_cal);
        btnCustom2 = (TextView) findViewById(R.id.prompt_sub);
        btnCustom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** 隐藏左边的按钮，只留一个按钮 */
    public void hideCustomBtn1() {
        btnCustom1.setVisibility(View.GONE);
    }

    public void setProgressMsg(Object msg) {
        // Null becomes empty text. A CharSequence is passed as it is, keeping any styling, and
        // anything else shows its toString; for example, 12 shows "12".
        tvMsg.setText(msg == null ? "" : (msg instanceof CharSequence ? (CharSequence) msg : msg.toString()));
    }

    public void setProgressMsgDes(String msg) {
        tvMsgDes.setText(msg);
        // Null or empty text hides the description line so it takes no space.
        tvMsgDes.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** 右边按钮的点击、文字和背景 */
    public void setButton2OnClickListener(View.OnClickListener listener, String text, int bgResId) {
        btnCustom2.setOnClickListener(listener);
        btnCustom2.setText(text);
        btnCustom2.setBackgroundResource(bgResId);
    }
}
