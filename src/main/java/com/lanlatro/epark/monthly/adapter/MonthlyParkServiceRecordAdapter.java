/*
 * A RecyclerView adapter for past monthly-card records. It reuses the park_mothly_item layout and
 * MothlyBean data, binding the lot name, plate, validity period and amount. The usage-status and
 * remark views are hidden for these rows. onClick forwards the clicked view's tagged bean to the
 * listener supplied at construction, if both are non-null.
 */
package com.lanlatro.epark.monthly.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.monthly.entity.MothlyBean;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonthlyParkServiceRecordAdapter extends CommonAdapter<MothlyBean> implements View.OnClickListener {

	public interface OnMonthlyClickListener {
		void onMonthlyClick(MothlyBean monthlyInfo);
	}

	private OnMonthlyClickListener mOnMonthlyClickListener;
	public MonthlyParkServiceRecordAdapter(Context context, List<MothlyBean> datas,OnMonthlyClickListener onMonthlyClickListener) {
		super(context, datas);
		this.mOnMonthlyClickListener = onMonthlyClickListener;
	}

	@Override
	protected int getItemViewLayoutId() {
		return R.layout.park_mothly_item;
	}

	@Override
	protected void convert(ViewHolder holder,
												 MothlyBean info,
												 int position) {
		holder.setText(R.id.item_monthly_road_name, MajorEx.getNotEmptyStr(info.getPloname()));
		holder.setText(R.id.item_monthly_plate, MajorEx.getNotEmptyStr(info.getCarplate()));
		holder.setText(R.id.item_monthly_time, DateDeserializer.formatToStr(info.getCardbegintime())
				.concat("至").concat(DateDeserializer.formatToStr(info.getCardendtime())));
		// Both views are hidden on every bind, so a row shared with the same layout can never show
		// a status or deadline here.
		holder.setVisible(R.id.item_monthly_usestatus,View.GONE);
		holder.setVisible(R.id.item_monthly_deadline,View.GONE);
		// The amount goes through formatMoneyData and is then inserted as the argument of the
		// rmb_zh string resource.
		holder.setText(R.id.item_monthly_money, holder.itemView.getResources().getString(R.string.rmb_zh,
				MathsUtil.formatMoneyData(info.getShouldpay())));
	}

	@Override
	public void onClick(View v) {
		if (mOnMonthlyClickListener != null) {
			MothlyBean monthlyInfo = (MothlyBean) v.getTag();
			if (monthlyInfo != null) {
				mOnMonthlyClickListener.onMonthlyClick(monthlyInfo);
			}
		}
	}
}
