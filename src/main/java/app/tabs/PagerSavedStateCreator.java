/*
 * Parcelable creator for PagerSlidingTabStrip.SavedState: createFromParcel delegates reading to
 * the state's Parcel constructor, and newArray only allocates a typed array.
 */
package app.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import foundation.widget.tabpagerindictor.PagerSlidingTabStrip;

public final class PagerSavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip
        .SavedState> {

    @Override
    public PagerSlidingTabStrip.SavedState createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in);
    }

    @Override
    public PagerSlidingTabStrip.SavedState[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
