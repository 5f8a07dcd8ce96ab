/*
 * RecyclerView with a PagerSnapHelper attached at construction, so a fling or drag settles on a
 * single item. Item clicks go through an ItemActionDispatcher. Whenever a child is attached to the
 * window, it is tagged with its adapter position and given click and long-click forwarders built
 * around the dispatcher.
 */
package foundation.widget.recyclerView.page;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.recyclerview.click.ItemClickForwarder;
import app.recyclerview.click.ItemLongClickForwarder;

/**
 * A RecyclerView that turns one page at a time, with click and long-click listeners for its items.
 */
public class PageRecyclerView extends RecyclerView {
    public ItemActionDispatcher dispatcher;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Children already on screen keep their old forwarders until they are attached again.
        // Passing null stops binding for new children but leaves existing forwarders on their
        // views.
        dispatcher = listener == null ? null : new ItemActionDispatcher(listener);
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (dispatcher != null) {
            // The position is read at attach time and can be RecyclerView.NO_POSITION (-1) if the
            // child has no adapter position yet.
            dispatcher.bind(child, getChildAdapterPosition(child));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Keeps the item's position in its tag and sends its clicks to the listener.
     */
    public static class ItemActionDispatcher {
        public final OnItemClickListener itemListener;

        public ItemActionDispatcher(OnItemClickListener itemListener) {
            this.itemListener = itemListener;
        }

        public static OnItemClickListener getItemListener(ItemActionDispatcher dispatcher) {
            return dispatcher.itemListener;
        }

        public void bind(View itemView, int position) {
            itemView.setTag(position);
            itemView.setOnClickListener(new ItemClickForwarder(this));
            itemView.setOnLongClickListener(new ItemLongClickForwarder(this));
        }
    }
}
