/*
 * Binds the single head row of the about list, the one flagged ITEM_ABOUT_HEAD, showing the app
 * name with a fixed version text and an optional head image.
 */
package com.lanlatro.epark.mine.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class AboutHeadItemView extends ItemViewGridDelegate<ItemConfigure> {

	@Override
	public int getItemViewLayoutId() {
		return R.layout.trinity_item_about_head;
	}

	@Override
	public boolean isForViewType(ItemConfigure item, int position) {
		return "ITEM_ABOUT_HEAD".equals(item.getFlag());
	}

	@Override
	public void convert(ViewHolder holder, ItemConfigure itemConfigure, int position) {
		holder.setVisible(R.id.item_divider_space, itemConfigure.isSeparateDown() ? View.VISIBLE : View.GONE);
		holder.setText(R.id.item_about_version, holder.getContext().getString(R.string.app_name).concat("v").concat("2.1.18"));
		int resId = ResourceManager.getDrawableId(holder.getContext(), "ic_about_head");
		// On a zero id the image is not set, leaving whatever the layout or a previous bind put
		// there.
		if (resId != 0) {
			holder.setImageResource(R.id.item_about_head, resId);
		}
	}

	@Override
	public int getSpanSize(int viewType, ItemConfigure item, int position, int spanCount) {
		// Non-positive span sizes fill the whole row, as in the other about delegate.
		return item.getSpanSize() > 0 ? item.getSpanSize() : spanCount;
	}
}
