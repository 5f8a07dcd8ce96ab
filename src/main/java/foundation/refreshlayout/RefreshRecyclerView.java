/*
 * Wraps any adapter it is given in a WrapAdapter that adds header and footer rows, while
 * getAdapter still returns the caller's adapter. Header and footer views live in two lists, and
 * adding one notifies the wrapper so the new row appears. The wrapper listens to the inner adapter
 * and answers every change with a full notifyDataSetChanged. Header and footer rows are empty
 * FrameLayouts that receive their view when they are bound.
 */
package foundation.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The list view of the refreshable screens. Header views show above the adapter's rows and footer
 * views below them; adding a view that is already there changes nothing.
 */
public class RefreshRecyclerView extends RecyclerView {

    /**
     * List order is display order. A header's index equals its position in the list.
     */
    public final List<View> headerViews = new ArrayList<>();
    public final List<View> footerViews = new ArrayList<>();
    /**
     * The caller's adapter, which getAdapter returns. RecyclerView itself holds wrapAdapter.
     */
    public Adapter innerAdapter;
    public WrapAdapter wrapAdapter;

    public RefreshRecyclerView(Context context) {
        super(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        // View does not override equals, so contains compares identity and the same object is
        // never added twice.
        if (view != null && !headerViews.contains(view)) {
            headerViews.add(view);
            changed();
        }
    }

    public void addFooterView(View view) {
        if (view != null && !footerViews.contains(view)) {
            footerViews.add(view);
            changed();
        }
    }

    /**
     * Without an adapter there is no wrapper yet. The wrapper reads the lists live, so views added
     * earlier appear once setAdapter builds it.
     */
    public void changed() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the old wrapper's observer, so the old adapter no longer refreshes this list.
        if (innerAdapter != null && wrapAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        innerAdapter = adapter;
        // Each adapter gets a fresh wrapper, and null is passed to super as null.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        // Callers get their own adapter, so any counts and positions they read from it exclude the
        // header and footer rows.
        return innerAdapter;
    }

    /**
     * Puts the header and footer rows around the adapter's rows; the adapter keeps its own
     * positions and view types.
     */
    public class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * Inner adapters must not use these two values as view types, or their rows would be taken
         * for headers or footers.
         */
        public static final int TYPE_HEADER = Integer.MIN_VALUE;
        public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

        public final Adapter inner;
        /**
         * Every inner change becomes a full refresh. The inner ranges are not shifted by the
         * header count, so passing them on unchanged would point at the wrong rows.
         */
        public final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        public WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Registered here, and unregistered by RefreshRecyclerView.setAdapter when the adapter
            // is replaced.
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            // Example: 1 header, 5 rows and 1 footer give 7.
            return headerViews.size() + inner.getItemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With 1 header and 5 rows, position 0 is TYPE_HEADER, positions 1 to 5 map to inner
            // rows 0 to 4, and position 6 is TYPE_FOOTER.
            if (position < headerViews.size()) {
                return TYPE_HEADER;
            }
            int inside = position - headerViews.size();
            if (inside < inner.getItemCount()) {
                return inner.getItemViewType(inside);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                // All header and footer rows share one holder type, so their holders are recycled
                // among them and get their view when bound.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new ViewHolder(frame) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_HEADER || type == TYPE_FOOTER) {
                // The footer index is the position minus the headers and inner rows. For example,
                // position 6 with 1 header and 5 rows gives footer 0.
                View view = type == TYPE_HEADER ? headerViews.get(position)
                        : footerViews.get(position - headerViews.size() - inner.getItemCount());
                FrameLayout frame = (FrameLayout) holder.itemView;
                // Skips the work when the frame already holds this view. Otherwise the view is
                // first removed from any other frame, because a view can have only one parent.
                if (frame.getChildCount() == 0 || frame.getChildAt(0) != view) {
                    frame.removeAllViews();
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    frame.addView(view);
                }
                return;
            }
            // The holder came from the inner adapter's own onCreateViewHolder and is bound at the
            // inner adapter's own position.
            inner.onBindViewHolder(holder, position - headerViews.size());
        }
    }
}
