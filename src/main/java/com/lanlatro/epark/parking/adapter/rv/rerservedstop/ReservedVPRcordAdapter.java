/*
 * Gives a ViewPager one page for each ReservedDetailPager, where each page is that pager's view.
 * Views are added when a page is created and removed when it is destroyed, and the list is kept
 * exactly as passed in.
 */
package com.lanlatro.epark.parking.adapter.rv.rerservedstop;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.parking.ui.view.ReservedDetailPager;

import java.util.List;

/**
 * 进行中的预约：每单一页
 */
public class ReservedVPRcordAdapter extends PagerAdapter {

    private List<ReservedDetailPager> pagers;

    public ReservedVPRcordAdapter(List<ReservedDetailPager> pagers) {
        this.pagers = pagers;
    }

    @Override
    public int getCount() {
        return pagers == null ? 0 : pagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the view and the key are the same object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getView is called again each time a page is created. The view must have no parent at
        // that point, or addView will fail.
        View view = pagers.get(position).getView();
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
