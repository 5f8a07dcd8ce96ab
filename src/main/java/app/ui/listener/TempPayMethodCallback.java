/*
 * Turns the payment-method reply for a monthly card purchase into a pay-selection dialog. On an
 * allowed reply, it parses BaseModel1 and copies the result's goods type, client type and park
 * code onto each method. It then passes the list, together with the holder's road card and
 * existing card models, to the fragment.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;

import ui.ToastUtil;
import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.List;

public class TempPayMethodCallback implements ResultCallback<HttpResponse> {
    public final MonthCardBuyClickListener holder;

    public TempPayMethodCallback(MonthCardBuyClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        // A rejected reply does nothing: no toast and no dialog.
        if (HttpHelper.isRequestAllowed(response)) {
            BaseModel1 baseModel = JsonUtils.fromJson(response.body, BaseModel1.class);
            BaseModel1.ResultBean result = baseModel.getResult();
            List<ExpandsModel> expands = baseModel.getResult().getExpands();
            // A null or empty list shows a toast saying there is no payment method, instead of
            // opening a dialog.
            if (expands == null || expands.size() <= 0) {
                ToastUtil.getInstance().show("暂无支付方式");
            } else {
                // The reply gives goods type, client type and park code once for the whole result,
                // so each method gets its own copy of them.
                for (ExpandsModel model :
                        expands) {
                    model.setGoodsType(result.getGoodsType());
                    model.setClientType(result.getClientType());
                    model.setParkCode(result.getParkCode());
                }

                // Both card models come from the MonthCardBuyClickListener that sent the query.
                holder.fragment.showPaySelectDialog(expands, holder.roadCardModel, holder.existCardModel);
            }
        }
    }
}
