// Stand-in for the push SDK's in-app download prompt state (app.inapp.InAppDialogState, an internal
// of the JPush in-app message engine; not served): what the "download without Wi-Fi?" dialog's
// buttons (CancelDownloadListener, ContinueDownloadListener) need: the message's app, the network,
// and what to run when the user cancels (arrears) or goes on (continueArrears).
package app.inapp;

import android.content.Context;

public class InAppDialogState {
    public Context context;
    public Context dialogContext;
    public String appId;
    public String packageName;
    public int netType;
    public Runnable arrears;
    public Runnable continueArrears;
}
