/*
 * Handles the reply to a parking-fee query and fills the result list on ParkingFeeResultActivity
 * through its static accessors. An allowed reply is parsed as BaseModel10, and the attributes of
 * its first data entry are read. The status view is reset and the item list cleared before
 * anything is added. When all six fee lists are null or empty, or the request is not allowed, an
 * empty-message view is shown instead.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.activity.ParkingFeeResultActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class InParkPaymentCallback implements ResultCallback<HttpResponse> {
    public final ParkingFeeResultActivity activity;

    public InParkPaymentCallback(ParkingFeeResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse res) {
        // A reply that arrives after the activity is destroyed is dropped before any view is
        // touched.
        if (activity.isDestroy) return;

        if (HttpHelper.isRequestAllowed(res)) {
            BaseModel10.DataBean.AttributesBean entity
                    = JsonUtils.fromJson(res.body, BaseModel10.class).getData().get(0).getAttributes();
            ParkingFeeResultActivity.getStatusView(activity).reset();
            //清理原有数据
            ParkingFeeResultActivity.getResultItems(activity).clear();
            // Each of the six lists counts as empty when it is null or has size zero. A single
            // non-empty list is enough to skip the empty view and add the rows.
            if ((entity.getParkData() == null || entity.getParkData().size() == 0) &&
                    (entity.getArrears() == null || entity.getArrears().size() == 0) &&
                    (entity.getData() == null || entity.getData().size() == 0) &&
                    (entity.getFlyFeeData() == null || entity.getFlyFeeData().size() == 0) &&
                    (entity.getJiuFeeData() == null || entity.getJiuFeeData().size() == 0) &&
                    (entity.getThirdFeeData() == null || entity.getThirdFeeData().size() == 0)) {
                ParkingFeeResultActivity.getStatusView(activity).setEmptyView(View.inflate(ParkingFeeResultActivity.getResultContext(activity), R.layout.msg_empty_view, null));
                return;
            }
            // Two rows, built with 0 and 1, are added whatever the lists hold. Only these ints and
            // a flag are passed, so no reply data goes into the rows here.
            HomeModel parkFeeRow = new HomeModel(0, true);
            HomeModel arrearsRow = new HomeModel(1, true);
            ParkingFeeResultActivity.getResultItems(activity).add(parkFeeRow);
            ParkingFeeResultActivity.getResultItems(activity).add(arrearsRow);
            // The adapter is given the whole list again after the adds, so it shows exactly these
            // two rows.
            ParkingFeeResultActivity.getResultAdapter(activity).setItems(ParkingFeeResultActivity.getResultItems(activity));
        } else {
            // The failure branch inflates the same layout, but with the page context rather than
            // the result context.
            ParkingFeeResultActivity.getStatusView(activity).setEmptyView(View.inflate(ParkingFeeResultActivity.getPageContext(activity), R.layout.msg_empty_view, null));
        }
    }
}
