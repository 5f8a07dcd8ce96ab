/*
 * Draws the home news ticker for items flagged ITEM_HOME_NEWSFLASH, on top of a SwitchLayout.
 * convert saves the item's NewsflashInfo list and the bound SwitchLayout in fields, tells the
 * layout how many entries there are, and registers this delegate as both its switch and click
 * listener. The layout then calls onSwitchView to fill each page with a title and time, and
 * onItemClick to report clicks. Both fields are replaced on every convert, so the ticker's start,
 * stop and lookups always use the most recently bound row.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.NewsflashInfo;
import com.lanlatro.epark.trinity.widget.SwitchLayout;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Describe:新闻通告 item
 */
public class HomeNewsflashItemView extends ItemViewGridDelegate<ItemConfigure> implements
        SwitchLayout.OnSwitchViewListener, SwitchLayout.OnItemClickListener {
    /**
     * This stays null until the first convert, and after that it is the layout bound most
     * recently.
     */
    private SwitchLayout mSwitchLayout; // 新闻通告滚动
    /**
     * Shared by the switch and click callbacks, which index into it by the position SwitchLayout
     * passes.
     */
    private List<NewsflashInfo> mNewsflashInfoList;
    // item点击监听
    private HomeAdapter.OnNewsflashClickListener mOnNewsflashClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_newsflash;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        return "ITEM_HOME_NEWSFLASH".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);
        mNewsflashInfoList = (List<NewsflashInfo>) item.getTag();
        // 设置新闻通告滚动
        SwitchLayout switchLayout = holder.getView(R.id.item_home_newsflash_switch);
        this.mSwitchLayout = switchLayout;
        // A null or empty list gives a count of 0. For example, three entries give 3.
        int count = mNewsflashInfoList != null && !mNewsflashInfoList.isEmpty() ?
                mNewsflashInfoList.size() : 0;
        switchLayout.setCount(count);
        switchLayout.setOnSwitchViewListener(this);
        switchLayout.setOnItemClickListener(this);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure data, int position, int maxSpanSize) {
        // 判断是否横跨
        return data.getSpanSize() > 0 ? data.getSpanSize() : maxSpanSize;
    }

    /**
     * 新闻通告滚动的监听
     */
    @Override
    public void onSwitchView(View view, int position) {
        // A position at or past the list size leaves the view unchanged, which also covers a list
        // that was replaced with a shorter one.
        if (mNewsflashInfoList != null && mNewsflashInfoList.size() > position) {
            NewsflashInfo infoClick = mNewsflashInfoList.get(position);
            // 设置新闻通告item视图
            TextView tvTitle = (TextView) view.findViewById(R.id.item_home_newsflash_title);
            // The page view passed in must contain both the title and the date TextViews.
            TextView tvDate = (TextView) view.findViewById(R.id.item_home_newsflash_date);
            tvTitle.setText(infoClick.getTitle());
            tvDate.setText(infoClick.getTime());
        }
    }

    /**
     * 新闻通告点击监听
     */
    @Override
    public void onItemClick(View v, int position) {
        // Clicks are dropped until a listener is set, and also when the position is past the end
        // of the current list.
        if (mOnNewsflashClickListener != null && mNewsflashInfoList != null &&
                mNewsflashInfoList.size() > position) {
            NewsflashInfo infoClick = mNewsflashInfoList.get(position);
            // 触发点击事件监听
            mOnNewsflashClickListener.onNewsflashClick(v, infoClick);
        }
    }

    /**
     * 设置开始新闻通告滚动
     *
     * @param isSwitch true开启|false关闭
     */
    public void setSwitchNewsflash(boolean isSwitch) {
        // Before any row is bound there is nothing to start or stop, so the call is ignored.
        if (mSwitchLayout != null) {
            if (isSwitch) {
                mSwitchLayout.start();
            } else {
                mSwitchLayout.stop();
            }
        }
    }

    /**
     * 设置新闻通告点击监听
     */
    public void setOnNewsflashClickListener(HomeAdapter.OnNewsflashClickListener listener) {
        // The listener is read on each click, so it can be set before or after binding.
        mOnNewsflashClickListener = listener;
    }

}
