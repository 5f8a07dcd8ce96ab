/*
 * Receives the agreement-address reply started by SharedAgreementClickListener. If the reply is
 * allowed, it opens the address as an HTML page titled with the online monthly parking agreement,
 * adding the user's real name as a name parameter.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.callback.ResultCallback;
import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

public class SharedAgreementCallback implements ResultCallback<HttpResponse> {
    public final SharedAgreementClickListener holder;

    public SharedAgreementCallback(SharedAgreementClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        // Once the fragment is destroyed, the reply is ignored and nothing opens.
        if (holder.fragment.destroyed) return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel.DataBean dataBean = JsonUtils.fromJson(response.body, UserModel.class).getData();
            // The name is joined with "&", so an address ending in "?id=1" becomes "?id=1&name="
            // followed by the real name.
            Navigator.openHtmlTag(holder.fragment.activity, "停车位线上包月使用协议", dataBean.getParavalue() + "&name=" + AppContext.getInstance().getPrefs().getRealName(), "");
        }
    }
}
