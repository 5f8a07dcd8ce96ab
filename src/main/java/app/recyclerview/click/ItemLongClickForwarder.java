/*
 * Forwards a long press on an item view to the dispatcher's item listener, along with the view's
 * tag as an int.
 */
package app.recyclerview.click;

import android.view.View;

import foundation.widget.recyclerView.page.PageRecyclerView;

public class ItemLongClickForwarder implements View.OnLongClickListener {

    public final PageRecyclerView.ItemActionDispatcher listener;

    public ItemLongClickForwarder(PageRecyclerView.ItemActionDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public boolean onLongClick(View view) {
        // The tag is cast and then unboxed, so it must be a non-null Integer.
        PageRecyclerView.ItemActionDispatcher.getItemListener(listener).onItemLongClick(view, ((Integer) view.getTag()).intValue());
        // Returning true consumes the long press, so the view does not go on to report a click for
        // it.
        return true;
    }
}
