/*
 * Backs a grid of selectable cities, showing each city name with its suffix removed. Every getView
 * call measures its cell and keeps the largest width seen so far, and getWidth returns it so the
 * current city can be given the same width.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.entity.SelectCityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 可选城市的网格，记下城市格子量出的最大宽度，当前定位城市按它对齐
 */
public class CitySelectionAdapter extends BaseAdapter {

    private Context context;
    private List<SelectCityEntity> list;
    /**
     * This value only ever grows, even after setData replaces the list. It counts only cells that
     * getView has actually built, so cities that were never drawn are left out.
     */
    private int width;

    public CitySelectionAdapter(Context context, List<SelectCityEntity> list) {
        this.context = context;
        setData(list);
    }

    /**
     * A null list becomes an empty one, so getCount never fails. The caller's list is stored as
     * is, and this method does not refresh the grid.
     */
    public void setData(List<SelectCityEntity> list) {
        this.list = list == null ? new ArrayList<SelectCityEntity>() : list;
    }

    /**
     * 城市格子的最大宽度，还没有格子时为0
     */
    public int getWidth() {
        return width;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SelectCityEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_select_city, parent, false);
        } else {
            textView = (TextView) convertView;
        }
        textView.setText(getItem(position).getCitynameClearSuffix());
        // UNSPECIFIED lets the text report its natural width, with no limit from the parent. For
        // example, cells that measure 120, 160 and then 140 leave width at 160.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        width = Math.max(width, textView.getMeasuredWidth());
        return textView;
    }
}
