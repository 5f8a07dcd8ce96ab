/*
 * Handles the reply to an owner-auth check started from MyCarListActivity for the one CarModel
 * given at construction. An allowed reply is parsed as AuthStateModel, and a null result or a
 * state that prints empty ends the handling silently. With state 1, the car's verify flag picks
 * the next page, and the parsed auth data travels to the auth page. Any other state asks the
 * activity to show its auth dialog.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MyCarListActivity;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.callback.ResultCallback;
import app.util2.JsonUtils;
import app.util2.StringUtils;

/**
 * Handles the owner-auth check for a tapped car and routes it by the car's verify flag.
 */
public class MyCarAuthCheckCallback implements ResultCallback<HttpResponse> {
    public final CarModel model;
    public final MyCarListActivity activity;

    public MyCarAuthCheckCallback(MyCarListActivity activity, CarModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void callback(HttpResponse response) {
        if (activity.isDestroy) {
            return;
        }
        // A rejected request ends silently, with no dialog and no page.
        if (HttpHelper.isRequestAllowed(response)) {
            AuthStateModel bean = JsonUtils.fromJson(response.body, AuthStateModel.class);
            AuthUserModel data = bean.getResult();
            // A missing result ends here with no message and no navigation.
            if(data==null)return;
            // Concatenating with "" turns a null state into "null", so this check only rejects
            // values that print as empty.
            if (StringUtils.isNullOrEmpty("" + data.getState())) return;
            // State 1 means the user may proceed. Any other state shows the auth dialog instead.
            if (data.getState() == 1) {

                // Flags 0 and 3 open the auth page, and flags 1 and 2 open the detail page. Other
                // values do nothing.
                if (!StringUtils.isNullOrEmpty("" + model.getIsverifyflag()) && model.getIsverifyflag() == 0) {
                    // Only this branch and the flag-3 branch pass the parsed auth data on. The
                    // detail page gets only the number and colour.
                    Navigator.openCarAuth(activity.context, model.getCarnumber(), model.getCardColor(), data);
                } else if (!StringUtils.isNullOrEmpty("" + model.getIsverifyflag()) && model.getIsverifyflag() == 1) {
                    // Flags 1 and 2 make the same call, so they behave the same.
                    Navigator.openCarDetail(activity.context, model.getCarnumber(), model.getCardColor());

                } else if (!StringUtils.isNullOrEmpty("" + model.getIsverifyflag()) && model.getIsverifyflag() == 2) {
                    Navigator.openCarDetail(activity.context, model.getCarnumber(), model.getCardColor());

                } else if (!StringUtils.isNullOrEmpty("" + model.getIsverifyflag()) && model.getIsverifyflag() == 3) {


                    Navigator.openCarAuth(activity.context, model.getCarnumber(), model.getCardColor(), data);


                }

            } else {
                // Reached for every state other than 1; for example, state 0 shows the dialog.
                activity.showAuthDialog();
            }
        }
    }
}
