package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearModel;

import app.dialog.Navigator;

/**
 * Opens the complaint screen for one arrear order instead of starting a payment, using the context
 * held by the pay controller.
 */
public class ArrearPayClickListener implements View.OnClickListener {
	public final ArrearModel arrearModel;
	public final ArrearsViewHolder3 payController;

	public ArrearPayClickListener(ArrearsViewHolder3 p, ArrearModel arrearModel) {
		payController = p;
		this.arrearModel = arrearModel;
	}

	@Override
	public void onClick(View v) {
		Navigator.getInstance().openComplaint(ArrearsViewHolder3.getContext(payController),
				"3", arrearModel.getOrderId());
	}
}
