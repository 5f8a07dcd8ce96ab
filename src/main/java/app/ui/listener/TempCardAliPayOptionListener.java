/*
 * Click handler for the Alipay option of ParkMonthlyCardTempFragment. It calls selectPayType(2),
 * and 2 is the value PayOrderCallback's Alipay branch checks in payType.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

public class TempCardAliPayOptionListener implements View.OnClickListener {

	private final ParkMonthlyCardTempFragment fragment;

	public TempCardAliPayOptionListener (ParkMonthlyCardTempFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.selectPayType(2);
	}
}
