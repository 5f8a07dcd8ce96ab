/*
 * Receives the pay-methods response and copies the result's goods type, client type and park code
 * onto every expand entry. It then passes the list to the parking-fee page's pay list; an empty or
 * missing list shows a 暂无支付方式 toast instead.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.List;

public class PayMethodsCallback implements ResultCallback<HttpResponse> {
    public final ParkingFeePayClickListener pageHost;

    public PayMethodsCallback(ParkingFeePayClickListener pageHost) {
        this.pageHost = pageHost;
    }

    @Override
    public void callback(HttpResponse response) {
        // Responses rejected by HttpHelper.isRequestAllowed are dropped without any toast.
        if (HttpHelper.isRequestAllowed(response)) {
            BaseModel1 body = JsonUtils.fromJsonObject(response.data, BaseModel1.class);
            BaseModel1.ResultBean result = body.getResult();
            List<ExpandsModel> expands = body.getResult().getExpands();
            if (expands != null && expands.size() > 0) {
                // These shared fields are held once on the result, so they are copied onto each
                // entry before the list is handed to the page.
                for (ExpandsModel model : expands) {
                    model.setGoodsType(result.getGoodsType());
                    model.setClientType(result.getClientType());
                    model.setParkCode(result.getParkCode());
                }
                ParkFeeViewHolder.showPayListOf(this.pageHost.page, expands, this.pageHost.parkData);
            } else {
                ToastUtil.logger.show("暂无支付方式");
            }
        }
    }
}
