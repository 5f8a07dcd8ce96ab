/*
 * Click handler for the UnionPay option of ParkMonthlyCardTempFragment. It calls selectPayType(3),
 * and 3 is the value PayOrderCallback's UnionPay branch checks in payType.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

public class TempCardUnionPayOptionListener implements View.OnClickListener {

	private final ParkMonthlyCardTempFragment fragment;

	public TempCardUnionPayOptionListener (ParkMonthlyCardTempFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.selectPayType(3);
	}
}
