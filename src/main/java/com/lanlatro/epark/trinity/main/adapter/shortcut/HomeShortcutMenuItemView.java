/*
 * Draws the home screen's shortcut menu row inside a multi-type list. It claims items flagged
 * ITEM_HOME_SHORTCUT_MENU and binds a nested RecyclerView to a grid of the shortcuts from the home
 * configuration. Taps on those shortcuts are passed to a listener set from outside. The grid
 * layout manager and the nested adapter are cached on this delegate, so all binds share them
 * rather than rebuilding them each time.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.HomeConfigure;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeShortcutMenuItemView extends ItemViewGridDelegate<ItemConfigure> implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Built from the configured shortcut list on the first bind that finds a home configuration.
     * It stays null while none exists, so the nested list then gets a null adapter.
     */
    private HomeShortcutAdapter mHomeShortcutAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private HomeAdapter.OnShortcutItemClickListener mOnShortcutItemClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_shortcut_menu;
    }

    @Override
    public boolean isForViewType(ItemConfigure itemConfigure, int position) {
        // The constant comes first in the comparison, so an item with a null flag is simply not
        // claimed.
        return "ITEM_HOME_SHORTCUT_MENU".equals(itemConfigure.getFlag()) ;
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position){
        // The spacer below the row shows only when the item asks to be separated from what
        // follows.
        holder.setVisible(R.id.item_divider_space, item.isSeparateDown() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = holder.getView(R.id.item_home_shortcut_recycler_view);
        // The inner grid does not scroll on its own, so scrolling is left to the outer home list.
        recyclerView.setNestedScrollingEnabled(false);

        // The span count is read from the configuration only when a layout manager is made: on the
        // first bind, or for a list that does not already own the cached one.
        if(mLayoutManager == null || recyclerView.getLayoutManager() != mLayoutManager){
            HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
            int spanCount = 0 ;
            if(homeConfigure != null)
                spanCount = homeConfigure.getItemSpanCount() ;
            // A missing home configuration, or a configured count of 0 or less, falls back to one
            // column, because a grid needs at least one span.
            if(spanCount <= 0)
                spanCount = 1 ;
            mLayoutManager = this.getLayoutManager(recyclerView, spanCount);
        }

        if(mHomeShortcutAdapter == null){
            HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
            if(homeConfigure != null){
                List<ItemConfigure> beans = homeConfigure.getShortcutList();
                mHomeShortcutAdapter = new HomeShortcutAdapter(recyclerView.getContext(), beans);
                // The delegate itself takes the clicks and relays them, so the outside listener
                // can be set before or after the adapter exists.
                mHomeShortcutAdapter.setOnItemClickListener(this);
            }
        }

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mHomeShortcutAdapter);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSize){
        // A span size of 0 or less fills the row: with maxSize 4 and an item span size of 0, the
        // result is 4.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSize ;
    }

    /**
     * This is the hook that makes the nested layout manager. It is always given a span count of at
     * least 1, and a subclass may return another kind.
     */
    protected RecyclerView.LayoutManager getLayoutManager(RecyclerView recyclerView, int spanCount){
        return new GridLayoutManager(recyclerView.getContext(), spanCount);
    }


    public void setOnShortcutItemClickListener(HomeAdapter.OnShortcutItemClickListener onShortcutItemClickListener){
        mOnShortcutItemClickListener = onShortcutItemClickListener ;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if(mOnShortcutItemClickListener != null){
            // The nested adapter is passed along so the receiver can look up the shortcut at this
            // position.
            mOnShortcutItemClickListener.onShortcutItemClick(view, holder, mHomeShortcutAdapter, position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returns false, so long presses are not consumed.
        return false;
    }

}
