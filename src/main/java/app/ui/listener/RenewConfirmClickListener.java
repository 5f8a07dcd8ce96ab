/*
 * "Confirm" button of the renew-monthly-card dialog: it sends a renewal request for the card and
 * closes the dialog.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

/**
 * 我的包月服务界面：继续包月：对话框确认被点击时
 */

public class RenewConfirmClickListener  implements View.OnClickListener{

    public final RoadRenewClickListener parent;
    public final AlertDialog dialog;

    public RenewConfirmClickListener(RoadRenewClickListener parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // RoadRenewCallback receives this listener, so the reply can reach the fragment through
        // parent.parent.
        BaseModel3 renewModel = new BaseModel3(new RoadRenewCallback(this));
        renewModel.renewConfirm(parent.model.getMonthCardId());
        // The dialog is cancelled right after the request is issued; this method does not wait for
        // the reply.
        dialog.cancel();
    }
}
