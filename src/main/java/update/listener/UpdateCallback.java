/*
 * Called from the dialog's click handler; for 0 this happens before the download starts.
 */
package update.listener;

/**
 * Told which button of the update dialog was pressed: 0 upgrade, 1 cancel.
 */
public interface UpdateCallback {
    void onButtonClick(int id);
}
