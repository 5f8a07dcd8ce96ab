/*
 * A RecyclerView adapter that binds each MonthlyInfo into a nj_item_monthly_service_list row with
 * text fields, a tips panel, an action button and a coloured status label. During binding the
 * button is tagged with its row's MonthlyInfo and given this adapter as click listener. onClick
 * reads that tag back and hands the item to the listener passed in at construction. Every optional
 * element is set in both branches, so recycled holders never show a previous item's state.
 */
package com.lanlatro.epark.monthly.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.MonthlyInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MonthlyServiceAdapter extends CommonAdapter<MonthlyInfo> implements View.OnClickListener {

	public interface OnMonthlyClickListener {
		void onMonthlyClick(MonthlyInfo monthlyInfo);
	}

	private OnMonthlyClickListener mOnMonthlyClickListener;

	public MonthlyServiceAdapter(Context context, List<MonthlyInfo> datas, OnMonthlyClickListener onMonthlyClickListener) {
		super(context, datas);
		mOnMonthlyClickListener = onMonthlyClickListener;
	}

	@Override
	protected int getItemViewLayoutId() {
		return R.layout.nj_item_monthly_service_list;
	}

	@Override
	protected void convert(ViewHolder holder,
												 MonthlyInfo info,
												 int position) {
		holder.setText(R.id.item_monthly_road_name, MajorEx.getNotEmptyStr(info.getGroupname()));
		holder.setText(R.id.item_monthly_plate, MajorEx.getNotEmptyStr(info.getCarnumber()));
		holder.setText(R.id.item_monthly_deadline, MajorEx.getNotEmptyStr(info.getTermofvalidity()));
		holder.setText(R.id.item_monthly_price, holder.itemView.getResources().getString(R.string.rmb_zh,
				MathsUtil.formatMoneyData(info.getTotalprice())));

		String tips = info.getTipsStatus();
		// A null or empty tips string hides the whole panel with GONE, so it takes no space in the
		// row.
		if (tips != null && !tips.isEmpty()) {
			holder.setText(R.id.item_monthly_tips, tips);
			holder.setVisible(R.id.item_monthly_tips_panel, View.VISIBLE);
		} else {
			holder.setVisible(R.id.item_monthly_tips_panel, View.GONE);
		}

		TextView button = holder.getView(R.id.item_monthly_button);
		// Tag and listener are reset on every bind, so a recycled button always reports the item
		// currently bound, not an earlier one.
		button.setTag(info);
		button.setOnClickListener(this);

		String buttonStatus = info.getMonthStatus();
		if (!TextUtils.isEmpty(buttonStatus)) {
			button.setText(buttonStatus);
			button.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space in the layout, so rows with and without a button
			// line up.
			button.setVisibility(View.INVISIBLE);
		}

		TextView status = holder.getView(R.id.item_monthly_status);
		String cardStatusDes = info.getCardStatus();
		status.setText(cardStatusDes);
		// Rows that are not yet activated show their status in the theme orange, and all other
		// rows use text_02.
		if (info.isNotActivation()) {
			status.setTextColor(status.getResources().getColor(R.color.theme_orange));
		} else {
			status.setTextColor(status.getResources().getColor(R.color.text_02));
		}
	}

	@Override
	public void onClick(View v) {
		if (mOnMonthlyClickListener != null) {
			// The tag set in convert is the only source of the item. A click on a view without it
			// passes null and is ignored.
			MonthlyInfo monthlyInfo = (MonthlyInfo) v.getTag();
			if (monthlyInfo != null) {
				mOnMonthlyClickListener.onMonthlyClick(monthlyInfo);
			}
		}
	}
}
