/*
 * ListView adapter for PoiBean search results that shows each item's title in an
 * item_search_convenience row. setPoiList swaps the list and refreshes, and a null list counts as
 * empty. getView reuses rows through a PoiViewHolder stored as the view's tag.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.PoiBean;

import java.util.List;

import app.util2.StringUtils;

public class PoiAdapter extends BaseAdapter {

	public Context context;
	public List<PoiBean> poiList;

	public PoiAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 设置元素
	 */
	public void setPoiList(List<PoiBean> poiList) {
		this.poiList = poiList;
		notifyDataSetChanged();
	}

	/**
	 * 元素数量
	 */
	@Override
	public int getCount() {
		// A null list, as before the first setPoiList call, gives 0 rows, so getItem is not called
		// on it.
		return poiList == null ? 0 : poiList.size();
	}

	/**
	 * 元素
	 */
	@Override
	public Object getItem(int position) {
		return poiList.get(position);
	}

	/**
	 * 元素ID
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 元素view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder = null;
		if (convertView == null) {
			// First use of this row view: inflate it and cache its text views in the holder kept
			// as the tag, so recycled rows skip the lookups.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_convenience, null);
			holder = new PoiViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tvName); // 名称文本框
			holder.navText = (TextView) convertView.findViewById(R.id.tvNavigation); // 导航文本框
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder) convertView.getTag();
		}
		// A null or empty title below blanks the text, so a recycled row does not keep the
		// previous item's name.
		PoiBean item = (PoiBean) getItem(position); // 获取当前元素
		// 名称
		if (!StringUtils.isNullOrEmpty(item.getTitleName()))
			holder.nameText.setText(item.getTitleName());
		else
			holder.nameText.setText("");

		return convertView;
	}

	/**
	 * view模型
	 */
	public static class PoiViewHolder {
		public TextView nameText;
		public TextView navText;
	}

}
