/*
 * Relays adapter notifications to a HorizontalListView: a change marks its data as changed, an
 * invalidation resets the view, and both then request a redraw and a new layout.
 */
package app.widget.view;

import android.database.DataSetObserver;

import foundation.widget.view.HorizontalListView;

/**
 * Data set observer of a HorizontalListView.
 */
public class HorizontalListViewDataObserver extends DataSetObserver {
    public final HorizontalListView listView;

    public HorizontalListViewDataObserver(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        // Locks on the view itself, the same monitor the scroll handler takes when it moves the
        // offset.
        synchronized (this.listView) {
            HorizontalListView.setDataChanged(this.listView, true);
        }
        this.listView.invalidate();
        this.listView.requestLayout();
    }

    @Override
    public void onInvalidated() {
        HorizontalListView.reset(this.listView);
        this.listView.invalidate();
        this.listView.requestLayout();
    }
}
