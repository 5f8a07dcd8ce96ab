/*
 * Shows a result message in a themed dialog with a single OK button. show(msg) sets the text and
 * opens the dialog. Pressing OK dismisses it first and then runs the optional callback.
 */
package com.lanlatro.epark.parking.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 挪车提交结果的提示框，点确定关闭并回调
 */
public class SubmitResultDialog extends Dialog {

    public interface OKOnClickListener {
        void OnClickListener();
    }

    private OKOnClickListener listener;
    private TextView txMsg;

    public SubmitResultDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_submit2);
        // A touch outside the window does not close it, so the OK button or the back key ends the
        // dialog.
        setCanceledOnTouchOutside(false);
        txMsg = (TextView) findViewById(R.id.tx_submit_dialog_msg);
        findViewById(R.id.btn_submit_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so whatever the listener opens appears
                // after this dialog starts closing.
                dismiss();
                if (listener != null) {
                    listener.OnClickListener();
                }
            }
        });
    }

    /**
     * 为null时确定只关闭提示框
     */
    public void setOnOKClickListener(OKOnClickListener listener) {
        this.listener = listener;
    }

    public void show(String msg) {
        txMsg.setText(msg);
        show();
    }
}
