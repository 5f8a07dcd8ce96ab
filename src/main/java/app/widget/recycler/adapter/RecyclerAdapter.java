package app.widget.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses make the holders and fill them in
 * {@link #onBind} or {@link #onBindItem}; a listener set with {@link #setOnItemClickListener}
 * hears taps on whole rows.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public Context context;
    public ArrayList<T> datas = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position, Object o);
    }

    public RecyclerAdapter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    public RecyclerAdapter(Context context, List<T> items) {
        this(context);
        if (items != null) {
            datas.addAll(items);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Replaces the items with a copy of the list (empty for null) and redraws.
     */
    public void setDatas(List<T> items) {
        datas = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        notifyDataSetChanged();
    }

    public void setItems(List<T> items) {
        setDatas(items);
    }

    public void setData(List<T> items) {
        setDatas(items);
    }

    public void addData(List<T> items) {
        if (items != null && !items.isEmpty()) {
            datas.addAll(items);
            notifyDataSetChanged();
        }
    }

    public ArrayList<T> getDatas() {
        return datas;
    }

    public ArrayList<T> getItems() {
        return datas;
    }

    public ArrayList<T> getData() {
        return datas;
    }

    public View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final T item = datas.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position, item);
                }
            });
        }
        onBind(holder, position, getItemViewType(position), item);
    }

    /**
     * Fills the holder for the item; by default hands over to {@link #onBindItem}.
     */
    public void onBind(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        onBindItem(holder, position, viewType, item);
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
    }
}
