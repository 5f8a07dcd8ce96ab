/*
 * Closes the detail popup when its cancel icon is clicked, by dismissing the popup that
 * DetailClickListener most recently stored on the adapter.
 */
package app.arrears.ui;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DetailClickListener detailListener;

    public DismissClickListener(DetailClickListener detailListener) {
        this.detailListener = detailListener;
    }

    @Override
    public void onClick(View v) {
        SectionedArrearsAdapter.getPopup(detailListener.adapter).dismiss();
    }
}
