/*
 * List adapter for the home shortcut buttons. It has a single delegate that matches every item and
 * fills one layout with each item's configured name and icon.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 首页快捷按钮：每个按钮显示配置的图标和名称
 */
public class HomeShortcutAdapter extends ItemConfigureAdapter {

    public HomeShortcutAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<ItemConfigure>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.trinity_item_home_shortcut;
            }

            @Override
            public boolean isForViewType(ItemConfigure item, int position) {
                // Always true, since this delegate is the only one this adapter adds.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, ItemConfigure item, int position) {
                // A null name is shown as empty text instead of passing null to the view.
                holder.setText(R.id.item_home_shortcut_text, item.getName() != null ? item.getName() : "");
                int icon = item.getIcon();
                // An icon of 0 means no resource was set. The icon is then made INVISIBLE rather
                // than GONE, so the button keeps its space. A holder may be reused from another
                // item, so both the image and its visibility are set every time.
                if (icon != 0) {
                    holder.setImageResource(R.id.item_home_shortcut_icon, icon);
                    holder.setVisible(R.id.item_home_shortcut_icon, View.VISIBLE);
                } else {
                    holder.setVisible(R.id.item_home_shortcut_icon, View.INVISIBLE);
                }
            }
        });
    }
}
