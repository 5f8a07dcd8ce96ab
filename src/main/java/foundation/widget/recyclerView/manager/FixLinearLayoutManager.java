/*
 * Linear layout manager that wraps the layout pass and turns an IndexOutOfBoundsException thrown
 * during it into a logged warning.
 */
package foundation.widget.recyclerView.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives a layout pass run while the adapter's data is changing under
 * it (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException): the pass is skipped
 * and the next one draws the new data.
 */
public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is swallowed; any other exception from the layout
            // pass still propagates to the caller.
            Log.w("FixLinearLayoutManager", e);
        }
    }
}
