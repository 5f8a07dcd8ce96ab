/*
 * Runnable that does nothing but ask the view for a new layout, so the request can be posted and
 * then made on whichever thread runs it.
 */
package app.widget.view;

import foundation.widget.view.HorizontalListView;

/**
 * Requests a new layout of a HorizontalListView.
 */
public class HorizontalListViewLayoutRunnable implements Runnable {
    public final HorizontalListView listView;

    public HorizontalListViewLayoutRunnable(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.requestLayout();
    }
}
