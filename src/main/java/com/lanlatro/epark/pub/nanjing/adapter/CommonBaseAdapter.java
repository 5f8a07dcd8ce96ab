/*
 * Base for list adapters that keep a typed list and bind rows through ViewHolderBee. getView asks
 * getLayoutId(position) for the layout, gets a holder from ViewHolderBee.get, and hands the
 * holder, item and position to the subclass's conver. Subclasses supply getLayoutId() and conver;
 * those needing several layouts override getLayoutId(int).
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlatro.epark.util.ViewHolderBee;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>描述：</b>公共Adapter<br>
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private List<T> mData;

    public CommonBaseAdapter(Context context, List<T> data) {
        mContext = context;
        if (null != mData) {
            mData.clear();
        }
        // A null list is replaced by an empty one, so getData does not return null after
        // construction.
        if (data == null) {
            mData = new ArrayList<T>();
        } else {
            mData = data;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The previous list is cleared in place before the new one is kept, so a caller still holding
     * it sees it empty. No refresh is triggered here, so call notifyDataSetChanged afterwards.
     */
    public void setData(List<T> data) {
        if (null != mData) {
            mData.clear();
        }
        if (data == null) {
            this.mData = new ArrayList<T>();
        } else {
            this.mData = data;
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBee viewHolder = ViewHolderBee.get(parent.getContext(), convertView, parent, getLayoutId(position), position);
        T item = getItem(position);
        conver(viewHolder, item, position);
        return viewHolder.getConvertView();
    }

    public int getLayoutId(int position) {
        return getLayoutId();
    }

    public abstract int getLayoutId();

    public abstract void conver(ViewHolderBee viewHolder, T item, int position);
}
