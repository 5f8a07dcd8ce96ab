/*
 * Linear layout manager whose smooth scrolls are run by a PageSmoothScroller instead of the
 * default scroller.
 */
package foundation.widget.recyclerView.manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.recyclerview.scroll.PageSmoothScroller;

/**
 * LinearLayoutManager whose smooth scrolls never take longer than a 3000 px scroll, however far
 * the target is.
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each request builds a new scroller aimed at the position and starts it, which stops any
        // smooth scroll still running.
        PageSmoothScroller scroller = new PageSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
