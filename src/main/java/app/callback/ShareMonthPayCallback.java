/*
 * Receives the payment methods available for an in-page monthly card payment. It parses a
 * BaseModel1 and copies the result's goodsType, clientType and parkCode onto every ExpandsModel in
 * its expands list. It then shows the activity's month pay dialog with that list and the H5 model
 * the callback was created with. A null or empty list shows a no-payment-method toast instead.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5ShareMonthPayModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.List;

/**
 * 页内支付回调
 */

public class ShareMonthPayCallback implements ResultCallback<HttpResponse> {
    /**
     * H5 request payload, handed unchanged to the dialog.
     */
    public final H5ShareMonthPayModel model;
    /**
     * JS bridge that created this callback; its activity is the screen being updated.
     */
    public final HtmlTagActivity.JsBridge outer;

    public ShareMonthPayCallback(HtmlTagActivity.JsBridge outer, H5ShareMonthPayModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void callback(HttpResponse result) {
        //避免网络回调时Activity已经销毁
        if (outer.activity.isDestroy) {
            return;
        }

        if (HttpHelper.isRequestAllowed(result)) {
            BaseModel1 returnModel = JsonUtils.fromJson(result.body, BaseModel1.class);
            BaseModel1.ResultBean resultBean = returnModel.getResult();
            // Same result object as resultBean, read a second time.
            List<ExpandsModel> data = returnModel.getResult().getExpands();
            if (data != null && data.size() > 0) {
                for (ExpandsModel m : data
                        ) {
                    // clientType and goodsType are among the fields PayButtonClickListener reads
                    // from a checked model when placing an order, so each entry must carry them.
                    m.setGoodsType(resultBean.getGoodsType());
                    m.setClientType(resultBean.getClientType());
                    m.setParkCode(resultBean.getParkCode());
                }
                outer.activity.showMonthPayDialog(data, model);
            } else {
                outer.activity.showToast("暂无支付方式");
            }

        }
    }
}
