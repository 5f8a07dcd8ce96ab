package app.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import foundation.widget.tabpagerindictor.PagerSlidingTabStrip1;

/**
 * Parcelable creator that lets PagerSlidingTabStrip1 restore its saved state after recreation.
 */
public final class ViewPagerSavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip1
        .SavedState> {

    @Override
    public PagerSlidingTabStrip1.SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip1.SavedState(in);
    }

    @Override
    public PagerSlidingTabStrip1.SavedState[] newArray(int size) {
        // Returns an empty array of the given size; its entries are filled later by the caller.
        return new PagerSlidingTabStrip1.SavedState[size];
    }
}
