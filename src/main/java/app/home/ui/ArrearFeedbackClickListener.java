/*
 * Click handler bound to one arrear row's feedback text. A tap asks Navigator to open the
 * complaint screen for that record's order id.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearModel;

import app.dialog.Navigator;

/**
 * Opens the complaint screen for one arrear order, using the context held by the record's row.
 */
public class ArrearFeedbackClickListener implements View.OnClickListener {
	public final ArrearModel arrearModel;
	/**
	 * Only the holder's context is read, through the static accessor.
	 */
	public final ArrearRecordViewHolder holder;

	public ArrearFeedbackClickListener(ArrearRecordViewHolder holder, ArrearModel arrearModel) {
		this.holder = holder;
		this.arrearModel = arrearModel;
	}

	@Override
	public void onClick(View v) {
		// The fixed "3" is sent with every complaint opened from an arrear row.
		Navigator.getInstance().openComplaint(ArrearRecordViewHolder.getContext(holder),
				"3", arrearModel.getOrderId());
	}
}
