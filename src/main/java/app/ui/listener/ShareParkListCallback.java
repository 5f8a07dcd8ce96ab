/*
 * Shows shared parks from a search response in ShareFragment. Results are shown only when the code
 * is 200, the message is SUCCESS and the record list is non-empty. Any other parsed outcome logs
 * the no-data message through the fragment.
 */
package app.ui.listener;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.fragment.ShareFragment;
import com.lanlatro.epark.pub.nanjing.model.ShareInfoListModel;
import com.lanlatro.epark.pub.nanjing.model.BaseParkModel;

import app.callback.ResultCallback;

import java.util.List;

public class ShareParkListCallback implements ResultCallback<HttpResponse> {

	private final ShareFragment fragment;

	public ShareParkListCallback(ShareFragment fragment) {
		this.fragment = fragment;
	}

	public void callback(final HttpResponse resp) {
		if (fragment.destroyed)
			return;
		// A failed request does nothing here: it produces neither results nor the no-data message.
		if (HttpHelper.isRequestAllowed(resp)) {
			ShareInfoListModel model = JsonUtils.fromJson(resp.body, ShareInfoListModel.class);
			if (model.getCode() == 200 && model.getMessage().equals("SUCCESS")) {
				List<BaseParkModel> parks = model.getResult().getRecords();

				if (parks != null && parks.size() > 0) {
					fragment.showSearchResults(parks);
				} else {
					fragment.logError("暂无数据");
				}
			} else {
				fragment.logError("暂无数据");
			}
		}
	}
}
