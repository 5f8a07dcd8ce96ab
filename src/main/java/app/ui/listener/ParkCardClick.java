/*
 * Click handler for a parking card entry that decides where the card details come from before the
 * detail dialog opens. Non-"FLY" parks open the dialog at once with no seat record. For "FLY"
 * parks a request runs first, and its callback (ExistCardCallback or MemberSeatCallback) continues
 * using this handler's fragment and model.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberSeatModel;
import com.lanlatro.epark.pub.nanjing.model.MemberGroupDateModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util.BaseClickHandler;
import app.util2.StringUtils;

public class ParkCardClick extends BaseClickHandler {
    public final ParkMonthlyCardTempFragment fragment;
    public final RoadMonthCardModel model;

    public ParkCardClick(
            final ParkMonthlyCardTempFragment fragment,
            final RoadMonthCardModel model
    ) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onSafeClick(View v) {
        // A null or empty park type is treated as non-"FLY".
        if (!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")) {
            // For "FLY" parks the third-party company selects which query runs.
            if ("JBT".equals(model.getThirdpartyCompanies())) {
                // Calling "JBT".equals on the literal sends a null company to the member-seat
                // branch instead of throwing.
                new MemberGroupDateModel(new ExistCardCallback(this)).memberGroupDate(fragment.activity, model.getCarPlate(), model.getId());
            } else {
                new MemberSeatModel(new MemberSeatCallback(this)).queryMemberSeat(fragment.activity, model.getMonthCarId());
            }
        } else {
            fragment.showCardDetailDialog(model, null);
        }
    }
}
