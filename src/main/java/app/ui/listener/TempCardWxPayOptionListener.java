/*
 * Click handler for the WeChat option of ParkMonthlyCardTempFragment. It calls selectPayType(1),
 * and 1 is the payType value the WeChat branches of PayOrderCallback and PayLaunchCallback check.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;

public class TempCardWxPayOptionListener implements View.OnClickListener {

	private final ParkMonthlyCardTempFragment fragment;

	public TempCardWxPayOptionListener (ParkMonthlyCardTempFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.selectPayType(1);
	}
}
