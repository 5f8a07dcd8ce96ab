/*
 * Plain mutable settings, with public fields and matching setters that do the same thing.
 * UpdateManager reads most fields while it works, but reads onDownloadListener only once, when a
 * download starts.
 */
package update.config;

import update.listener.UpdateCallback;
import update.listener.UpdateDownloadCallback;

/**
 * How UpdateManager asks for and carries out an update.
 */
public class UpdateConfig {
    /**
     * Logs the saved apk path and any download failure through android.util.Log.
     */
    public boolean enableLog;
    /** Opens the system installer once the apk is downloaded. */
    public boolean jumpInstallPage;
    /** Colour of the upgrade button text; -1 keeps the theme's. */
    public int dialogButtonColor = -1;
    /**
     * Shows a progress notification while the download runs, and removes it when the download
     * ends, whether it succeeded or failed.
     */
    public boolean showNotification;
    /** Shows a toast that the download goes on in the background. */
    public boolean showBgdToast;
    /** A forced upgrade can not be cancelled. */
    public boolean forcedUpgrade;
    public UpdateCallback buttonClickListener;
    /**
     * Read once when a download starts, so replacing it later does not reach a running download.
     */
    public UpdateDownloadCallback onDownloadListener;

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public void setJumpInstallPage(boolean jumpInstallPage) {
        this.jumpInstallPage = jumpInstallPage;
    }

    public void setDialogButtonColor(int dialogButtonColor) {
        this.dialogButtonColor = dialogButtonColor;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setShowBgdToast(boolean showBgdToast) {
        this.showBgdToast = showBgdToast;
    }

    public void setForcedUpgrade(boolean forcedUpgrade) {
        this.forcedUpgrade = forcedUpgrade;
    }

    public void setButtonClickListener(UpdateCallback buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setOnDownloadListener(UpdateDownloadCallback onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }
}
