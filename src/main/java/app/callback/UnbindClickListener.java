/*
 * Confirms unbinding a car from the car list. It sends an unbind request built from the car's
 * number, id and card color, and UnbindCallback handles the reply.
 */
package app.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

public class UnbindClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CarModel model;
    public final MyCarListActivity activity;

    public UnbindClickListener(MyCarListActivity activity, CarModel model, AlertDialog dialog) {
        this.activity = activity;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unbind the car number
        new BaseModel10(new UnbindCallback(this))
                .unBindCarnum(model.getCarnumber(), model.getId(), model.getCardColor());

        // The dialog is cancelled right after the request is sent. It does not wait for the reply,
        // so any success or failure feedback comes from UnbindCallback.
        dialog.cancel();

    }
}
