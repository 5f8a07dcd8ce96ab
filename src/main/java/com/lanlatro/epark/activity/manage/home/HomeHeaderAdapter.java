/*
 * PagerAdapter over a list of ready-made views. Each page is the view itself, added to and removed
 * from the pager container, and that same view is the page key, compared by identity.
 */
package com.lanlatro.epark.activity.manage.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页头部翻页：每张卡片一页
 */
public class HomeHeaderAdapter extends PagerAdapter {

    private List<View> views;

    public HomeHeaderAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent, so it must not sit in another container when its page
        // is created.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 卡片增减后让翻页重建所有页
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
