/*
 * Chooses how a monthly card renewal starts when the view is tapped. Cards whose park type is
 * "FLY" first fetch dates from the server: through RenewExistCardCallback when
 * getThirdpartyCompanies() is "JBT", and through MemberSeatQueryCallback otherwise. Those
 * callbacks carry the flow on from there. Every other card opens the buy dialog at once, with no
 * seat.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberSeatModel;
import com.lanlatro.epark.pub.nanjing.model.MemberGroupDateModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.util.BaseClickHandler;
import app.util2.StringUtils;

public class ParkMonthCardRenewListener extends BaseClickHandler{
    public final ParkMonthlyCardFragment fragment;
    public final RoadMonthCardModel model;

    public ParkMonthCardRenewListener(ParkMonthlyCardFragment parkMonthlyCardFragment, RoadMonthCardModel roadMonthCardModel) {
        this.fragment = parkMonthlyCardFragment;
        this.model = roadMonthCardModel;
    }

    @Override
    public void onSafeClick(View view) {
        // The && stops before equals is called whenever the emptiness check says the park type is
        // null or empty.
        if (!StringUtils.isNullOrEmpty(model.getParkType()) && model.getParkType().equals("FLY")) {
            // For "FLY" cards, getThirdpartyCompanies() selects which date query runs.
            if ("JBT".equals(model.getThirdpartyCompanies())) {
                new MemberGroupDateModel(new RenewExistCardCallback(this)).memberGroupDate(fragment.activity, model.getCarPlate(), model.getId());
                return;
            } else {
                new MemberSeatModel(new MemberSeatQueryCallback(this)).queryMemberSeat(fragment.activity,model.getMonthCarId());
                return;
            }
        }
        // Reached only for non-"FLY" cards, because both "FLY" branches return. Null is passed
        // here where MemberSeatQueryCallback passes the fetched seat.
        fragment.showBuyCardDialog(model,null);
    }


}
