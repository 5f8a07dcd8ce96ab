/*
 * Loading dialog that shows only a spinning ProgressBar on a transparent window.
 */
package com.lanlatro.epark.publics.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 请求时的加载框：透明背景上一个转圈的进度条
 */
public class ProgressDialogBar extends Dialog {

    public ProgressDialogBar(Context context) {
        super(context);
        // This must come before setContentView, because Android rejects window features requested
        // after content is set. It removes the title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
