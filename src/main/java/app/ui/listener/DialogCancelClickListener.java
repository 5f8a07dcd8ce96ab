/*
 * Click handler that cancels the AlertDialog it was built with; the RenewDialogClickListener it
 * receives is kept as a public field, and only the dialog is used on click.
 */
package app.ui.listener;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 *  对话框启示窗口监听器：对话选择取消
 */

public class DialogCancelClickListener implements View.OnClickListener{

    public final AlertDialog dialog;
    public final RenewDialogClickListener parent;

    public DialogCancelClickListener(RenewDialogClickListener parent, AlertDialog dialog){
        this.parent = parent;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
