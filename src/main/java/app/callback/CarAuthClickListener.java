/*
 * Click handler for a car-list dialog button that opens the user authentication screen and then
 * cancels the dialog it was built with.
 */
package app.callback;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.activity.UserAuthActivity;

public class CarAuthClickListener implements View.OnClickListener {
    public final MyCarListActivity parent;
    public final AlertDialog dialog;

    public CarAuthClickListener(MyCarListActivity parent,AlertDialog dialog){
        this.parent=parent;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        parent.openActivity(UserAuthActivity.class);
        // The dialog is cancelled only after openActivity returns, so an exception while launching
        // leaves it open.
        dialog.cancel();
    }
}
