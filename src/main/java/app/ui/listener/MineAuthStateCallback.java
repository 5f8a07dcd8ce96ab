/*
 * Shows the user's identity-verification state on MineFragment from an auth-state response. State
 * 1 shows the verified icon, hides the verify prompt row and stores the real name in AppContext.
 * Any other state, or a failed request, shows the unverified icon and the prompt row.
 */
package app.ui.listener;

import android.view.View;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;
import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.model.AuthUserModel;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;

import app.callback.ResultCallback;

public class MineAuthStateCallback implements ResultCallback<HttpResponse> {

	private final MineFragment fragment;

	public MineAuthStateCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	public void callback(final HttpResponse httpResponse) {
		if (fragment.destroyed)
			return;
		if (HttpHelper.isRequestAllowed(httpResponse)) {
			AuthStateModel result = JsonUtils.fromJson(httpResponse.body, AuthStateModel.class);
			AuthUserModel resultBean = result.getResult();
			// With no result bean, this return skips both branches, so the views keep whatever
			// they showed before.
			if (resultBean == null || StringUtils.isNullOrEmpty(resultBean.getState() + ""))
				return;
//			Display the icons according to the state.
			if (resultBean.getState() == 1) {
				fragment.ivVerify.setBackground(fragment.activity.getDrawable(R.mipmap.auth));
				fragment.llVerify.setVisibility(View.GONE);
				// Only the verified branch updates the shared user name, so an unverified response
				// leaves the stored name as it was.
				AppContext.getInstance().setUserName(resultBean.getRealName());
			} else {
				fragment.ivVerify.setBackground(fragment.activity.getDrawable(R.mipmap.auth_not));
				fragment.llVerify.setVisibility(View.VISIBLE);
			}
		} else {
			fragment.ivVerify.setBackground(fragment.activity.getDrawable(R.mipmap.auth_not));
			fragment.llVerify.setVisibility(View.VISIBLE);
		}
	}
}
