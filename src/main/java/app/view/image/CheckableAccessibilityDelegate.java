/*
 * Accessibility delegate that presents the image view as a checkable control. It copies the view's
 * current checked state into accessibility events and node info each time the framework builds
 * them.
 */
package app.view.image;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import foundation.widget.imageview.CheckableImageView;

public class CheckableAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageView imageView;

    public CheckableAccessibilityDelegate(CheckableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(imageView.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        // Checkable has to be set so that services treat the node as a toggle and announce the
        // checked state set on the next line.
        info.setCheckable(true);
        info.setChecked(imageView.isChecked());
    }
}
