/*
 * Base adapter that keeps a raw list of items and leaves view types and holder creation to
 * subclasses. Each bind takes the item at the position and passes it, with the view type, to
 * setUpData. If a click listener is set, the bind also attaches a row click that reports the bound
 * position and item. Replacing the list through setDatas refreshes every row at once.
 */
package foundation.widget.recyclerView.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items; subclasses make the holders and fill them in setUpData. A row tap
 * goes to the OnItemClickListener with the row's item.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public List datas;
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data);
    }

    public BaseRecyclerViewAdapter(Context context) {
        this(context, new ArrayList());
    }

    public BaseRecyclerViewAdapter(Context context, List datas) {
        this.mContext = context;
        this.datas = datas;
    }

    public abstract void setUpData(RecyclerView.ViewHolder holder, int position, int viewType, Object data);

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself, and uses the
     * adapter's context rather than the parent's.
     */
    public View inflateItemView(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a bind against it.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = datas.get(position);
        setUpData(holder, position, getItemViewType(position), item);
        if (onItemClickListener != null) {
            // The click reports the position and item captured at bind time. A row bound before a
            // listener was set gets no click until it is bound again.
            final int pos = position;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, pos, item);
                }
            });
        }
    }

    public List getData() {
        return datas;
    }

    /**
     * The list is kept as given, not copied.
     */
    public void setDatas(List datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
