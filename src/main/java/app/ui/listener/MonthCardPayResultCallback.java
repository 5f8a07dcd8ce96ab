package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

/***
 * 支付回调
 */
public class MonthCardPayResultCallback implements ResultCallback<HttpResponse>{

    /**
     * Result callback for month-card payment.
     */
    public final ParkMonthlyCardFragment fragment;

    public MonthCardPayResultCallback(ParkMonthlyCardFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void callback(HttpResponse response) {

        if(HttpHelper.isRequestAllowed(response)){
            UserModel model= JsonUtils.fromJson(response.body, UserModel.class);
            // The stored order number is cleared on every allowed response, paid or not, so a
            // later return to the screen does not ask after the same order again.
            fragment.orderNo = "";
            if(model.getState()==1){
                fragment.logError("支付成功");
                fragment.refreshData();
            }else{
                fragment.logError("用户取消了支付");
            }
        }
    }
}
