/*
 * Turns the pay methods response for HtmlTagActivity's JsBridge into a payment dialog. Each
 * ExpandsModel in the result is stamped with the result's goods type, client type and park code.
 * The list then goes to showPayDialog along with the params and H5PayModel kept from construction.
 * A null or empty list shows a toast instead.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5PayModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取支付方式的回调
 */
public class PayMethodsCallback implements ResultCallback<HttpResponse> {
    public final HtmlTagActivity.JsBridge outer;
    /**
     * params and payModel are held only so they can be passed on to showPayDialog.
     */
    public final JSONObject params;
    public final H5PayModel payModel;
    public PayMethodsCallback(HtmlTagActivity.JsBridge outer, JSONObject params, H5PayModel payModel) {
        this.outer = outer;
        this.params = params;
        this.payModel = payModel;
    }

    @Override
    public void callback(HttpResponse res) {
        if (outer.activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            BaseModel1 baseModel = JsonUtils.fromJson(res.body, BaseModel1.class);
            BaseModel1.ResultBean result = baseModel.getResult();
            List<ExpandsModel> expands = baseModel.getResult().getExpands();
            if (expands != null && expands.size() > 0) {
                // Copying the shared result fields onto every entry means each pay method carries
                // them into the dialog.
                for (ExpandsModel expand : expands) {
                    expand.setGoodsType(result.getGoodsType());
                    expand.setClientType(result.getClientType());
                    expand.setParkCode(result.getParkCode());
                }
                outer.activity.showPayDialog(expands, params, payModel);
            } else {
                outer.activity.showToast("暂无支付方式");
            }
        }

    }
}
