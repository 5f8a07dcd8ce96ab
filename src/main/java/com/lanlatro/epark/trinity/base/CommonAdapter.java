/*
 * Backs a list-style AdapterView with one item layout per row and reuses each row through a holder
 * kept in the view's tag. getView inflates a row only when no recycled view is passed in, and asks
 * the subclass once per inflated row to build its holder through onBindHolder. On every call it
 * then hands the holder, context, item and position to onBindView. A null list counts as empty.
 */
package com.lanlatro.epark.trinity.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 公共的adapter，复用ViewHolder
 */
public abstract class CommonAdapter<T, VH extends CommonAdapter.ViewHolder> extends BaseAdapter {
    public List<T> list;

    public CommonAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public boolean isEmpty() {
        return getCount() <= 0;
    }

    @Override
    public int getCount() {
        return list == null || list.isEmpty() ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null check, so this relies on callers passing only positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int posotion) {
        // The row id is the position itself, so ids do not stay with an item when the list
        // changes.
        return posotion;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (null == convertView) {
            // The row is inflated with attachToRoot false, so the parent's layout params apply but
            // the AdapterView adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
            holder = onBindHolder(parent, convertView, position);
            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder stored at setTag above; the unchecked cast assumes
            // every convertView came from this adapter.
            holder = (VH) convertView.getTag();
        }
        // Binding runs for fresh and recycled rows alike, so onBindView must set every field a
        // previous item may have changed.
        onBindView(holder, parent.getContext(), getItem(position), position);
        return convertView;
    }

    protected abstract int getItemLayoutRes();

    protected abstract VH onBindHolder(ViewGroup parent, View itemView, int posotion);

    protected abstract void onBindView(VH holder, Context context, T data, int posotion);

    public class ViewHolder {
        public ViewHolder(View itemView) {
        }
    }
}
