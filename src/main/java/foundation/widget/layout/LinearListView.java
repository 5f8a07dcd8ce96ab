/*
 * Shows every adapter item as a plain child of the LinearLayout, with no view recycling.
 * setAdapter moves the data-set observer from the old adapter to the new one and then calls
 * repopulate, which rebuilds all children from scratch.
 */
package foundation.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.view.swipe.LinearListObserver;

/**
 * A LinearLayout that shows every item of a ListAdapter as a child, for short lists inside a
 * scrolling page; it rebuilds its children when the adapter's data changes.
 */
public class LinearListView extends LinearLayout {
    public ListAdapter adapter;
    public final LinearListObserver observer = new LinearListObserver(this);

    public LinearListView(Context context) {
        super(context);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * Unregistering first stops the replaced adapter from still notifying this view; a null
     * adapter leaves the view empty.
     */
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        repopulate(this);
    }

    public static void repopulate(LinearListView listView) {
        listView.removeAllViews();
        if (listView.adapter == null) {
            return;
        }
        // A fresh view is made for every item because null is passed as the view to reuse.
        for (int i = 0; i < listView.adapter.getCount(); i++) {
            listView.addView(listView.adapter.getView(i, null, listView));
        }
    }
}
