/*
 * A confirm/cancel prompt whose title, message and button labels are passed to the constructor and
 * applied in onCreate when the dialog is first created. An empty or null message hides the message
 * view, and an empty label hides its button, so the same layout can show zero, one or two buttons.
 * Click handlers come from the caller. Only the cancel button falls back to a handler that
 * dismisses the dialog.
 */
package com.lanlatro.epark.payment.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class PaymentTimeTipDialog extends Dialog{
    private String title;
    private String content;
    private String strOK;
    private String strCancel;
    private View.OnClickListener confirmClickListener;
    private View.OnClickListener cancelClickListener;
    TextView dialog_title;
    TextView dialog_content;
    Button dialog_confirm;
    Button dialog_cancel;

    /**
     * Only stores the arguments; none of them reach the views until onCreate runs, so null or
     * empty values are handled there rather than here.
     */
    public PaymentTimeTipDialog(Context context, String title, String message, String strOK, String strCancel, View.OnClickListener confirmClickListener, View.OnClickListener cancelClickListener){
        super(context, R.style.PaymentDialog);
        this.title = title;
        this.content = message;
        this.strOK = strOK;
        this.strCancel = strCancel;
        this.confirmClickListener = confirmClickListener;
        this.cancelClickListener = cancelClickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment_time_tip);
        dialog_title = findViewById(R.id.tv_payment_tip_title);
        dialog_content = findViewById(R.id.tv_payment_tip_content);
        dialog_confirm = findViewById(R.id.bt_payment_tip_ok);
        dialog_cancel = findViewById(R.id.bt_payment_tip_cancel);
        // An empty title leaves whatever text the layout already holds, unlike an empty message,
        // which hides its view.
        if (!TextUtils.isEmpty(title)){
            dialog_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)){
            dialog_content.setText(content);
        }else {
            dialog_content.setVisibility(View.GONE);
        }

        // A null or empty label both hides the button and blanks its text, e.g. strCancel "" gives
        // a single-button dialog.
        dialog_confirm.setVisibility(TextUtils.isEmpty(strOK) ? View.GONE : View.VISIBLE);
        dialog_confirm.setText(TextUtils.isEmpty(strOK) ? "" : strOK);
        dialog_cancel.setVisibility(TextUtils.isEmpty(strCancel) ? View.GONE : View.VISIBLE);
        dialog_cancel.setText(TextUtils.isEmpty(strCancel) ? "" : strCancel);

        // With a null confirm listener the button gets no handler, and nothing here dismisses the
        // dialog on confirm, so a supplied listener must close it itself.
        if (confirmClickListener != null) {
            dialog_confirm.setOnClickListener(confirmClickListener);
        }
        if (cancelClickListener != null) {
            dialog_cancel.setOnClickListener(cancelClickListener);
        }else {
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
}
