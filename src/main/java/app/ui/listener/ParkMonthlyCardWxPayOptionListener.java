/*
 * Handles a click on the WeChat Pay row. The fragment's selectPayType is called with 1.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;

/**
 * Click handler of the park card dialog. It selects pay type 1, WeChat Pay, on the fragment.
 */
public class ParkMonthlyCardWxPayOptionListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;

    public ParkMonthlyCardWxPayOptionListener(ParkMonthlyCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Alipay and UnionPay rows call the same method with 2 and 3.
        fragment.selectPayType(1);
    }
}
