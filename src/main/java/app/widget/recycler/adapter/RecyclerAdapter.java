/*
 * Generic RecyclerView adapter that keeps its rows in one list reference and inflates row views
 * without attaching them to the parent. On each bind it passes the item down the onBind,
 * onBindItem, bindItem chain, then wires an optional click listener. Getters and setters read and
 * replace that same reference, and every change redraws all rows through notifyDataSetChanged.
 */
package app.widget.recycler.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter: keeps the items, inflates rows and hands each bound row to onBind (which
 * falls back to onBindItem, then bindItem), so a subclass overrides whichever hook it uses.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    /**
     * Same object as mContext; inflate reads mContext.
     */
    public Context context;
    public List<T> datas;
    public OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * The list is kept as given, not copied, so the owner's later changes show after a notify.
     */
    public RecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.context = context;
        this.datas = datas;
    }

    public View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layoutId, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = datas.get(position);
        onBind(holder, position, getItemViewType(position), item);
        // The listener is read at bind time, and each click reports the position and item captured
        // then, which can be stale after inserts or removals until the row is bound again.
        if (onItemClickListener != null) {
            final int pos = position;
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, pos, item));
        }
    }

    public void onBind(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        onBindItem(holder, position, viewType, item);
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
        bindItem(holder, position, viewType, item);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
    }

    public void setItems(List<T> items) {
        // Keeps the new reference itself, so the caller's later edits to that list show after the
        // next notify.
        this.datas = items;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    public void setDatas(List<T> items) {
        setItems(items);
    }

    public void addData(List<T> items) {
        // Appends into the current list, which may be the caller's own list, so the caller sees
        // the new items too.
        datas.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<T> getData() {
        // An ArrayList is returned as the same object, and any other list as a fresh copy whose
        // edits never reach the adapter.
        return datas instanceof ArrayList ? (ArrayList<T>) datas : new ArrayList<T>(datas);
    }

    public List<T> getItems() {
        return datas;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position, Object data);
    }
}
