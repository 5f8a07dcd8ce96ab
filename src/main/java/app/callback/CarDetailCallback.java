package app.callback;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.activity.CarDetailActivity;
import com.lanlatro.epark.pub.nanjing.model.BaseModel9;
import com.lanlatro.epark.pub.nanjing.model.CarDetailModel;
import com.squareup.picasso.Picasso;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;
import app.util2.StringUtils;

import app.callback.ResultCallback;

/**
 * Fills the car detail fields from the reply.
 */
public class CarDetailCallback implements ResultCallback<HttpResponse> {

    public final CarDetailActivity activity;

    public CarDetailCallback(CarDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(HttpResponse response) {
        // There is no isDestroy check here, so views are written even after the activity is gone.
        if (HttpHelper.isRequestAllowed(response)) {
            BaseModel9 model = JsonUtils.fromJson(response.body,
                    BaseModel9.class);
            CarDetailModel modelResult = model.getResult();
            if (modelResult != null) {
                // Null or empty values become "" so stale text is cleared.
                if (StringUtils.isNullOrEmpty(modelResult.getName())) {
                    CarDetailActivity.getNameText(activity).setText("");
                } else {
                    CarDetailActivity.getNameText(activity).setText(modelResult.getName());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getCarId())) {
                    CarDetailActivity.getCarNoText(activity).setText("");
                } else {
                    CarDetailActivity.getCarNoText(activity).setText(modelResult.getCarId());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getIdCard())) {
                    CarDetailActivity.getPersonNoText(activity).setText("");
                } else {
                    CarDetailActivity.getPersonNoText(activity).setText(modelResult.getIdCard());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getCarIdentifyNum())) {
                    CarDetailActivity.getCarVinText(activity).setText("");
                } else {
                    CarDetailActivity.getCarVinText(activity).setText(modelResult.getCarIdentifyNum());
                }
                if (StringUtils.isNullOrEmpty(modelResult.getEngineNum())) {
                    CarDetailActivity.getEngineNoText(activity).setText("");
                } else {
                    CarDetailActivity.getEngineNoText(activity).setText(modelResult.getEngineNum());
                }
                // The image area shows only when a licence image address exists; otherwise it is
                // hidden.
                if (!StringUtils.isNullOrEmpty(modelResult.getLicenseImage())) {
                    Picasso.with(CarDetailActivity.getHostContext(activity)).load(modelResult.getLicenseImage()).into(CarDetailActivity.getAuthImageView(activity));
                    CarDetailActivity.getImageLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    CarDetailActivity.getImageLayout(activity).setVisibility(View.GONE);
                }
            }
        } else {
            CarDetailActivity.getNameText(activity).setText("");
            CarDetailActivity.getCarNoText(activity).setText("");
            CarDetailActivity.getPersonNoText(activity).setText("");
            CarDetailActivity.getCarVinText(activity).setHint("请输入");
            CarDetailActivity.getEngineNoText(activity).setHint("请输入");
        }
    }
}
