/*
 * Handles the pay button of the shared-monthly pay dialog in HtmlTagActivity. It requires a
 * selected pay method in the activity's payAdapter. The first checked ExpandsModel decides which
 * PayModel.activityBuy form is called and which callback receives the reply.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.HtmlTagActivity;
import com.lanlatro.epark.pub.nanjing.model.ExpandsModel;
import com.lanlatro.epark.pub.nanjing.model.H5ShareMonthPayModel;
import com.lanlatro.epark.pub.nanjing.model.PayModel;

public class PayClickListener implements View.OnClickListener {
    public final H5ShareMonthPayModel model;
    public final HtmlTagActivity activity;

    public PayClickListener(HtmlTagActivity activity, H5ShareMonthPayModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // With no payAdapter, the click does nothing and the dialog stays open.
        if(activity.payAdapter!=null){

            if (activity.payAdapter.getCheckedCount(false) ==0){
                activity.showToast("请选择你要支付的方式");
                // Returning here keeps the dialog open so the user can still pick a method.
                return;
            }else{
                // Only the first checked entry is used, even if several are checked.
                ExpandsModel item  = activity.payAdapter.getCheckedModels().get(0);
                // CEB_APP uses a longer request with the title and customer id and a different
                // callback. All other clients go through ShareMonthOrderCallback.
                if (item.getPayClient().equals("CEB_APP")){
                    new PayModel(new PayCallback(this, item))
                            .activityBuy(model.getApplyLogId()+"", item.getChannelType(), item.getClientType(), model.getCommodityType(),item.getGoodsType(), item.getPayWay(), model.getTitle(),model.getCustInfoId()+"");
                }else{
                    new PayModel(new ShareMonthOrderCallback(this, item))
                            .activityBuy(model.getApplyLogId()+"", item.getChannelType(), item.getClientType(), model.getCommodityType(),item.getGoodsType(), item.getPayWay());
                }
            }

            // The dialog is closed as soon as the request is sent, before any reply. It is then
            // cleared so the activity knows it is gone.
            activity.payDialog.dismiss();
            activity.payDialog = null;
        }


    }
}
