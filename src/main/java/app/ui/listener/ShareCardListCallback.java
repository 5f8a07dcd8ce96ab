/*
 * Turns the shared-month-card list response into a single list of BaseShareMonthCard rows for the
 * fragment's adapter. ShareAvaliableMonthCardYiCheDtos entries are filtered by the fragment's
 * expireType and added first, then every regular card is added. Each row fills the other kind's
 * fields with placeholders and records its kind in ptype. The rows replace the contents of the
 * fragment's cardList, which is handed to setData; if nothing was added, the adapter shows the
 * empty view.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardTempFragment;
import com.lanlatro.epark.pub.nanjing.model.BoughtShareMonthCardModel;
import com.lanlatro.epark.pub.nanjing.model.BaseShareMonthCard;
import com.lanlatro.epark.pub.nanjing.model.ShareAvaliableMonthCardYiCheDtos;
import com.lanlatro.epark.pub.nanjing.model.ShareMonthCardModel;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

/**
 * Holds the fragment from request to response; this callback reads or changes the fragment's
 * destroyed flag, cardList, expireType and adapter.
 */
public class ShareCardListCallback implements ResultCallback<HttpResponse> {
    public final SharedMonthlyCardTempFragment fragment;

    public ShareCardListCallback(SharedMonthlyCardTempFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callback(HttpResponse response) {
        // A response that arrives after the fragment is destroyed is dropped, so the views and
        // lists of a closed screen are not touched.
        if (fragment.destroyed) {
            return;
        }
        if (HttpHelper.isRequestAllowed(response)) {
            // The parsed object is null-checked below before its result is read.
            BoughtShareMonthCardModel baseRespShCardModel =
                    JsonUtils.fromJson(response.body, BoughtShareMonthCardModel.class);
            // The card lists are read only when the body and its result are present.
            ArrayList<ShareMonthCardModel> lists = null;
            ArrayList<ShareAvaliableMonthCardYiCheDtos> yiCheDtoses = null;
            // If the body parses but its result is null, both lists stay null and control reaches
            // the final empty-view check with an empty cardList.
            if (baseRespShCardModel != null && baseRespShCardModel.getResult() != null) {
                lists = baseRespShCardModel.getResult().getShareMonthCardDtos();
                yiCheDtoses = baseRespShCardModel.getResult().getShareAvaliableMonthCardYiCheDtos();
            }
            // yiCheDtoses can be non-null only when the body is non-null, so this test is true
            // exactly when parsing gave null; a body with a null result goes to the else branch
            // instead.
            if (baseRespShCardModel == null && yiCheDtoses == null) {
                fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            } else {
                // Clearing first means a repeated response replaces the rows instead of appending
                // to them.
                fragment.cardList.clear();
                // A missing or empty third-party list adds nothing here, and the regular list is
                // still processed below.
                if (yiCheDtoses != null && yiCheDtoses.size() > 0) {
                    for (ShareAvaliableMonthCardYiCheDtos yimonthcard : yiCheDtoses) {
                        // expireType selects which third-party cards are kept: "1" keeps
                        // cardstatus "2", "2" keeps cardstatus "3", and any other expireType keeps
                        // none. For example, with expireType "1" and third-party statuses "2",
                        // "3", "2", two rows are added.
                        if (fragment.expireType.equals("1")) {
                            if (yimonthcard.getCardstatus().equals("2")) {
                                // Fields belonging to regular cards get placeholders: empty
                                // strings for text, -1 for counts and ids, and 0.0 for amounts.
                                BaseShareMonthCard baseShareMonthCard_yi = new BaseShareMonthCard();
                                baseShareMonthCard_yi.setParkCode("");
                                baseShareMonthCard_yi.setRegionCode("");
                                baseShareMonthCard_yi.setParkName("");
                                baseShareMonthCard_yi.setCarId("");
                                baseShareMonthCard_yi.setMonthPayWay(-1);
                                baseShareMonthCard_yi.setMonthNum(-1);
                                baseShareMonthCard_yi.setPrice(0.0);
                                baseShareMonthCard_yi.setOnceCouponAmount(0.0);
                                baseShareMonthCard_yi.setBuyStartTime("");
                                baseShareMonthCard_yi.setBuyEndTime("");
                                baseShareMonthCard_yi.setMemberId(-1);
                                baseShareMonthCard_yi.setLogId(-1);
                                baseShareMonthCard_yi.setExpandId(-1);
                                baseShareMonthCard_yi.setActivityId(-1);
                                baseShareMonthCard_yi.setStartDate("");
                                baseShareMonthCard_yi.setEndDate("");
                                baseShareMonthCard_yi.setLeftMonthNum(-1);
                                baseShareMonthCard_yi.setMobile("");
                                baseShareMonthCard_yi.setName("");
                                baseShareMonthCard_yi.setRebuyCycleLimit(-1);
                                baseShareMonthCard_yi.setRebuyDayLimit(-1);
                                // ptype 2 marks a third-party row; regular rows get ptype 1
                                // further down.
                                baseShareMonthCard_yi.setPtype(2);
                                // Only the next nine fields carry data copied from the third-party
                                // entry.
                                baseShareMonthCard_yi.setCardstatus(yimonthcard.getCardstatus());
                                baseShareMonthCard_yi.setCarnumber(yimonthcard.getCarnumber());
                                baseShareMonthCard_yi.setGroupname(yimonthcard.getGroupname());
                                baseShareMonthCard_yi.setMonthcardid(yimonthcard.getMonthcardid());
                                baseShareMonthCard_yi.setMonthstatus(yimonthcard.getMonthstatus());
                                baseShareMonthCard_yi.setOrderid(yimonthcard.getOrderid());
                                baseShareMonthCard_yi.setTermofvalidity(yimonthcard.getTermofvalidity());
                                baseShareMonthCard_yi.setTotalprice(yimonthcard.getTotalprice());
                                baseShareMonthCard_yi.setWorkTime(yimonthcard.getWorkTime());
                                fragment.cardList.add(baseShareMonthCard_yi);
                            }
                        } else if (fragment.expireType.equals("2")) {
                            // Same mapping as the expireType "1" branch, differing only in the
                            // accepted cardstatus, so a change to one copy has to be made in the
                            // other as well.
                            if (yimonthcard.getCardstatus().equals("3")) {
                                BaseShareMonthCard baseShareMonthCard_yi = new BaseShareMonthCard();
                                baseShareMonthCard_yi.setParkCode("");
                                baseShareMonthCard_yi.setRegionCode("");
                                baseShareMonthCard_yi.setParkName("");
                                baseShareMonthCard_yi.setCarId("");
                                baseShareMonthCard_yi.setMonthPayWay(-1);
                                baseShareMonthCard_yi.setMonthNum(-1);
                                baseShareMonthCard_yi.setPrice(0.0);
                                baseShareMonthCard_yi.setOnceCouponAmount(0.0);
                                baseShareMonthCard_yi.setBuyStartTime("");
                                baseShareMonthCard_yi.setBuyEndTime("");
                                baseShareMonthCard_yi.setMemberId(-1);
                                baseShareMonthCard_yi.setLogId(-1);
                                baseShareMonthCard_yi.setExpandId(-1);
                                baseShareMonthCard_yi.setActivityId(-1);
                                baseShareMonthCard_yi.setStartDate("");
                                baseShareMonthCard_yi.setEndDate("");
                                baseShareMonthCard_yi.setLeftMonthNum(-1);
                                baseShareMonthCard_yi.setMobile("");
                                baseShareMonthCard_yi.setName("");
                                baseShareMonthCard_yi.setRebuyCycleLimit(-1);
                                baseShareMonthCard_yi.setRebuyDayLimit(-1);
                                baseShareMonthCard_yi.setPtype(2);
                                baseShareMonthCard_yi.setCardstatus(yimonthcard.getCardstatus());
                                baseShareMonthCard_yi.setCarnumber(yimonthcard.getCarnumber());
                                baseShareMonthCard_yi.setGroupname(yimonthcard.getGroupname());
                                baseShareMonthCard_yi.setMonthcardid(yimonthcard.getMonthcardid());
                                baseShareMonthCard_yi.setMonthstatus(yimonthcard.getMonthstatus());
                                baseShareMonthCard_yi.setOrderid(yimonthcard.getOrderid());
                                baseShareMonthCard_yi.setTermofvalidity(yimonthcard.getTermofvalidity());
                                baseShareMonthCard_yi.setTotalprice(yimonthcard.getTotalprice());
                                baseShareMonthCard_yi.setWorkTime(yimonthcard.getWorkTime());
                                fragment.cardList.add(baseShareMonthCard_yi);
                            }
                        }

                    }
                }

                // Every regular card is added; expireType does not filter this list.
                if (lists != null && lists.size() > 0) {
                    for (ShareMonthCardModel shareMonthCard : lists) {
                        BaseShareMonthCard baseShareMonthCard = new BaseShareMonthCard();
                        baseShareMonthCard.setParkCode(shareMonthCard.getParkCode());
                        baseShareMonthCard.setRegionCode(shareMonthCard.getRegionCode());
                        baseShareMonthCard.setParkName(shareMonthCard.getParkName());
                        baseShareMonthCard.setCarId(shareMonthCard.getCarId());
                        baseShareMonthCard.setMonthPayWay(shareMonthCard.getMonthPayWay());
                        baseShareMonthCard.setMonthNum(shareMonthCard.getMonthNum());
                        baseShareMonthCard.setPrice(shareMonthCard.getPrice());
                        baseShareMonthCard.setOnceCouponAmount(shareMonthCard.getOnceCouponAmount());
                        baseShareMonthCard.setBuyStartTime(shareMonthCard.getBuyStartTime());
                        baseShareMonthCard.setBuyEndTime(shareMonthCard.getBuyEndTime());
                        baseShareMonthCard.setMemberId(shareMonthCard.getMemberId());
                        baseShareMonthCard.setLogId(shareMonthCard.getLogId());
                        baseShareMonthCard.setExpandId(shareMonthCard.getExpandId());
                        baseShareMonthCard.setActivityId(shareMonthCard.getActivityId());
                        baseShareMonthCard.setStartDate(shareMonthCard.getStartDate());
                        baseShareMonthCard.setEndDate(shareMonthCard.getEndDate());
                        baseShareMonthCard.setLeftMonthNum(shareMonthCard.getLeftMonthNum());
                        baseShareMonthCard.setMobile(shareMonthCard.getMobile());
                        baseShareMonthCard.setName(shareMonthCard.getName());
                        baseShareMonthCard.setRebuyCycleLimit(shareMonthCard.getRebuyCycleLimit());
                        baseShareMonthCard.setRebuyDayLimit(shareMonthCard.getRebuyDayLimit());
                        // ptype 1 marks a regular row, and the nine third-party fields are set to
                        // empty strings rather than left null.
                        baseShareMonthCard.setPtype(1);
                        baseShareMonthCard.setCardstatus("");
                        baseShareMonthCard.setCarnumber("");
                        baseShareMonthCard.setGroupname("");
                        baseShareMonthCard.setMonthcardid("");
                        baseShareMonthCard.setMonthstatus("");
                        baseShareMonthCard.setOrderid("");
                        baseShareMonthCard.setTermofvalidity("");
                        baseShareMonthCard.setTotalprice("");
                        baseShareMonthCard.setWorkTime("");
                        // Third-party cards come before regular ones in the list.
                        fragment.cardList.add(baseShareMonthCard);
                    }
                }

                // Example: expireType "1", third-party statuses "2", "3", "2" and two regular
                // cards give four rows (two third-party, then two regular) passed to setData. With
                // expireType "2", the same third-party entries give only the single status "3"
                // row, followed by the two regular ones.
                if (fragment.cardList != null && fragment.cardList.size() > 0) {
                    fragment.setData(fragment.cardList);
                } else {
                    // Reached when the response parsed but no row was added, including when every
                    // card was a third-party one whose status did not match expireType.
                    fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
                }
            }
        } else {
            // Like the null-body case, a refused response shows the empty view without clearing
            // cardList.
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        }
    }
}
