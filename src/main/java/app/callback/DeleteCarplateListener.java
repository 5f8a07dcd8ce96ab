/*
 * Confirm-button handler of the delete-plate dialog. It sends a delete request for carNumber
 * through BaseModel3, routes the reply to DeleteCarplateCallback, and cancels the dialog.
 */
package app.callback;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

public class DeleteCarplateListener implements View.OnClickListener {
    public final ParkingFeeActivity activity;
    public final String carNumber;
    public final AlertDialog dialog;

    public DeleteCarplateListener(ParkingFeeActivity activity, String carNumber, AlertDialog dialog) {
        this.activity = activity;
        this.carNumber = carNumber;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = ParkingFeeActivity.getHostContext(this.activity);
        new BaseModel3(new DeleteCarplateCallback(this)).deleteSearchHistoryCarplate(context, this.carNumber);
        // The dialog is cancelled right after the request is sent, without waiting for the reply;
        // the history refresh happens later in the callback.
        this.dialog.cancel();
    }
}
