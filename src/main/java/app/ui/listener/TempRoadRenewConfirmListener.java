package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

/**
 * 道路包月（临时）续费确认：发送续费请求并关闭对话框
 */
public class TempRoadRenewConfirmListener implements View.OnClickListener {

    public final RenewDialogClickListener host;
    public final AlertDialog dialog;

    public TempRoadRenewConfirmListener(RenewDialogClickListener host, AlertDialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback keeps this listener to reach the fragment when the answer arrives.
        new BaseModel3(new TempRoadRenewCallback(this)).renewConfirm(host.model.getMonthCardId());
        dialog.cancel();
    }
}
