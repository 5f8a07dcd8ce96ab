/*
 * Shows the dialog_showimage layout as a dialog. It closes when the image or the iknow text is
 * tapped, or when the user touches outside it.
 */
package com.lanlatro.epark.parking.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class DzShowImageDialog extends Dialog {

    public DzShowImageDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_showimage);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        TextView iknow = (TextView) findViewById(R.id.iknow);
        // With the two click listeners below, there are three ways to dismiss the dialog.
        setCanceledOnTouchOutside(true);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        iknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
