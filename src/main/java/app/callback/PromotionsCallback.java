/*
 * Delivers the promotions list to the promotions screen. An accepted HTTP reply is parsed, and the
 * attributes of its first data entry are passed to the activity's onDataReceived.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.YhhdActivity;
import com.lanlatro.epark.pub.nanjing.model.PromotionListModel;
import com.lanlatro.epark.pub.nanjing.model.PromotionsModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

import java.util.ArrayList;

public class PromotionsCallback implements ResultCallback<HttpResponse> {
    public final YhhdActivity activity;

    public PromotionsCallback(YhhdActivity activity){
        this.activity=activity;
    }
    @Override
    public void callback(HttpResponse httpResponse) {
        // Replies arriving after the activity is destroyed are ignored.
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(httpResponse)){
            PromotionListModel promotionListModel = JsonUtils.fromJson(httpResponse.body,PromotionListModel.class);
            // Only data index 0 is read, so an empty data list throws IndexOutOfBoundsException.
            ArrayList<PromotionsModel> promotionsModels=promotionListModel.getData().get(0).getAttributes();
            // A rejected response never reaches onDataReceived, so the screen keeps what it
            // already showed.
            activity.onDataReceived(promotionsModels);
        }
    }
}
