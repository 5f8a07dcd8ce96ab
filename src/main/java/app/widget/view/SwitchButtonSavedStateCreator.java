/*
 * Parcelable creator that rebuilds SwitchButton saved state from a parcel through its two-argument
 * constructor, with null as the second argument, and makes typed arrays of the requested size.
 */
package app.widget.view;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlatro.epark.view.SwitchButton;

public final class SwitchButtonSavedStateCreator
    implements Parcelable.Creator<SwitchButton.SavedState> {
  @Override public SwitchButton.SavedState createFromParcel(
      Parcel in) {
    return new SwitchButton.SavedState(in, null);
  }

  @Override public SwitchButton.SavedState[] newArray(int size) {
    return new SwitchButton.SavedState[size];
  }
}
