/*
 * Handles the delete button on an order. Orders whose source type is "YICHE" get a confirmation
 * dialog; any other order only gets a toast saying it cannot be deleted. The dialog's cancel
 * button uses OrderDialogCancelListener, and its confirm button uses DeleteOrderConfirmClick,
 * which sends the delete request.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.MyOrderFragment;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import ui.ToastUtil;
import app.util2.ScreenUtils;
import app.util2.StringUtils;
import app.validation.DialogUtils;

/**
 * 删除订单按钮点击
 */
public class DeleteOrderClick implements View.OnClickListener {

    public final MyOrderFragment fragment;
    public final OrderModel model;

    public DeleteOrderClick(final MyOrderFragment fragment, OrderModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A null or empty source type takes the toast branch, so no dialog opens.
        if (!StringUtils.isNullOrEmpty(model.getSourceType()) && model.getSourceType().equals("YICHE")) {
            View dialogView = LayoutInflater.from(fragment.activity).inflate(R.layout.dialog_delete_order, null);
            AlertDialog dialog = DialogUtils.createAlertDialog(fragment.activity, dialogView);
            dialogView.findViewById(R.id.txt_cancle).setOnClickListener(new OrderDialogCancelListener(this, dialog));
            dialogView.findViewById(R.id.txt_ok).setOnClickListener(new DeleteOrderConfirmClick(this, dialog));
            dialog.show();
            // With both flags off, back presses and taps outside do not close the dialog; only its
            // two buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Width is 80% of the screen; for example, a screen 1080 px wide gives (int)(1080 *
            // 0.8) = 864 px.
            DialogUtils.setDialogCenteredWidth(dialog, fragment.activity, (int) (ScreenUtils.getScreenWidth(fragment.activity) * 0.8));
        } else {
            ToastUtil.logger.show("不支持删除此订单记录");
        }
    }
}
