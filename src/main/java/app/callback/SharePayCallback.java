/*
 * Receives the payment methods for an in-page share payment. Each ExpandsModel in the parsed
 * BaseModel1's expands list is given the result's goodsType, clientType and parkCode. The list and
 * the H5 share model then go to the activity's showSharePayDialog. A missing or empty list shows a
 * no-payment-method toast.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5SharePayModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;

import java.util.List;

/**
 * 页内支付回调
 */

public class SharePayCallback implements ResultCallback<HttpResponse> {
    /**
     * H5 share payment payload, passed as it is to the dialog.
     */
    public final H5SharePayModel model;
    /**
     * JS bridge that created this callback; its activity receives the dialog or the toast.
     */
    public final HtmlTagActivity.JsBridge outer;

    public SharePayCallback(HtmlTagActivity.JsBridge outer, H5SharePayModel model) {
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
            List<ExpandsModel> data = returnModel.getResult().getExpands();
            if (data != null && data.size() > 0) {
                for (ExpandsModel m : data
                        ) {
                    // Copied onto every entry because the order placed from the dialog reads these
                    // fields from the chosen model rather than from the result.
                    m.setGoodsType(resultBean.getGoodsType());
                    m.setClientType(resultBean.getClientType());
                    m.setParkCode(resultBean.getParkCode());
                }
                outer.activity.showSharePayDialog(data, model);
            } else {
                outer.activity.showToast("暂无支付方式");
            }

        }
    }
}
