/*
 * Click handler that dismisses the fragment's alert dialog, clears the field, and then asks
 * UserModel for the month card details of the chosen card. The request carries the card's id,
 * plate, type, park id and name, plus the fragment's buy count as text. MonthCardPayCallback
 * handles the reply and reads this listener's model and payTarget to start payment.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class MonthCardDetailClickListener implements View.OnClickListener {

    public final ParkMonthlyCardTempFragment fragment;
    public final RoadMonthCardModel model;
    public final String payTarget;

    public MonthCardDetailClickListener(ParkMonthlyCardTempFragment fragment, RoadMonthCardModel model, String payTarget) {
        this.fragment = fragment;
        this.model = model;
        this.payTarget = payTarget;
    }

    @Override
    public void onClick(View v) {
        fragment.mAlertDialog.dismiss();
        fragment.mAlertDialog = null;
        new UserModel(new MonthCardPayCallback(this)).getParkMonthCardDetail(fragment
                        .activity, model.getId(),
                "" + fragment.mBuyCount, model
                        .getCarPlate(), model.getTypeId(), model.getParkComid(), model
                        .getPloName());
    }
}
