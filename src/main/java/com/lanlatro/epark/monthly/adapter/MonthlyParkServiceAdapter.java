/*
 * A RecyclerView adapter that binds each MothlyBean into a park_mothly_item row, showing the lot
 * name, plate, validity period, usage status, remark and amount due. The caller supplies a click
 * listener at construction. onClick forwards the bean stored as the clicked view's tag to that
 * listener, and only when both the listener and the tag are non-null. Every bind writes every text
 * field, so a recycled row never keeps stale values.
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

public class MonthlyParkServiceAdapter extends CommonAdapter<MothlyBean> implements View.OnClickListener {

	public interface OnMonthlyClickListener {
		void onMonthlyClick(MothlyBean monthlyInfo);
	}

	private OnMonthlyClickListener mOnMonthlyClickListener;
	public MonthlyParkServiceAdapter(Context context, List<MothlyBean> datas, OnMonthlyClickListener onMonthlyClickListener) {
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
		// The start and end dates are formatted separately and joined by "至", giving a range such
		// as "<begin>至<end>".
		holder.setText(R.id.item_monthly_time, DateDeserializer.formatToStr(info.getCardbegintime())
				.concat("至").concat(DateDeserializer.formatToStr(info.getCardendtime())));
		// Only the exact string "1" counts as in use. Any other value, including null, gets the
		// expired label.
		if ("1".equals(info.getIsUsed())){
			holder.setText(R.id.item_monthly_usestatus, "使用中");
		}else {
			holder.setText(R.id.item_monthly_usestatus, "已过期");
		}
		// A null remark clears whatever text a recycled holder last showed.
		if (info.getRemark() != null){
			holder.setText(R.id.item_monthly_deadline, info.getRemark());
		}else {
			holder.setText(R.id.item_monthly_deadline, "");
		}
		// The formatted amount is passed as a format argument into the rmb_zh string resource, not
		// concatenated.
		holder.setText(R.id.item_monthly_money, holder.itemView.getResources().getString(R.string.rmb_zh,
				MathsUtil.formatMoneyData(info.getShouldpay())));



	}

	@Override
	public void onClick(View v) {
		if (mOnMonthlyClickListener != null) {
			// A view with no tag yields null and the click is dropped. A tag of any other type
			// would throw ClassCastException here.
			MothlyBean monthlyInfo = (MothlyBean) v.getTag();
			if (monthlyInfo != null) {
				mOnMonthlyClickListener.onMonthlyClick(monthlyInfo);
			}
		}
	}
}
