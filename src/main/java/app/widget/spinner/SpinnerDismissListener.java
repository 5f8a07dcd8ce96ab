/*
 * When the drop-down popup closes, animates the spinner's arrow through NiceSpinner's static
 * helpers, unless the arrow is hidden.
 */
package app.widget.spinner;

import android.widget.PopupWindow;

import foundation.widget.spinner.NiceSpinner;

public class SpinnerDismissListener implements PopupWindow.OnDismissListener {

    public final NiceSpinner spinner;

    public SpinnerDismissListener(NiceSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onDismiss() {
        if (!NiceSpinner.isArrowHidden(spinner)) {
            NiceSpinner.animateArrow(spinner, false);
        }
    }
}
