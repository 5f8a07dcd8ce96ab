/*
 * A RecyclerView holder that looks up child views by id and caches them in a SparseArray, so later
 * lookups skip the view-tree search. bind passes an item to bindData, which does nothing unless a
 * subclass overrides it.
 */
package app.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class CardViewHolder extends RecyclerView.ViewHolder {

    public final LinkedHashSet<Integer> orderedIds;
    public final LinkedHashSet<Integer> selectedIds;
    public final HashSet<Integer> ids;

    public CardViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<>();
        orderedIds = new LinkedHashSet<>();
        selectedIds = new LinkedHashSet<>();
        ids = new HashSet<>();
        // This assignment sets the field declared below, which hides the superclass's itemView;
        // findView searches from it, so leaving it unset would make findView fail.
        this.itemView = itemView;
    }

    public View itemView;

    /**
     * Maps each looked-up id to its view, filled lazily by findView.
     */
    public final SparseArray<View> views;

    // Looks up a child view once and caches it by id
    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id with no matching view stores null, so that id is searched again on the next
            // call.
            views.put(id, view);
        }
        // The cast is unchecked, so a caller that asks for the wrong view type fails at its own
        // assignment.
        return (T) view;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }

    /**
     * Fills the holder's views from one item; subclasses override this or {@link #bindData}.
     */
    public void bind(Object data) {
        bindData(data);
    }

    /**
     * The default does nothing.
     */
    public void bindData(Object data) {
    }
}
