/*
 * A read-only RecyclerView adapter that binds each MonthlyInfo into an nj_item_monthly_record_list
 * row. Each row shows the group name, plate, validity term and total price. It registers no click
 * handling, so rows are display-only.
 */
package com.lanlatro.epark.monthly.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonthlyRecordAdapter extends CommonAdapter<MonthlyInfo> {

	public MonthlyRecordAdapter(Context context, List<MonthlyInfo> datas) {
		super(context, datas);
	}

	@Override
	protected int getItemViewLayoutId() {
		return R.layout.nj_item_monthly_record_list;
	}

	@Override
	protected void convert(ViewHolder holder,
												 MonthlyInfo info,
												 int position) {
		holder.setText(R.id.item_monthly_road_name, MajorEx.getNotEmptyStr(info.getGroupname()));
		holder.setText(R.id.item_monthly_plate, MajorEx.getNotEmptyStr(info.getCarnumber()));
		holder.setText(R.id.item_monthly_deadline, MajorEx.getNotEmptyStr(info.getTermofvalidity()));
		// The total price is formatted by MathsUtil.formatMoneyData and then used as the format
		// argument of the rmb_zh resource string.
		holder.setText(R.id.item_monthly_price, holder.itemView.getResources().getString(R.string.rmb_zh,
				MathsUtil.formatMoneyData(info.getTotalprice())));
	}

}
