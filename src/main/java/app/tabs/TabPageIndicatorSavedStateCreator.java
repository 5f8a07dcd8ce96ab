/*
 * Parcelable creator for TabPageIndicator.SavedState: reading is delegated to the state's Parcel
 * constructor, and newArray only allocates a typed array.
 */
package app.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import foundation.widget.tabpagerindictor.TabPageIndicator;

public final class TabPageIndicatorSavedStateCreator implements Parcelable.Creator<TabPageIndicator.SavedState> {
    @Override
    public TabPageIndicator.SavedState createFromParcel(Parcel in) {
        return new TabPageIndicator.SavedState(in);
    }

    @Override
    public TabPageIndicator.SavedState[] newArray(int size) {
        return new TabPageIndicator.SavedState[size];
    }
}
