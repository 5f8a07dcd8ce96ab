/*
 * Parcelable.Creator that rebuilds RichEditText.TagSpan objects through the span's Parcel
 * constructor. It also allocates typed arrays of them for Parcel.
 */
package app.widget;

import android.os.Parcel;
import android.os.Parcelable;

import foundation.widget.RichEditText;

/**
 * 帮助类，使 Parcel 可以将它作为数据参数
 */
public final class TagSpanCreator implements Parcelable.Creator<RichEditText.TagSpan> {

    @Override
    public RichEditText.TagSpan createFromParcel(Parcel source) {
        return new RichEditText.TagSpan(source);
    }

    @Override
    public RichEditText.TagSpan[] newArray(int size) {
        // Returns an array of nulls of the requested size, for the caller to fill.
        return new RichEditText.TagSpan[size];
    }
}
