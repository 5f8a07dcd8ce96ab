/*
 * Renders the home-list section flagged ITEM_HOME_BIND_PLATES as a ViewPager of bound plates with
 * a page indicator. The pager adapter is created on the first bind and reused afterwards. Each
 * bind pushes the stored over-limit state, then the tips and the car list from the item's bundle.
 * Limit state and click listener may arrive before the adapter exists, so they are stored here and
 * applied when it is created. The indicator is hidden when the last page is selected while still
 * under the limit.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.lanlatro.epark.trinity.widget.ViewPagerIndicator;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Provide 绑定车牌
 */
public class HomeBindPlatesItemView extends ItemViewGridDelegate<ItemConfigure>
        implements ViewPagerIndicator.OnIndicatorSelectedListener, Subclass.Mark {

    /**
     * The last values passed to onOverBindPlatesCount, replayed onto the pager adapter at each
     * bind.
     */
    private int mMaxBind, mBindCount;
    private boolean isOverBindPlates;//是否超过了绑定数量

    private HomeAdapter.OnBindPlatesClickListener mOnBindPlatesClickListener;

    /**
     * Null until the first convert. After that it stays attached to the pager, so later binds only
     * refresh its data.
     */
    private BindPlatesPagerAdapter mBindPlatesPagerAdapter;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_bind_plates;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_BIND_PLATES".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure data, int position) {
        holder.setVisible(R.id.item_divider_space, data.isSeparateDown() ? View.VISIBLE : View.GONE);

        ViewPager viewPager = (ViewPager) holder.getView(R.id.item_home_bind_plates_pager);
        ViewPagerIndicator indicator = (ViewPagerIndicator) holder.getView(R.id.item_home_bind_plates_indicator);
        indicator.setSize(5);

        // The tips are read from the bundle's "tips" key and the cars from its "list" key. A
        // missing list reaches addAll as null, which leaves only the bind page when under the
        // limit.
        String tips = data.getBundle().getString("tips");
        List<BindCarInfo> carInfoList = (List<BindCarInfo>) data.getBundle().getSerializable("list");

        // One-time wiring of adapter, listener and indicator. Later binds skip it because the
        // pager already holds this adapter.
        if (mBindPlatesPagerAdapter == null) {
            mBindPlatesPagerAdapter = getBindPlatesPagerAdapter(viewPager);
            mBindPlatesPagerAdapter.setOnBindPlatesClickListener(mOnBindPlatesClickListener);
            viewPager.setAdapter(mBindPlatesPagerAdapter);
            indicator.setOnIndicatorSelectedListener(this);
            indicator.setViewPager(viewPager);
        }

        // The limit flag is applied before the list, so the notifyDataSetChanged inside addAll
        // counts pages with the current flag.
        mBindPlatesPagerAdapter.onOverBindPlatesCount(isOverBindPlates, mMaxBind, mBindCount);
        mBindPlatesPagerAdapter.setTips(tips);
        mBindPlatesPagerAdapter.addAll(carInfoList);

        // Indicator visibility is recomputed for the current page, since the page count may have
        // just changed.
        onIndicatorSelected(indicator, viewPager.getCurrentItem());
        indicator.notifyDataSetChanged();
    }

    protected BindPlatesPagerAdapter getBindPlatesPagerAdapter(ViewPager viewPager) {
        return new BindPlatesPagerAdapter(viewPager);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure data, int currentPos, int maxSpanSize) {
        // Full width when the configured span size is 0 or less.
        return data.getSpanSize() > 0 ? data.getSpanSize() : maxSpanSize;
    }

    /**
     * Can run before the first convert. In that case the values are only stored, and convert
     * passes them on later.
     */
    public void onOverBindPlatesCount(boolean isOverBindPlates, int maxBind, int bindCount) {
        this.isOverBindPlates = isOverBindPlates;
        this.mMaxBind = maxBind;
        this.mBindCount = bindCount;
        if (mBindPlatesPagerAdapter != null) {
            mBindPlatesPagerAdapter.onOverBindPlatesCount(isOverBindPlates, maxBind, bindCount);
        }
    }

    public void setOnBindPlatesClickListener(HomeAdapter.OnBindPlatesClickListener onBindPlatesClickListener) {
        mOnBindPlatesClickListener = onBindPlatesClickListener;
        // Forwarded at once if the adapter exists; otherwise it is passed on when convert creates
        // the adapter.
        if (mBindPlatesPagerAdapter != null) {
            mBindPlatesPagerAdapter.setOnBindPlatesClickListener(mOnBindPlatesClickListener);
        }
    }

    @Override
    public boolean onIndicatorSelected(ViewPagerIndicator indicator, int position) {
        if (indicator == null) return false;
        // Under the limit, the indicator is hidden once position reaches its last index. For
        // example, with count 3 it is hidden at position 2, which is where the pager adapter puts
        // the bind page when there are 2 cars.
        if (!isOverBindPlates && indicator.getCount() - 1 <= position) {
            indicator.setVisibility(View.GONE);
            return true;
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        return false;
    }
}
