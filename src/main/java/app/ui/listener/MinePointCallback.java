/*
 * Shows the user's point balance on MineFragment. On success it ends the pull-to-refresh and
 * writes getPointAcct() into tvJf, and a failed request shows 0.
 */
package app.ui.listener;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;

import app.callback.ResultCallback;

public class MinePointCallback implements ResultCallback<HttpResponse> {

	private final MineFragment fragment;

	public MinePointCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	public void callback(final HttpResponse httpResponse) {
		if (fragment.destroyed)
			return;
		// The progress indicator is dismissed before the outcome check, so it closes on failure
		// too, while finishRefresh runs only on success.
		fragment.cancelProgress();
		if (HttpHelper.isRequestAllowed(httpResponse)) {
			fragment.smartrefreshlayout.finishRefresh(true);
			BaseModel1 result = JsonUtils.fromJson(httpResponse.body, BaseModel1.class);
			BaseModel1.ResultBean resultBean = result.getResult();
			if (!StringUtils.isNullOrEmpty(resultBean.getPointAcct() + "")) {
				fragment.tvJf.setText(resultBean.getPointAcct() + "");
			} else {
				fragment.tvJf.setText("0");
			}

			return;
		} else {
			fragment.tvJf.setText("0");
		}
	}
}
