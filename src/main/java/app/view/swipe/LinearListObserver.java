/*
 * Data set observer that rebuilds the linear list view's children through the static repopulate
 * method. It does this both when the adapter's data changes and when the data is invalidated.
 */
package app.view.swipe;

import android.database.DataSetObserver;

import foundation.widget.layout.LinearListView;

public class LinearListObserver extends DataSetObserver {
    public final LinearListView listView;

    public LinearListObserver(LinearListView listView) {
        this.listView = listView;
    }

    @Override
    public void onChanged() {
        LinearListView.repopulate(listView);
    }

    @Override
    public void onInvalidated() {
        LinearListView.repopulate(listView);
    }
}
