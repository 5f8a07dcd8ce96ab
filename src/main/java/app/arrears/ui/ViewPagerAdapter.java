/*
 * Pages a caller-supplied list of ready-made views. instantiateItem adds the view at a position to
 * the pager and returns that view as the page key, and destroyItem removes it. isViewFromObject
 * matches pages by identity. The Context constructor leaves views null, which getCount treats as
 * zero pages until setViews is called.
 */
package app.arrears.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager通用Adapter
 */
public class ViewPagerAdapter extends PagerAdapter {
    public List<View> views;
    public Context context;

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Replaces the list reference and refreshes; the list is not copied.
     */
    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object itself, which instantiateItem returned as the page's view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list's own View instance is attached, and that same instance is returned as the key
        // that destroyItem later removes.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
