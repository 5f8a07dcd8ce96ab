/*
 * Dismisses the fragment's current bottom popup when clicked. It reaches that popup through the
 * listener that created it and stored it on the fragment.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;

public class ArrearsDetailCloseListener implements View.OnClickListener {
    public final ArrearsDetailPopupListener owner;

    public ArrearsDetailCloseListener(ArrearsDetailPopupListener arrearsDetailPopupListener) {
        this.owner = arrearsDetailPopupListener;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.bottomPopup.dismiss();
    }
}
