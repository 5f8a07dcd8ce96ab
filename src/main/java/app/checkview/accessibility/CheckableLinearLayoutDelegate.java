/*
 * Reports a CheckableLinearLayout's checked state to accessibility services: each event gets the
 * current checked flag, and node info is marked checkable and given that flag. Querying the layout
 * per call keeps reports current after later toggles.
 */
package app.checkview.accessibility;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import foundation.widget.checkview.CheckableLinearLayout;

public class CheckableLinearLayoutDelegate extends AccessibilityDelegateCompat {

    public final CheckableLinearLayout layout;

    public CheckableLinearLayoutDelegate(CheckableLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(layout.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Runs after the superclass call so these values replace its defaults.
        info.setCheckable(true);
        info.setChecked(layout.isChecked());
    }

}
