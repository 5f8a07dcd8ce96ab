/*
 * First step of a monthly card renewal: clicking closes and clears the fragment's dialog, then
 * requests the card detail for the stored RoadMonthCardModel and the fragment's buyCount.
 * MonthCardDetailCallback takes the reply and reads model and text back from this listener.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

public class MonthCardRenewListener implements View.OnClickListener {
    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    /**
     * Passed on unchanged to the pay-info request that MonthCardDetailCallback makes.
     */
    public final String text;
    public MonthCardRenewListener(ParkMonthlyCardFragment fragment, RoadMonthCardModel model, String text){
        this.fragment = fragment;
        this.model = model;
        this.text = text;
    }
    @Override
    public void onClick(View view) {
        fragment.dialog.dismiss();
        fragment.dialog = null;
        // The buy count is sent as a string, for example 2 gives "2".
        new UserModel( new MonthCardDetailCallback(this)).getParkMonthCardDetail(fragment.activity, this.model.getId(), fragment.buyCount + "", this.model.getCarPlate(), this.model.getTypeId(), this.model.getParkComid(), this.model.getPloName());
    }
}
