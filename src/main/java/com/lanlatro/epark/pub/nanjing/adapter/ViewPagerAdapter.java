/*
 * Pages through a caller-supplied list of ready-made views. instantiateItem adds the view at a
 * position to the container and returns that view as the page key. destroyItem removes it, and
 * isViewFromObject matches the key by identity.
 */
package com.lanlatro.epark.pub.nanjing.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<View> viewList;

    public ViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Calls notifyDataSetChanged after replacing the list so that the pager recounts its pages.
     */
    public void setDatas(List<View> viewList) {
        this.viewList = viewList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
