/*
 * Confirm button of the delete-order dialog: closes the dialog, then asks the server to delete the
 * order that the owning DeleteOrderClick was created for.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class DeleteOrderConfirmClick implements View.OnClickListener {

    public final DeleteOrderClick owner;
    public final AlertDialog dialog;

    public DeleteOrderConfirmClick(final DeleteOrderClick owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        // The activity and order id come from the owning DeleteOrderClick, and the outcome is
        // passed to OrderDeleteCallback.
        new UserModel(new OrderDeleteCallback(this)).deleteOrderByOrderid(owner.fragment.activity, owner.model.getOrderId());
    }
}
