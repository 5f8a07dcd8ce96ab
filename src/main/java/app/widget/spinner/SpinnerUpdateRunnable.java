/*
 * Calls update on the stored spinner each time it runs.
 */
package app.widget.spinner;

import foundation.widget.spinner.NiceSpinner;

public class SpinnerUpdateRunnable implements Runnable {

    public final NiceSpinner spinner;

    public SpinnerUpdateRunnable(NiceSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void run() {
        spinner.update();
    }
}
