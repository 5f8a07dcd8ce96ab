/*
 * ListView adapter for ShareParkModel entries, each shown in an item_park_list row with the park
 * name and region. setShareParks replaces the list and refreshes. getCount treats a null list as
 * empty. getView caches the two text views in a ShareParkViewHolder tag so recycled rows skip the
 * lookups.
 */
package app.arrears.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ShareParkModel;

import java.util.List;

import app.util2.StringUtils;

public class ShareParkAdapter extends BaseAdapter {

	public Context context;
    public List<ShareParkModel> shareParks;

	public ShareParkAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置元素
	 */
	public void setShareParks(List<ShareParkModel> shareParks) {
		this.shareParks = shareParks;
		notifyDataSetChanged();
	}

	/**
	 * 元素数量
	 */
	@Override
	public int getCount() {
		// The list is null before the first setShareParks call, which gives 0 rows so getItem is
		// not reached.
		return shareParks == null ? 0 : shareParks.size();
	}

	/**
	 * 元素
	 */
	@Override
	public Object getItem(int position) {
		return shareParks.get(position);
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
		ShareParkViewHolder holder = null;
		// A null convertView means the ListView has no row to recycle, so one is inflated here and
		// its holder attached.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_park_list, null);
			holder = new ShareParkViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.tvParkName); // 停车场名称文本框
			holder.regionText = (TextView) convertView.findViewById(R.id.tvParkRegion); // 区域文本框
			convertView.setTag(holder);
		} else {
			holder = (ShareParkViewHolder) convertView.getTag();
		}
		// Each field below falls back to an empty string when its value is null or empty, so a
		// recycled row never shows a previous park's name or region.
		ShareParkModel item = (ShareParkModel) getItem(position); // 获取当前停车场
		// 停车场名称
		if (!StringUtils.isNullOrEmpty(item.getParkname()))
			holder.nameText.setText(item.getParkname());
		else
			holder.nameText.setText("");
		// 区域
		if (!StringUtils.isNullOrEmpty(item.getRegionName()))
			holder.regionText.setText(item.getRegionName());
		else
			holder.regionText.setText("");

		return convertView;
	}
	
	/**
	 * view模型
	 */
	public static class ShareParkViewHolder {
		public TextView nameText;
		public TextView regionText;
	}
	

}
