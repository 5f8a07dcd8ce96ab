/*
 * Repeats a list so a banner can keep scrolling either way. With loop on, getCount reports 300
 * copies of the data, and instantiateItem maps each pager slot back to a data index and has a new
 * BannerHolder build and bind its view. After each update, finishUpdate moves the pager off the
 * first or last slot of that range. setViewPager must be called before any update runs, because
 * finishUpdate reads the pager without a null check.
 */
package app.banner.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.res.ViewIds;

import foundation.widget.convenientbanner.CBLoopViewPager;

import java.util.List;

/**
 * Adapter extending {@link PagerAdapter} that repeats its items so that {@link CBLoopViewPager}
 * can loop. Item views are created and bound by a {@link BannerHolder} in
 * {@link #getItemView(int, View, ViewGroup)}.
 */
public class LoopPagerAdapter<T> extends PagerAdapter {
    public List<T> items;
    /**
     * Example: 4 items give 1200 pager slots while looping.
     */
    final public int loopMultiplier =300;
    public CBLoopViewPager pager;
    public boolean loop = true;
    public HolderCreator holderCreator;

    public LoopPagerAdapter(HolderCreator holderCreator,List<T> datas){
        this.holderCreator=holderCreator;
        this.items=datas;
    }

    /**
     * Example: with 4 items, position 9 maps to 1; with no data every position maps to 0, which
     * avoids a division by zero.
     */
    public int getRealPosition(int position) {
        final int datasCount=getDataCount();
        return datasCount==0?0:position % datasCount;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // At slot 0 or the final slot, the pager is sent to the item its getFristItem or
        // getLastItem returns, without animation.
        int position = pager.getCurrentItem();
        if (position == 0){
            position = pager.getFristItem();
        } else if (position == getCount() - 1){
            position = pager.getLastItem();
        }
        // An IllegalStateException from setCurrentItem is caught and ignored so the update still
        // completes.
        try{
            pager.setCurrentItem(position,false);
        }catch (IllegalStateException e){
        }
    }

    @Override
    public int getCount() {
        // With loop off the pager shows each item once.
        return loop ? getDataCount() * loopMultiplier : getDataCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // convertView is passed as null, so every instantiation creates a new holder and view.
        View view =getItemView(getRealPosition(position), null, container);
        container.addView(view);
        return view;
    }

    /**
     * @return the number of items in the list attached to adapter
     */
    public int getDataCount() {
        return items==null?0:items.size();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setViewPager(CBLoopViewPager pager) {
        this.pager = pager;
    }

    public View getItemView(int position, View convertView, ViewGroup container){
        BannerHolder<T> holder;
        if (convertView == null) {
            holder = (BannerHolder<T>) holderCreator.createHolder();
            convertView = holder.createView(container.getContext());
            // The holder is stored on the view under a tag id, so a passed-in convertView can find
            // its holder again.
            convertView.setTag(ViewIds.cb_item_tag,holder);
        } else {
            holder = (BannerHolder<T>) convertView.getTag(ViewIds.cb_item_tag);
        }
        // With no items the view is still created but left unbound.
        if (items!=null&&!items.isEmpty()) {
            holder.bindView(container.getContext(), position, items.get(position));
        }
        return convertView;
    }

}
