/*
 * Handles the seat query started when a monthly card is renewed. It copies the first returned
 * seat's start and end dates into the card model, then opens the buy dialog with that seat.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberSeatModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;

import app.util2.JsonUtils;

import java.util.List;

public class MemberSeatQueryCallback implements ResultCallback<HttpResponse>{
    public final ParkMonthCardRenewListener owner;

    public MemberSeatQueryCallback(ParkMonthCardRenewListener parkMonthCardRenewListener) {
        this.owner = parkMonthCardRenewListener;
    }

    @Override
    public void callback(HttpResponse response) {
        // If the request is rejected, the seat list is null or empty, or the first seat is null,
        // nothing is shown and the dialog never opens.
        if (HttpHelper.isRequestAllowed(response)) {
            List<QueryMemberSeaModel> seats= JsonUtils.fromJson(response.body, MemberSeatModel.class).getData();
            if(seats  != null && seats .size() > 0){
                //获得集合中的第一个元素
                QueryMemberSeaModel seat=seats.get(0);
                if(seat  != null){
                    // The dates are set on the model before showBuyCardDialog is called, so the
                    // dialog receives the updated card.
                    this.owner.model.setCardbegIntime(seat.getStart_date());
                    this.owner.model.setCardEndtime(seat.getEnd_date());
                    owner.fragment.showBuyCardDialog(owner.model,seat);
                }

            }
        }
    }
}
