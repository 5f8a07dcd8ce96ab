/*
 * Handles the query made before renewing an existing monthly card. When the reply holds both the
 * date data and the existing card, the card's start and end dates are set from it. Its fee role,
 * role name, park code and region code are copied into their underscore-named fields, and the same
 * dates are written onto the owner's card model. The fragment's buy dialog then opens with both;
 * otherwise nothing happens.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberGroupDateModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class RenewExistCardCallback implements ResultCallback<HttpResponse>{
    public final ParkMonthCardRenewListener owner;

    public RenewExistCardCallback(ParkMonthCardRenewListener owner){
        this.owner=owner;
    }

    @Override
    public void callback(HttpResponse response) {
        if(HttpHelper.isRequestAllowed(response)){
            MemberGroupDateModel baseModel= JsonUtils.fromJson(response.body, MemberGroupDateModel.class);
            MemberGroupDateModel.DataBean model=baseModel.getData();
            // Null data yields a null card, so the check below covers both.
            QueryMemberSeaModel existCard=model!=null?model.getExistCardResponse():null;

            if(model!=null&&existCard!=null){
                // Concatenating with an empty string turns the returned date into text for the
                // string setter.
                existCard.setStart_date(""+model.getStartDate());
                existCard.setEnd_date(""+model.getEndDate());
                existCard.setFees_roleid(existCard.getFeeRoleId());
                existCard.setRole_name(existCard.getRoleName());
                existCard.setPark_code(existCard.getParkCode());
                existCard.setRegion_code(existCard.getRegionCode());
                existCard.setSeat_no(existCard.getSeat_no());

                owner.model.setCardbegIntime(""+model.getStartDate());
                owner.model.setCardEndtime(""+model.getEndDate());
                owner.fragment.showBuyCardDialog(owner.model, existCard);
            }
        }
    }
}
