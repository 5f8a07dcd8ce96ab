/*
 * Collects the user's bought month cards into MineFragment's two lists. Every path past the
 * destroyed check then calls fragment.getRoadMonthCardData(), so that follow-up load runs whether
 * the response succeeds, fails or holds no data. The lists are only appended to here, never
 * cleared.
 */
package app.ui.listener;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.fragment.MineFragment;
import com.lanlatro.epark.pub.nanjing.model.BoughtShareMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.ShareAvaliableMonthCardYiCheDtos;
import com.lanlatro.epark.pub.nanjing.model.ShareMonthCardModel;

import app.callback.ResultCallback;

import java.util.ArrayList;

public class MineMonthCardCallback implements ResultCallback<HttpResponse> {

	private final MineFragment fragment;

	public MineMonthCardCallback(MineFragment fragment) {
		this.fragment = fragment;
	}

	public void callback(final HttpResponse resp) {
		if (fragment.destroyed)
			return;
		if (HttpHelper.isRequestAllowed(resp)) {
			BoughtShareMonthCardModel resultObj = JsonUtils.fromJson(resp.body, BoughtShareMonthCardModel.class);
			// A null result makes both lists null, which sends control to the no-data branch
			// below.
			ArrayList<ShareMonthCardModel> datas = resultObj.getResult() == null ? null : resultObj.getResult().getShareMonthCardDtos();
			ArrayList<ShareAvaliableMonthCardYiCheDtos> shareDatas = resultObj.getResult() == null ? null : resultObj.getResult()
					.getShareAvaliableMonthCardYiCheDtos();
			if (datas == null && shareDatas == null) {
//				Just the case of no data.
				fragment.getRoadMonthCardData();
			} else {
				if (datas != null && datas.size() > 0) {
					// addAll appends, so a repeated response adds the same cards again unless the
					// fragment clears its list first.
					fragment.applyShareMonthCardDtos.addAll(datas);
				}
				if (shareDatas != null && shareDatas.size() > 0) {
//					Only the cards whose status is "2".
					for (ShareAvaliableMonthCardYiCheDtos card : shareDatas) {
						// Cards with any other status are skipped. equals is called on
						// getCardstatus(), so each card's status must be non-null.
						if (card.getCardstatus().equals("2")) {
							fragment.shareAvaliableMonthCardYiCheDtos.add(card);
						}
					}
				}

				fragment.getRoadMonthCardData();
			}
		} else {
			fragment.getRoadMonthCardData();
		}
	}
}
