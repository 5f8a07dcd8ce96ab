/*
 * Confirms the in-page payment dialog. A payment method must be checked in the activity's
 * payAdapter. The first checked ExpandsModel, the H5 model's commodity type and the JSON pay
 * params place an order, and the dialog is then closed and cleared. PayOrderCallback receives the
 * order result with this listener as its parent.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5PayModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;

import org.json.JSONObject;

/**
 * 页内支付promp项回调
 */

public class PayButtonClickListener implements View.OnClickListener {
    public final HtmlTagActivity activity;
    /**
     * H5 payment request; only its commodity type enters the order.
     */
    public final H5PayModel model;
    /**
     * Extra parameters passed as they are to placeOrder.
     */
    public final JSONObject payParams;

    public PayButtonClickListener(HtmlTagActivity activity, H5PayModel model, JSONObject payParams) {
        this.activity = activity;
        this.model = model;
        this.payParams = payParams;
    }

    @Override
    public void onClick(View v) {
        // With no payAdapter the click does nothing.
        if (activity.payAdapter != null) {
            // With nothing checked a toast asks the user to choose a method and the dialog stays
            // open.
            if (activity.payAdapter.getCheckedCount(false) == 0) {
                activity.showToast("请选择你要支付的方式");
                return;
            }
            // Only the first checked model is used, even when several are checked.
            ExpandsModel expandsModel = activity.payAdapter.getCheckedModels().get(0);

            PayModel request = new PayModel(new PayOrderCallback(this, expandsModel));
            request.placeOrder(expandsModel.getClientType(), expandsModel.getGoodsType(), model.getCommodityType(), expandsModel.getChannelType(), expandsModel.getPayWay(), payParams);

            // The dialog closes as soon as the request is sent, before its result arrives; the
            // field is nulled so the closed dialog is not reused.
            activity.payDialog.dismiss();
            activity.payDialog = null;
        }
    }
}
