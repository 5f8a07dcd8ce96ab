/*
 * Handles the reply to the agreement-address request started by AgreementClickListener and opens
 * the monthly-card agreement page in an HTML view on the fragment's activity.
 */
package app.ui.listener;

import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.ParkMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.dialog.Navigator;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import app.callback.ResultCallback;

public class AgreementCallback implements ResultCallback<HttpResponse> {
    public final AgreementClickListener owner;

    public AgreementCallback(AgreementClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void callback(HttpResponse response) {
        // Replies that arrive after the fragment is marked destroyed are ignored, so no page opens
        // from a closed screen.
        if (owner.fragment.destroyed)
            return;
        if (HttpHelper.isRequestAllowed(response)) {
            UserModel.DataBean dataBean = JsonUtils.fromJson(response.body, UserModel.class).getData();
            // The page address is the reply's paravalue followed by "&name=" and the stored mobile
            // number, so paravalue must already carry a query string; the page title is fixed
            // text.
            Navigator.openHtmlTag(owner.fragment.activity, "\u505c\u8f66\u4f4d\u7ebf\u4e0a\u5305\u6708\u4f7f\u7528\u534f\u8bae", dataBean.getParavalue() + "&name=" + AppContext.getInstance().getPrefs().getMobile(), "");
        }
    }
}
