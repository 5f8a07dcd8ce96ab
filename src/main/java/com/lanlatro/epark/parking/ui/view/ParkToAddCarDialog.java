/*
 * A plain Dialog in the default theme, with no content or behaviour beyond the base class.
 */
package com.lanlatro.epark.parking.ui.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 提示去添加车辆的对话框，首页的presenter在销毁时关掉它
 */
public class ParkToAddCarDialog extends Dialog {

    public ParkToAddCarDialog(Context context) {
        super(context);
    }
}
