/*
 * Handles the reply to an existing-card query started from a ParkCardClick and passes the result
 * to the fragment's showCardDetailDialog. The body is parsed into MemberGroupDateModel, whose data
 * bean holds the start and end dates and an embedded QueryMemberSeaModel. The dates are turned
 * into text and written into both that model and the clicked card model before both models are
 * passed on. Nothing happens when the data bean or the embedded model is null.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberGroupDateModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class ExistCardCallback implements ResultCallback<HttpResponse> {

    public final ParkCardClick holder;

    public ExistCardCallback(ParkCardClick holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            MemberGroupDateModel model = JsonUtils.fromJson(response.body, MemberGroupDateModel.class);
            final MemberGroupDateModel.DataBean dataBean = model.getData();
            // getExistCardResponse() is only called on dataBean when dataBean is not null.
            QueryMemberSeaModel queryMemberSeaModel = dataBean != null ? dataBean.getExistCardResponse() : null;
            if (dataBean != null && queryMemberSeaModel != null) {
                // Concatenating with an empty string turns the date into text; a null date becomes
                // the text "null".
                queryMemberSeaModel.setStart_date(dataBean.getStartDate() + "");
                queryMemberSeaModel.setEnd_date(dataBean.getEndDate() + "");
                // Copies values from the camel-case getters into the underscore-named setters so
                // that both field names on the model carry the same values.
                queryMemberSeaModel.setFees_roleid(queryMemberSeaModel.getFeeRoleId());
                queryMemberSeaModel.setRole_name(queryMemberSeaModel.getRoleName());
                queryMemberSeaModel.setPark_code(queryMemberSeaModel.getParkCode());
                queryMemberSeaModel.setRegion_code(queryMemberSeaModel.getRegionCode());
                queryMemberSeaModel.setSeat_no(queryMemberSeaModel.getSeat_no());
                holder.model.setCardbegIntime(dataBean.getStartDate() + "");
                holder.model.setCardEndtime(dataBean.getEndDate() + "");
                holder.fragment.showCardDetailDialog(holder.model, queryMemberSeaModel);
            }
        }
    }
}
