/*
 * createFromParcel hands the parcel to the SavedState constructor, so that constructor must read
 * fields in the order the state writes them. newArray just allocates an empty typed array.
 */
package app.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import foundation.widget.tabpagerindictor.ViewPagerTabStrip;

/**
 * Parcelable creator that lets ViewPagerTabStrip restore its saved state after recreation.
 */
public final class ViewPagerSavedStateCreator implements Parcelable.Creator<ViewPagerTabStrip
        .SavedState> {

    @Override
    public ViewPagerTabStrip.SavedState createFromParcel(Parcel in) {
        return new ViewPagerTabStrip.SavedState(in);
    }

    @Override
    public ViewPagerTabStrip.SavedState[] newArray(int size) {
        return new ViewPagerTabStrip.SavedState[size];
    }
}
