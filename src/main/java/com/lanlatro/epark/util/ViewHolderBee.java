/*
 * Implements the ListView holder pattern. get either inflates a new row that stores its holder in
 * the view tag, or returns the holder already on a recycled convertView and updates its position.
 * getView caches findViewById results by id, and the setters chain on that cache to fill a row.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * ListView的通用ViewHolder：缓存条目中的view，convertView复用时取回原holder
 */
public class ViewHolderBee {
    /**
     * One lookup per id per inflated row; after that, lookups hit this cache.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolderBee(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets get recognise the view when it is recycled.
        mConvertView.setTag(this);
    }

    /**
     * convertView为空或不是本类创建时新建，否则复用
     */
    public static ViewHolderBee get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // The instanceof check also rejects views whose tag was set by other code.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderBee)) {
            return new ViewHolderBee(context, parent, layoutId, position);
        }
        ViewHolderBee holder = (ViewHolderBee) convertView.getTag();
        // On reuse, layoutId is ignored, so every row passed to one adapter must use the same
        // layout unless the adapter separates view types.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public View getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null, so it is looked up again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    /**
     * The view must be a TextView or the cast throws; returning this allows chained calls.
     */
    public ViewHolderBee setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    /**
     * 设置文字和点击事件
     */
    public ViewHolderBee setTextClick(int viewId, CharSequence text, View.OnClickListener listener) {
        TextView view = (TextView) getView(viewId);
        view.setText(text);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * 显示或隐藏（GONE）文字
     */
    public ViewHolderBee setTextVisible(int viewId, boolean isVisible) {
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        getView(viewId).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * isShow为true时显示这些view，否则隐藏（GONE）
     */
    public ViewHolderBee setViewsGone(int[] viewIds, boolean isShow) {
        // An empty array changes nothing.
        for (int id : viewIds) {
            getView(id).setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }
}
