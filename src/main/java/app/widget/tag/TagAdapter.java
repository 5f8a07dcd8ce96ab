/*
 * Abstract contract that feeds a FlowLayout with tag data: a count, an item for each position, a
 * view built for each item, and selection hooks called with a position and its view.
 */
package app.widget.tag;

import android.view.View;

import foundation.widget.tag.FlowLayout;

import java.util.HashSet;

public abstract class TagAdapter<T> {

    public abstract View getView(FlowLayout parent, int position, T item);

    public abstract void onSelected(int position, View view);

    public abstract void onUnselected(int position, View view);

    public abstract int getCount();

    public abstract boolean setSelected(int position, T item);

    public abstract T getItem(int position);

    @Deprecated
    public abstract HashSet<Integer> getSelectedSet();

    /**
     * Declares no methods, so a registered listener gets no callbacks through this type itself.
     */
    public static interface OnDataChangedListener {
    }

    public abstract void setOnDataChangedListener(OnDataChangedListener listener);
}
