/*
 * Handles the reply to the cancelled-appointment query. It returns at once when the fragment is
 * destroyed. Otherwise it parses the body into ParkVisitHistoryModel and hands a non-empty record
 * list to fragment.setData. A rejected request and an empty or missing list both take the same
 * route: a fresh msg_empty_view is inflated with the fragment's activity and set on the adapter.
 */
package app.ui.listener;

import android.view.View;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.CancelledAppointmentRecordFragment;
import com.lanlatro.epark.pub.nanjing.model.AppointmentRecordModel;
import com.lanlatro.epark.pub.nanjing.model.ParkVisitHistoryModel;

import app.callback.ResultCallback;

import java.util.ArrayList;

/**
 * Same as AppointmentRecordCallback, but for CancelledAppointmentRecordFragment and its adapter;
 * records are shown, or the empty view when the request fails or returns none.
 */
public class CancelledAppointmentRecordCallback implements ResultCallback<HttpResponse> {

	/**
	 * Supplies the destroyed flag, the adapter, the activity and setData on every reply.
	 */
	private final CancelledAppointmentRecordFragment fragment;

	public CancelledAppointmentRecordCallback(CancelledAppointmentRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void callback(final HttpResponse resp) {
		// Stops a reply for a destroyed fragment from touching the views of the detached fragment.
		if (fragment.destroyed) return;
		if (HttpHelper.isRequestAllowed(resp)) {
			// A null parse result would throw, because only the list is checked against null or
			// empty.
			ParkVisitHistoryModel result = JsonUtils.fromJson(resp.body, ParkVisitHistoryModel.class);
			ArrayList<AppointmentRecordModel> datas = result.getResult();
			if (datas != null && datas.size() > 0) {
				fragment.setData(datas);
			} else {
				// The view is inflated with a null parent, so the adapter receives a detached view
				// that it can place itself.
				fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
			}
		} else {
//			Display the EmptyView.
			fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
		}
	}
}
