/*
 * Click handler for a car-list dialog button that cancels the dialog passed in at construction and
 * does nothing else.
 */
package app.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;

public class CarDialogCancelListener implements View.OnClickListener {
    public final MyCarListActivity parent;
    public final AlertDialog dialog;

    public CarDialogCancelListener(MyCarListActivity parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
