/*
 * Second step of a monthly card renewal: handles the card-detail response requested by
 * MonthCardRenewListener. When the parsed UserModel has state 1, it asks for pay info using the
 * card's plate, the returned order id and the listener's text, and WxMiniProgramPayCallback gets
 * the reply. Any other state logs 暂时无法续费 on the fragment, and a disallowed response does nothing.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class MonthCardDetailCallback implements ResultCallback<HttpResponse> {
    public final MonthCardRenewListener parent;
    public MonthCardDetailCallback(MonthCardRenewListener listener){
        this.parent = listener;
    }
    @Override
    public void callback(HttpResponse httpResponse) {
        if (HttpHelper.isRequestAllowed(httpResponse)) {
            UserModel model = JsonUtils.fromJson(httpResponse.body, UserModel.class);
            if (model.getState() == 1) {
                WxMiniProgramPayCallback callback = new WxMiniProgramPayCallback(this);
                new UserModel(callback).getPayMothCardInfo(parent.fragment.activity,parent.model.getCarPlate(),model.getOrderid(),parent.text);
            } else {
                parent.fragment.logError("暂时无法续费");
            }
        }
    }
}
