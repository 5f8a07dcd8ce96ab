/*
 * Closes the parking-fee detail popup when its close icon is tapped, reaching the popup through
 * the outer holder of the detail click listener.
 */
package app.home.ui;

import android.view.View;

/**
 * The close icon of the parking-fee detail popup opened from a parking record.
 */
public class PopupCloseClickListener implements View.OnClickListener {
    /**
     * Kept only so onClick can reach its outer holder, where the popup is looked up at click time.
     */
    public final ParkingDetailClickListener detailClick;

    public PopupCloseClickListener(ParkingDetailClickListener detailClick) {this.detailClick = detailClick;}

    @Override
    public void onClick(View v) {
        // Dismisses the popup stored now on the holder; each open of the detail replaces it.
        ParkFeeViewHolder.getDetailPopup(detailClick.outer).dismiss();
    }
}
