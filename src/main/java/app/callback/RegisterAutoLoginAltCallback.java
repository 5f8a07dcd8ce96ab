/*
 * Handles the auto-login reply after registration. It stores the returned customer id and token in
 * AppContext, then moves the register screen on to MainActivity.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.activity.MainActivity;
import com.lanlatro.epark.pub.nanjing.activity.RegisterActivity;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;

import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class RegisterAutoLoginAltCallback implements ResultCallback<HttpResponse> {
    public final RegisterSubmitCallback parent;

    public RegisterAutoLoginAltCallback(RegisterSubmitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void callback(HttpResponse res) {
        // The activity is reached through a chain of parent and owner links, starting from the
        // RegisterSubmitCallback that created this callback.
        if (parent.parent.owner.owner.activity.isDestroy) return;
        if (HttpHelper.isRequestAllowed(res)) {
            BaseModel10 custIdModel = JsonUtils.fromJson(res.body, BaseModel10.class);
            BaseModel10.DataBean.AttributesBean attributes = custIdModel.getData().get(0).getAttributes();
            // The cust id goes into setDeviceId and the token into setAccount. Both are stored
            // before the page change, so they are already set when MainActivity opens.
            AppContext.getInstance().setDeviceId(attributes.getCustId());
            AppContext.getInstance().setAccount(attributes.getTnarToken());

            // A rejected reply leaves the user on the register screen with nothing stored.
            RegisterActivity.openTargetPage(parent.parent.owner.owner.activity, MainActivity.class);
        }

    }
}
