/*
 * Fills CarDetailActivity's fields from a vehicle record. An allowed reply is parsed as
 * VehicleAuthModel, and its CarDetailModel result supplies the name, carId, idCard, carIdentifyNum
 * and engineNum values; each is set to blank text when null or empty. The licence image row is
 * shown only when an image address is present. A reply that is not allowed blanks the first three
 * fields and gives the last two an input hint.
 */
package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.CarDetailActivity;
import com.lanlatro.epark.pub.nanjing.model.VehicleAuthModel;
import com.lanlatro.epark.pub.nanjing.model.CarDetailModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

public class CarDetailCallback implements ResultCallback<HttpResponse> {

    public final CarDetailActivity activity;

    public CarDetailCallback(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // This callback has no isDestroy check, so the views are written whenever the reply
        // arrives.
        if (HttpHelper.isRequestAllowed(response)) {
            VehicleAuthModel model = JsonUtils.fromJson(response.body,
                    VehicleAuthModel.class);
            CarDetailModel modelResult = model.getResult();
            // A null result leaves every view as it was, including the image row's visibility.
            if (modelResult != null) {
                // Null and empty values both end as blank text. For example, a null name sets
                // nameText to "".
                if (StringUtils.isNullOrEmpty(modelResult.getName())) {
                    activity.nameText.setText("");
                } else {
                    activity.nameText.setText(modelResult.getName());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getCarId())) {
                    activity.carNoText.setText("");
                } else {
                    activity.carNoText.setText(modelResult.getCarId());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getIdCard())) {
                    activity.personNoText.setText("");
                } else {
                    activity.personNoText.setText(modelResult.getIdCard());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getCarIdentifyNum())) {
                    activity.carVinText.setText("");
                } else {
                    activity.carVinText.setText(modelResult.getCarIdentifyNum());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getEngineNum())) {
                    activity.engineNoText.setText("");
                } else {
                    activity.engineNoText.setText(modelResult.getEngineNum());
                }
                // Picasso loads the image into authImage without blocking, and the row is made
                // visible at once.
                if (!StringUtils.isNullOrEmpty(modelResult.getLicenseImage())) {
                    Picasso.with(activity.context).load(modelResult.getLicenseImage()).into(activity.authImage);
                    activity.imageLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.imageLayout.setVisibility(View.GONE);
                }
            }
        } else {
            activity.nameText.setText("");
            activity.carNoText.setText("");
            activity.personNoText.setText("");
            // Only the hint is set on these two fields, so any text they already show stays.
            activity.carVinText.setHint("请输入");
            activity.engineNoText.setHint("请输入");
        }
    }
}
