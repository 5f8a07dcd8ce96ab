package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.MemberGroupDateModel;
import com.lanlatro.epark.pub.nanjing.model.QueryMemberSeaModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

/**
 * Loads an existing card's data and opens the renewal buy dialog with it.
 */
public class ExistCardCallback2 implements ResultCallback<HttpResponse>{
    public final ParkMonthCardRenewListener owner;

    public ExistCardCallback2(ParkMonthCardRenewListener owner){
        this.owner=owner;
    }

    @Override
    public void callback(HttpResponse t) {
        if(HttpHelper.isRequestAllowed(t)){
            MemberGroupDateModel baseModel= JsonUtils.fromJson(t.body, MemberGroupDateModel.class);
            MemberGroupDateModel.DataBean model=baseModel.getData();
            // Null data and null existing-card data are both handled; either skips the dialog.
            QueryMemberSeaModel model1=model!=null?model.getExistCardResponse():null;

            if(model!=null&&model1!=null){
                // Dates are stored as strings by concatenation, so a null date becomes the text
                // "null".
                model1.setStart_date(""+model.getStartDate());
                model1.setEnd_date(""+model.getEndDate());
                // Copies camel-case values into the underscore-named fields read elsewhere.
                model1.setFees_roleid(model1.getFeeRoleId());
                model1.setRole_name(model1.getRoleName());
                model1.setPark_code(model1.getParkCode());
                model1.setRegion_code(model1.getRegionCode());
                model1.setSeat_no(model1.getSeat_no());

                // The renewal model gets the same start and end as the existing card.
                owner.model.setCardbegIntime(""+model.getStartDate());
                owner.model.setCardEndtime(""+model.getEndDate());
                owner.fragment.showBuyCardDialog(owner.model, model1);
            }
        }
    }
}
