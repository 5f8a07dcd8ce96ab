/*
 * Pager adapter showing one page per bound car plus a trailing "bind a plate" page, which is
 * dropped once the bind limit is reached. Car pages are inflated on first use, cached in mViewList
 * and rebound on reuse, while the bind page is a single view inflated in the constructor. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged makes the ViewPager rebuild
 * all pages through instantiateItem. Taps on a car page or on the bind button are reported to
 * OnBindPlatesClickListener.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class BindPlatesPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * When true, getCount leaves out the trailing bind page and instantiateItem never returns it.
     */
    private boolean isOverBindPlates;

    private List<BindCarInfo> mInfoList;

    /**
     * Cached car page views, looked up by page position in instantiateItem.
     */
    private List<View> mViewList;

    private ViewPager mViewPager;

    private HomeAdapter.OnBindPlatesClickListener mOnBindPlatesClickListener;

    /**
     * Inflated once in the constructor, so setTips works even before any page has been
     * instantiated.
     */
    private View mBindPlatesView;

    public BindPlatesPagerAdapter(ViewPager viewPager) {
        mViewList = new ArrayList<>();
        mInfoList = new ArrayList<>();
        mViewPager = viewPager;
        // The pager is passed as parent only for layout params; with false, the view is not
        // attached here but later by instantiateItem.
        mBindPlatesView = LayoutInflater.from(getContext())
                .inflate(getUnbindPageLayoutId(), getViewPager(), false);
        mBindPlatesView.findViewById(R.id.page_bind_plates_btn)
                .setOnClickListener(this);
    }

    private ViewPager getViewPager() {
        return mViewPager;
    }

    public Context getContext() {
        return mViewPager.getContext();
    }

    @LayoutRes
    protected int getUnbindPageLayoutId() {
        return R.layout.trinity_page_unbind_plates;
    }

    @LayoutRes
    protected int getBindPageLayoutId() {
        return R.layout.trinity_page_bind_plates;
    }

    public void setTips(String tips) {
        TextView tipsView = (TextView) mBindPlatesView
                .findViewById(R.id.page_bind_plates_tips);
        // Null or empty tips hide the tips view instead of showing blank text.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
            tipsView.setVisibility(View.VISIBLE);
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    public void addAll(List<BindCarInfo> infoList) {
        // Replaces the contents rather than appending; a null list leaves only the bind page,
        // unless the limit is reached.
        mInfoList.clear();
        if (infoList != null) {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager discard every page on notifyDataSetChanged, so changed
        // car data is rebound in instantiateItem.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // For example, 2 cars under the limit give 3 pages, 2 cars over the limit give 2, and 0
        // cars under the limit give 1.
        int count = mInfoList == null || mInfoList.isEmpty() ? 0 : mInfoList.size();
        if (!isOverBindPlates) count++;
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // The bind page sits at the index equal to the car count; for example, with 2 cars it is
        // position 2.
        if (mInfoList.size() == position && !isOverBindPlates) {
            view = mBindPlatesView;
        } else if (position < mViewList.size()) {
            view = mViewList.get(position);
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder.layout != null)
                holder.layout.setTag(position);
            onBindViewHolder(getContext(), holder, mInfoList.get(position), position);
        } else {
            // First time this position is needed: the page is inflated, its holder is stored as
            // the view tag, and the view is cached.
            view = LayoutInflater.from(getContext())
                    .inflate(getBindPageLayoutId(), getViewPager(), false);
            ViewHolder holder = new ViewHolder(view, position);
            view.setTag(holder);
            if (holder.layout != null)
                holder.layout.setTag(position);
            onBindViewHolder(getContext(), holder, mInfoList.get(position), position);
            mViewList.add(view);
        }
        // The view itself is returned as the page key, matching isViewFromObject's identity check.
        container.addView(view);
        return view;
    }

    protected void onBindViewHolder(Context context, ViewHolder holder,
                                    BindCarInfo carInfo, int position) {
        final String carNumber = carInfo.getCarnumberFormat();
        // A null formatted number shows "--".
        holder.number.setText(carNumber == null ? "--" : carNumber);
        holder.verified.setVisibility(carInfo.isVerified() ? View.VISIBLE : View.GONE);
        holder.energy.setVisibility(carInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        holder.layout.setBackgroundResource(carInfo.isEnergyCar() ?
                R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);
    }

    @Override
    public void onClick(View view) {
        // With no listener set, clicks are ignored.
        if (mOnBindPlatesClickListener == null) return;
        int id = view.getId();
        BindCarInfo bindCarInfo = null;
        int position = -1;
        // Only the car layout carries a position tag. A bind-button tap keeps the null car and
        // position -1.
        if (id == R.id.page_bind_plates_layout) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                position = (int) tag;
            }
            // The range check keeps a stale tag from indexing past a list that has since shrunk.
            if (mInfoList != null && position >= 0 && position < mInfoList.size()) {
                bindCarInfo = mInfoList.get(position);
            }
        }
        // The last argument is true only for the bind button.
        mOnBindPlatesClickListener.onBindPlatesClick(mInfoList, bindCarInfo, position,
                id == R.id.page_bind_plates_btn);
    }

    /**
     * Caches one car page's child views. It is stored as that page's tag so a reused page can be
     * rebound without new lookups.
     */
    public class ViewHolder {
        public int position;
        public View layout;
        public View verified;
        public View energy;
        public TextView number;
        public View view;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;
            layout = view.findViewById(R.id.page_bind_plates_layout);
            verified = view.findViewById(R.id.page_bind_plates_verified);
            number = (TextView) view.findViewById(R.id.page_bind_plates_number);
            energy = view.findViewById(R.id.page_bind_plates_energy);
            // Routes car-layout taps to the adapter's onClick, which reads the position tag.
            layout.setOnClickListener(BindPlatesPagerAdapter.this);
        }

    }

    public void onOverBindPlatesCount(boolean isOverBindPlates, int maxBind, int bindCount) {
        // The pages are only notified when the flag actually changes, so repeated calls with the
        // same state do not rebuild them.
        if (this.isOverBindPlates != isOverBindPlates) {
            this.isOverBindPlates = isOverBindPlates;
            this.notifyDataSetChanged();
        }
    }

    public void setOnBindPlatesClickListener(HomeAdapter.OnBindPlatesClickListener listener) {
        mOnBindPlatesClickListener = listener;
    }

}
