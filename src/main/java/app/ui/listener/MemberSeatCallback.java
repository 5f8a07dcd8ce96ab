/*
 * Receives the member-seat query that ParkCardClick starts for "FLY" parks whose third-party
 * company is not "JBT". From an allowed response it takes the first seat record and copies its
 * start and end dates into the clicked card model. It then opens the card detail dialog with that
 * record.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberSeatModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.List;

public class MemberSeatCallback implements ResultCallback<HttpResponse> {
    public final ParkCardClick parent;

    public MemberSeatCallback(ParkCardClick parkCardClick) {
        this.parent = parkCardClick;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            MemberSeatModel baseRespMemSeaModel = JsonUtils.fromJson(response.body, MemberSeatModel.class);
            List<QueryMemberSeaModel> data = baseRespMemSeaModel.getData();
            // A refused response, an empty list or a null first entry opens no dialog, so the
            // click appears to do nothing.
            if (data != null && data.size() > 0) {
                QueryMemberSeaModel seatbean = data.get(0);
                if (seatbean != null) {//有月卡信息
                    parent.model.setCardbegIntime(seatbean.getStart_date());
                    parent.model.setCardEndtime(seatbean.getEnd_date());
                    parent.fragment.showCardDetailDialog(parent.model, seatbean);
                }
            }
        }
    }
}
