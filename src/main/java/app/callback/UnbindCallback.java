/*
 * Handles the reply to an unbind request made through UnbindClickListener. While the activity is
 * alive and HttpHelper accepts the reply, it shows a toast and reloads the bound cars so the list
 * reflects the change.
 */
package app.callback;

import com.lanlatro.epark.pub.nanjing.model.BaseModel10;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class UnbindCallback implements ResultCallback<HttpResponse> {
    public final UnbindClickListener owner;

    public UnbindCallback(UnbindClickListener unbindClickListener) {
        this.owner = unbindClickListener;
    }

    @Override
    public void callback(HttpResponse response) {
        if (owner.activity.isDestroy)
            return;

        if (HttpHelper.isRequestAllowed(response)) {
            // The body is parsed but not read.
            JsonUtils.fromJson(response.body, BaseModel10.class);
            owner.activity.showToast("\u89e3\u7ed1\u6210\u529f");
            owner.activity.loadBindedCars();
        }
    }
}
