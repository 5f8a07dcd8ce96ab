/*
 * Wraps a ListAdapter and leaves out the item at hiddenPosition, shifting every later item down by
 * one.
 */
package app.widget.spinner;

import android.content.Context;
import android.widget.ListAdapter;

public class HiddenItemAdapter extends BaseSpinnerAdapter {

    public final ListAdapter adapter;

    public HiddenItemAdapter(Context context, ListAdapter adapter, int textColor, int backgroundRes, SpannableFactory spannableFactory) {
        super(context, textColor, backgroundRes, spannableFactory);
        this.adapter = adapter;
    }

    @Override
    public Object getRawItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getCount() {
        // The count is one fewer than the wrapped adapter's, for the hidden item.
        return adapter.getCount() - 1;
    }

    // Skips over the hidden item of the wrapped adapter
    @Override
    public Object getItem(int position) {
        // With hiddenPosition 2, position 1 reads item 1, while positions 2 and 3 read items 3 and
        // 4.
        return adapter.getItem((position >= hiddenPosition) ? position + 1 : position);
    }
}
