/*
 * Handles the cancel button of the in-app download prompt: it reports a cancel event, marks the
 * app's download as cancelled, closes the dialog and sends the state's arrears value on through
 * InAppHelper.dispatchResult.
 */
package app.inapp;

import android.content.DialogInterface;
import app.messaging.sdk.log.Logger;
import app.report.DownloadReporter;

public class CancelDownloadListener implements DialogInterface.OnClickListener
{
    public final InAppDialogState dialogState;

    public CancelDownloadListener(InAppDialogState dialogState)
    {
        this.dialogState = dialogState;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {

        //点击取消的取消，包括数据和非wifi情况下
        Logger.warn("InAppHelper", "user cancel download apk, no wifi network, netType: " + dialogState.netType);
        // A failure here is only logged, and because the steps run in order, an exception from the
        // report leaves the flag unset and the dialog open.
        try
        {
            DownloadReporter.report(dialogState.context, dialogState.packageName, 1240, 0);
            InAppHelper.setDownloadCancelled(dialogState.context, dialogState.appId, true);
            dialog.dismiss();
            InAppHelper.dispatchResult(dialogState.dialogContext, dialogState.arrears);
        } catch (Throwable ignore)
        {
            Logger.warn("InAppHelper", "cancel download with data network error, " + ignore.getMessage());
        }
    }
}
