/*
 * Click listener that cancels the AlertDialog it was built with. The MyCarListActivity reference
 * is stored alongside the dialog but is not read in onClick.
 */
package app.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;

/**
 * Closes the dialog through cancel, so its cancel handling runs.
 */
public class UnbindDialogCancelListener implements View.OnClickListener {
    public final MyCarListActivity activity;
    public final AlertDialog dialog;

    public UnbindDialogCancelListener(MyCarListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
