/*
 * Hides the park info panel when the close icon is clicked. The share fragment is reached through
 * the marker click listener passed to the constructor.
 */
package app.ui.listener;

import android.view.View;

/**
 * The close icon of the park info panel on the shared-parking map hides the panel.
 */
public class ClearMapHintClickListener implements View.OnClickListener {

    public final ShareMarkerClickListener parent;

    public ClearMapHintClickListener(ShareMarkerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // GONE also removes the panel's layout space. The panel stays hidden until other code
        // makes it visible again.
        parent.fragment.infoLayout.setVisibility(View.GONE);
    }
}
