package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.ArrearModel;

import app.dialog.Navigator;

/**
 * Opens the complaint screen for one arrear order instead of starting a payment, using the context
 * held by the pay controller.
 */
public class ArrearFeedbackClickListener implements View.OnClickListener {
	public final ArrearModel arrearModel;
	public final ArrearRecordViewHolder payController;

	public ArrearFeedbackClickListener(ArrearRecordViewHolder p, ArrearModel arrearModel) {
		payController = p;
		this.arrearModel = arrearModel;
	}

	@Override
	public void onClick(View v) {
		Navigator.getInstance().openComplaint(ArrearRecordViewHolder.getContext(payController),
				"3", arrearModel.getOrderId());
	}
}
