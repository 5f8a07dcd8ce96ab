/*
 * Generic list adapter that owns a list of items and leaves row layout and binding to subclasses.
 * getView asks ViewHolder.get for a holder for the row's layout, passes that holder and the item
 * to bindView, and returns the holder's root view.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    public Context context;

    public List<T> items;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        if (null != this.items)
            this.items.clear();
        // A null list is replaced by an empty ArrayList, so getCount and getItem get a list from
        // construction on.
        if (null == items) {
            this.items = new ArrayList<T>();
        } else {
            this.items = items;
        }
    }

    public abstract void bindView(ViewHolder holder, T t, int pos);

    public abstract int getLayoutId();

    /**
     * Defaults to the single getLayoutId layout; override it to choose a layout per position.
     */
    public int getItemLayoutId(int position) {
        return getLayoutId();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, this.getItemLayoutId(position), position);
        bindView(holder, this.getItem(position), position);
        return holder.getRootView();
    }


}
