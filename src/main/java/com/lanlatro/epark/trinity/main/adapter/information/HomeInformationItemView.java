/*
 * Renders the home-list section flagged ITEM_HOME_INFORMATION. It reads an article list from the
 * ItemConfigure tag and shows it in a nested vertical RecyclerView, or hides the title, list and
 * "more" view when the list is null or empty. One inner adapter is created on the first non-empty
 * bind and only refilled afterwards; subclasses pick its type through getHomeInformationAdapter.
 * Article taps and "more" taps both reach the OnInformationClickListener, told apart by the
 * article argument and the boolean flag.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * @Provide 首页资讯样式
 */
public class HomeInformationItemView extends ItemViewGridDelegate<ItemConfigure>
        implements MultiItemTypeAdapter.OnItemClickListener,
        View.OnClickListener {

    /**
     * One adapter is kept across convert calls and reattached to whichever RecyclerView the holder
     * supplies; a new layout manager is made when the holder's RecyclerView does not already own it.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Null until the first non-empty bind. From then on, later binds replace its list instead of
     * creating a new adapter.
     */
    private HomeInformationAdapter mHomeInformationAdapter;
    /**
     * May be null, in which case both article and "more" clicks are ignored.
     */
    private HomeAdapter.OnInformationClickListener mOnInformationClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Calling equals on the constant means a null flag gives false instead of throwing.
        return "ITEM_HOME_INFORMATION".equals(item.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure data, int position) {
        holder.setVisible(R.id.item_divider_space, data.isSeparateDown() ? View.VISIBLE : View.GONE);
        // Unchecked cast. The tag must hold ArticleMapInfo elements, or the failure only shows
        // when the inner adapter reads an element.
        List<ArticleMapInfo> infoList = (List<ArticleMapInfo>) data.getTag();
        if (infoList != null && !infoList.isEmpty()) {
            RecyclerView recyclerView = holder.getView(R.id.item_home_information_recycler_view);
            // Nested scrolling is turned off so the inner list moves with the outer home list
            // instead of scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            // A LayoutManager can be attached to only one RecyclerView, and setLayoutManager
            // throws if it is already owned by another. So a fresh one is made whenever this
            // holder's view is not the current owner.
            if (mLinearLayoutManager == null || recyclerView.getLayoutManager() != mLinearLayoutManager)
                mLinearLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            if (mHomeInformationAdapter == null) {
                mHomeInformationAdapter = getHomeInformationAdapter(recyclerView.getContext(), infoList);
                // This delegate receives the inner row taps and turns them into onInformationClick
                // calls.
                mHomeInformationAdapter.setOnItemClickListener(this);
            } else {
                // A full notifyDataSetChanged follows, because the whole list is swapped rather
                // than edited item by item.
                mHomeInformationAdapter.setList(infoList);
                mHomeInformationAdapter.notifyDataSetChanged();
            }
            recyclerView.setLayoutManager(mLinearLayoutManager);
            recyclerView.setAdapter(mHomeInformationAdapter);
            holder.setVisible(R.id.item_home_information_title, View.VISIBLE);
            holder.setVisible(R.id.item_home_information_recycler_view, View.VISIBLE);
            holder.setVisible(R.id.item_home_information_more, View.VISIBLE);
            // Set again on every non-empty bind because the empty branch clears it.
            holder.setOnClickListener(R.id.item_home_information_more, this);
        } else {
            // With no articles, the "more" listener is removed, so a hidden view left over from
            // recycling cannot fire.
            holder.setOnClickListener(R.id.item_home_information_more, null);
            holder.setVisible(R.id.item_home_information_title, View.GONE);
            holder.setVisible(R.id.item_home_information_recycler_view, View.GONE);
            holder.setVisible(R.id.item_home_information_more, View.GONE);
            // Overrides the divider choice made at the top of convert, so an empty section never
            // shows a divider.
            holder.setVisible(R.id.item_divider_space, View.GONE);
        }
    }

    /**
     * Factory hook called only once, on the first non-empty bind. A subclass can return a
     * different adapter, such as HomeInformationAdapter2.
     */
    protected HomeInformationAdapter getHomeInformationAdapter(Context context, List<ArticleMapInfo> infoList) {
        return new HomeInformationAdapter(context, infoList);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure data, int currentPos, int maxSpanSize) {
        // A span size of 0 or less falls back to the full width. For example, data span 0 with
        // maxSpanSize 4 gives 4.
        return data.getSpanSize() > 0 ? data.getSpanSize() : maxSpanSize;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mOnInformationClickListener != null) {
            // Sends the tapped article with false. The "more" path below sends null with true
            // instead.
            mOnInformationClickListener.onInformationClick(view, mHomeInformationAdapter.getListItem(position), false);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_home_information_more:
                if (mOnInformationClickListener != null) {
                    mOnInformationClickListener.onInformationClick(view, null, true);
                }
                break;
        }
    }

    public void setOnInformationClickListener(HomeAdapter.OnInformationClickListener onInformationClickListener) {
        this.mOnInformationClickListener = onInformationClickListener;
    }
}
