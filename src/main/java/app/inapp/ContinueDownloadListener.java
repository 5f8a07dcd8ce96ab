/*
 * Handles the continue button of the same prompt: it clears the app's cancelled flag, closes the
 * dialog and dispatches continueArrears rather than arrears.
 */
package app.inapp;

import android.content.DialogInterface;

public class ContinueDownloadListener implements DialogInterface.OnClickListener
{
    public final InAppDialogState dialogState;

    public ContinueDownloadListener(InAppDialogState dialogState)
    {
        this.dialogState = dialogState;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        //点击取消的继续，包括数据和非wifi情况下
        InAppHelper.setDownloadCancelled(dialogState.context, dialogState.appId, false);
        // Unlike the cancel path, no event is reported and nothing is caught.
        dialog.dismiss();
        InAppHelper.dispatchResult(dialogState.dialogContext, dialogState.continueArrears);
    }
}
