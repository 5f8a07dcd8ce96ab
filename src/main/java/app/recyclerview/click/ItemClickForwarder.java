/*
 * Forwards a click on an item view to the item listener that
 * PageRecyclerView.ItemActionDispatcher.getItemListener returns for the stored dispatcher, along
 * with the view's Integer tag.
 */
package app.recyclerview.click;

import android.view.View;

import foundation.widget.recyclerView.page.PageRecyclerView;

public class ItemClickForwarder implements View.OnClickListener {

    public final PageRecyclerView.ItemActionDispatcher listener;

    public ItemClickForwarder(PageRecyclerView.ItemActionDispatcher listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // The view must have been tagged with an Integer beforehand, since any other tag type
        // fails this cast.
        Integer tag = (Integer) view.getTag();
        PageRecyclerView.ItemActionDispatcher.getItemListener(listener).onItemClick(view, tag);
    }
}
