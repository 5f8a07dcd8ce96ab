/*
 * Binds one payment record row of the electronic invoice list, the rows that are not month group
 * headers, showing time, place, park type, amount and selection state. Monthly users get the
 * section name and a month card icon; others get the section name followed by a berth code or,
 * failing that, a car number. Two helpers format timestamps and weekday labels.
 */
package com.lanlatro.epark.mine.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResElectronicInvoiceEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ElectronicInvoiceAreaItemTwoFroRv implements ItemViewDelegate<ResElectronicInvoiceEntity> {
	@Override
	public int getItemViewLayoutId() {
		return R.layout.item_electronic_invoice_area_child;
	}

	@Override
	public boolean isForViewType(ResElectronicInvoiceEntity entity, int position) {
		return !entity.isMonthGroup();
	}

	@Override
	public void convert(ViewHolder holder, ResElectronicInvoiceEntity entity, int position) {
		holder.setText(R.id.tx_invoice_time, entity.paytime);
		TextView txAddres = (TextView) holder.getView(R.id.tx_invoice_address);
		TextView txType = (TextView) holder.getView(R.id.tx_invoice_park_type);
		Drawable types = null;
		if (entity.isMonthUser()) {//月租车
			if (TextUtils.isEmpty(entity.sectionname)) {
				txAddres.setVisibility(View.GONE);
			} else {
				txAddres.setVisibility(View.VISIBLE);
				txAddres.setText(entity.sectionname);
			}
			// setBounds is needed because setCompoundDrawables draws nothing for a drawable
			// without bounds.
			types = txType.getResources().getDrawable(R.drawable.pub_monthcard);
			types.setBounds(0, 0, types.getMinimumWidth(), types.getMinimumHeight());
		} else {//非月租车
			txAddres.setVisibility(View.VISIBLE);
			String sectionname;
			if (TextUtils.isEmpty(entity.sectionname)) {
				sectionname = "";
			} else {
				sectionname = entity.sectionname;
			}
			// The berth code wins over the car number; section A with berth 12 shows "A  12", and
			// an empty section with only a car number shows two spaces followed by it.
			if (!TextUtils.isEmpty(entity.berthcode)) {
				sectionname += "  " + entity.berthcode;
			} else if (!TextUtils.isEmpty(entity.carnumber)) {

				sectionname += "  " + entity.carnumber;
			}
			txAddres.setText(sectionname);
		}
		// Non-monthly rows pass null here, clearing any icon left by a recycled monthly row.
		txType.setCompoundDrawables(null, null, types, null);
		txType.setText(entity.parktype);
		holder.setText(R.id.tx_invoice_park_price, MathsUtil.formatMoneyData(entity.actualpay).concat("元"));
		holder.getView(R.id.cb_invoice_area_child).setSelected(entity.isSelect());
		holder.getView(R.id.rl_invoice_item_cb);

	}

	public String getTime(long datetime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd EEEE HH.mm");
		String week = sdf.format(new Date(datetime));
		return week;
	}

	public static String getWeek(Date date) {
		String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the
		// array; Wednesday is 4, giving index 3 and 周三.
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;
		if (week_index < 0) {
			week_index = 0;
		}
		return weeks[week_index];
	}
}
