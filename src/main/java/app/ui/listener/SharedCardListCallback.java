/*
 * Builds the shared monthly card list of SharedMonthlyCardFragment from one reply that holds two
 * card lists. Both lists are read from the BaseModel1 result and filtered by the fragment's
 * expireType against each card's cardstatus. Each kept card is copied into a new
 * BaseShareAvaliableMonthCard and added to fragment.cardList. Cards from the YiChe list come first
 * with ptype 2, then cards from the other list with ptype 1, and fields a source type lacks are
 * filled with empty strings or -1. The merged list is passed to setData, or the adapter gets the
 * empty view.
 */
package app.ui.listener;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.SharedMonthlyCardFragment;
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.BaseShareAvaliableMonthCard;
import com.lanlatro.epark.pub.nanjing.model.ShareAvaliableMonthCardDtosModel;
import com.lanlatro.epark.pub.nanjing.model.ShareAvaliableMonthCardYiCheDtos;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import java.util.ArrayList;

/**
 * Keeps no state besides the fragment, so each reply is filtered by the fragment's expireType as
 * it stands when the reply arrives.
 */
public class SharedCardListCallback implements ResultCallback<HttpResponse> {

    /**
     * Fragment whose destroyed flag, expireType, cardList and adapter this callback reads and
     * writes.
     */
    public final SharedMonthlyCardFragment fragment;

    public SharedCardListCallback(SharedMonthlyCardFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Writes its outcome into fragment.cardList and the adapter instead of returning anything.
     */
    @Override
    public void callback(HttpResponse response) {

        //如果 FGT 已销毁，则不需要再加载数据
        if (fragment.destroyed) {
            return;
        }

        if (HttpHelper.isRequestAllowed(response)) {
            BaseModel1 model = JsonUtils.fromJson(response.body, BaseModel1.class);
            // A missing model or result leaves both lists null, which ends in the empty view.
            ArrayList<ShareAvaliableMonthCardDtosModel> shareAvaliableMonthCardDtos = model == null || model.getResult() == null ? null : model.getResult().getShareAvaliableMonthCardDtos();
            ArrayList<ShareAvaliableMonthCardYiCheDtos> shareAvaliableMonthCardYiCheDtos = model == null || model.getResult() == null ? null : model.getResult().getShareAvaliableMonthCardYiCheDtos();
            // Clearing before both loops makes each allowed reply rebuild the list from scratch
            // instead of appending to the previous result.
            fragment.cardList.clear();
            // Only a null model takes this branch. A model with a null result, or with two empty
            // lists, goes to the else, adds nothing, and reaches the empty view through the size
            // check at the end.
            if (model == null && shareAvaliableMonthCardYiCheDtos == null) {
                fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
            } else {
                // Cards from the ShareAvaliableMonthCardYiCheDtos list are added first, so they
                // come ahead of the other type in the merged list.
                if (shareAvaliableMonthCardYiCheDtos != null && shareAvaliableMonthCardYiCheDtos.size() > 0) {
                    // Kept cards stay in the order the reply lists them.
                    for (ShareAvaliableMonthCardYiCheDtos avaliableMonthCardModel : shareAvaliableMonthCardYiCheDtos) {
                        // expireType "1" keeps cards with cardstatus "2", and "2" keeps those with
                        // "3"; any other expireType adds no card from either list, and expireType
                        // must not be null.
                        if (fragment.expireType.equals("1")) {
                            // Each card's cardstatus must be non-null, since equals is called on
                            // it.
                            if (avaliableMonthCardModel.getCardstatus().equals("2")) {
                                // Fields the YiChe type has no value for, such as park name, car
                                // id, member id, times and dates, are set to empty strings, and
                                // month value and month number are set to -1.
                                BaseShareAvaliableMonthCard baseShareAvaliableMonthCard = new BaseShareAvaliableMonthCard();
                                baseShareAvaliableMonthCard.setParkName("");
                                baseShareAvaliableMonthCard.setCarId("");
                                baseShareAvaliableMonthCard.setParkCode("");
                                baseShareAvaliableMonthCard.setMemberId("");
                                baseShareAvaliableMonthCard.setMonthValue(-1);
                                baseShareAvaliableMonthCard.setStartTime("");
                                baseShareAvaliableMonthCard.setEndTime("");
                                baseShareAvaliableMonthCard.setStatusChangeTime("");
                                baseShareAvaliableMonthCard.setStartBuyTime("");
                                baseShareAvaliableMonthCard.setEndBuyTime("");
                                // The status is copied from the source, so every card kept here
                                // carries "2", the value the filter just checked.
                                baseShareAvaliableMonthCard.setCardstatus(avaliableMonthCardModel.getCardstatus());
                                baseShareAvaliableMonthCard.setMonthNum(-1);
                                baseShareAvaliableMonthCard.setStartDate("");
                                baseShareAvaliableMonthCard.setEndDate("");
                                // ptype 2 marks a card built from the YiChe list, and ptype 1
                                // marks the other list, so a reader of cardList can tell which
                                // list each card came from.
                                baseShareAvaliableMonthCard.setPtype(2);
                                // The fields specific to this card type, from car number to work
                                // time, are copied directly from the source card.
                                baseShareAvaliableMonthCard.setCarnumber(avaliableMonthCardModel.getCarnumber());
                                baseShareAvaliableMonthCard.setGroupname(avaliableMonthCardModel.getGroupname());
                                baseShareAvaliableMonthCard.setMonthcardid(avaliableMonthCardModel.getMonthcardid());
                                baseShareAvaliableMonthCard.setMonthstatus(avaliableMonthCardModel.getMonthstatus());
                                baseShareAvaliableMonthCard.setOrderid(avaliableMonthCardModel.getOrderid());
                                baseShareAvaliableMonthCard.setTermofvalidity(avaliableMonthCardModel.getTermofvalidity());
                                baseShareAvaliableMonthCard.setTotalprice(avaliableMonthCardModel.getTotalprice());
                                baseShareAvaliableMonthCard.setWorkTime(avaliableMonthCardModel.getWorkTime());
                                // Each kept card is a new object, so the parsed reply models are
                                // not placed in cardList themselves.
                                fragment.cardList.add(baseShareAvaliableMonthCard);
                            }
                        } else if (fragment.expireType.equals("2")) {
                            // Same copy as the block above, but for status "3" cards when
                            // expireType is "2"; the two blocks set the same fields in the same
                            // way.
                            if (avaliableMonthCardModel.getCardstatus().equals("3")) {
                                BaseShareAvaliableMonthCard baseShareAvaliableMonthCard = new BaseShareAvaliableMonthCard();
                                baseShareAvaliableMonthCard.setParkName("");
                                baseShareAvaliableMonthCard.setCarId("");
                                baseShareAvaliableMonthCard.setParkCode("");
                                baseShareAvaliableMonthCard.setMemberId("");
                                baseShareAvaliableMonthCard.setMonthValue(-1);
                                baseShareAvaliableMonthCard.setStartTime("");
                                baseShareAvaliableMonthCard.setEndTime("");
                                baseShareAvaliableMonthCard.setStatusChangeTime("");
                                baseShareAvaliableMonthCard.setStartBuyTime("");
                                baseShareAvaliableMonthCard.setEndBuyTime("");
                                baseShareAvaliableMonthCard.setCardstatus(avaliableMonthCardModel.getCardstatus());
                                baseShareAvaliableMonthCard.setMonthNum(-1);
                                baseShareAvaliableMonthCard.setStartDate("");
                                baseShareAvaliableMonthCard.setEndDate("");
                                // ptype stays 2 here too, because it depends on the source list,
                                // not on expireType.
                                baseShareAvaliableMonthCard.setPtype(2);
                                baseShareAvaliableMonthCard.setCarnumber(avaliableMonthCardModel.getCarnumber());
                                baseShareAvaliableMonthCard.setGroupname(avaliableMonthCardModel.getGroupname());
                                baseShareAvaliableMonthCard.setMonthcardid(avaliableMonthCardModel.getMonthcardid());
                                baseShareAvaliableMonthCard.setMonthstatus(avaliableMonthCardModel.getMonthstatus());
                                baseShareAvaliableMonthCard.setOrderid(avaliableMonthCardModel.getOrderid());
                                baseShareAvaliableMonthCard.setTermofvalidity(avaliableMonthCardModel.getTermofvalidity());
                                baseShareAvaliableMonthCard.setTotalprice(avaliableMonthCardModel.getTotalprice());
                                baseShareAvaliableMonthCard.setWorkTime(avaliableMonthCardModel.getWorkTime());
                                fragment.cardList.add(baseShareAvaliableMonthCard);
                            }
                        }
                    }
                }
                // Cards of the ShareAvaliableMonthCardDtosModel type are appended after the YiChe
                // ones, using the same expireType-to-cardstatus rule.
                if (shareAvaliableMonthCardDtos != null && shareAvaliableMonthCardDtos.size() > 0) {
                    for (ShareAvaliableMonthCardDtosModel monthCardModel : shareAvaliableMonthCardDtos) {
                        if (fragment.expireType.equals("1")) {
                            if (monthCardModel.getCardstatus().equals("2")) {
                                // This type carries park, member, time and date fields, so those
                                // are copied over, while the YiChe-only fields from car number to
                                // work time become empty strings.
                                BaseShareAvaliableMonthCard baseShareAvaliableMonthCard = new BaseShareAvaliableMonthCard();
                                baseShareAvaliableMonthCard.setParkName(monthCardModel.getParkName());
                                baseShareAvaliableMonthCard.setCarId(monthCardModel.getCarId());
                                baseShareAvaliableMonthCard.setParkCode(monthCardModel.getParkCode());
                                baseShareAvaliableMonthCard.setMemberId(monthCardModel.getMemberId());
                                // Month value and month number come from the source card here,
                                // instead of the -1 used for YiChe cards.
                                baseShareAvaliableMonthCard.setMonthValue(monthCardModel.getMonthValue());
                                baseShareAvaliableMonthCard.setStartTime(monthCardModel.getStartTime());
                                baseShareAvaliableMonthCard.setEndTime(monthCardModel.getEndTime());
                                baseShareAvaliableMonthCard.setStatusChangeTime(monthCardModel.getStatusChangeTime());
                                baseShareAvaliableMonthCard.setStartBuyTime(monthCardModel.getStartBuyTime());
                                baseShareAvaliableMonthCard.setEndBuyTime(monthCardModel.getEndBuyTime());
                                baseShareAvaliableMonthCard.setCardstatus(monthCardModel.getCardstatus());
                                baseShareAvaliableMonthCard.setMonthNum(monthCardModel.getMonthNum());
                                baseShareAvaliableMonthCard.setStartDate(monthCardModel.getStartDate());
                                baseShareAvaliableMonthCard.setEndDate(monthCardModel.getEndDate());
                                // ptype 1 marks a card from this list.
                                baseShareAvaliableMonthCard.setPtype(1);
                                baseShareAvaliableMonthCard.setCarnumber("");
                                baseShareAvaliableMonthCard.setGroupname("");
                                baseShareAvaliableMonthCard.setMonthcardid("");
                                baseShareAvaliableMonthCard.setMonthstatus("");
                                baseShareAvaliableMonthCard.setOrderid("");
                                baseShareAvaliableMonthCard.setTermofvalidity("");
                                baseShareAvaliableMonthCard.setTotalprice("");
                                baseShareAvaliableMonthCard.setWorkTime("");
                                fragment.cardList.add(baseShareAvaliableMonthCard);
                            }
                        } else if (fragment.expireType.equals("2")) {
                            // Copy for status "3" cards when expireType is "2", field for field
                            // the same as the block above it.
                            if (monthCardModel.getCardstatus().equals("3")) {
                                BaseShareAvaliableMonthCard baseShareAvaliableMonthCard = new BaseShareAvaliableMonthCard();
                                baseShareAvaliableMonthCard.setParkName(monthCardModel.getParkName());
                                baseShareAvaliableMonthCard.setCarId(monthCardModel.getCarId());
                                baseShareAvaliableMonthCard.setParkCode(monthCardModel.getParkCode());
                                baseShareAvaliableMonthCard.setMemberId(monthCardModel.getMemberId());
                                baseShareAvaliableMonthCard.setMonthValue(monthCardModel.getMonthValue());
                                baseShareAvaliableMonthCard.setStartTime(monthCardModel.getStartTime());
                                baseShareAvaliableMonthCard.setEndTime(monthCardModel.getEndTime());
                                baseShareAvaliableMonthCard.setStatusChangeTime(monthCardModel.getStatusChangeTime());
                                baseShareAvaliableMonthCard.setStartBuyTime(monthCardModel.getStartBuyTime());
                                baseShareAvaliableMonthCard.setEndBuyTime(monthCardModel.getEndBuyTime());
                                baseShareAvaliableMonthCard.setCardstatus(monthCardModel.getCardstatus());
                                baseShareAvaliableMonthCard.setMonthNum(monthCardModel.getMonthNum());
                                baseShareAvaliableMonthCard.setStartDate(monthCardModel.getStartDate());
                                baseShareAvaliableMonthCard.setEndDate(monthCardModel.getEndDate());
                                baseShareAvaliableMonthCard.setPtype(1);
                                baseShareAvaliableMonthCard.setCarnumber("");
                                baseShareAvaliableMonthCard.setGroupname("");
                                baseShareAvaliableMonthCard.setMonthcardid("");
                                baseShareAvaliableMonthCard.setMonthstatus("");
                                baseShareAvaliableMonthCard.setOrderid("");
                                baseShareAvaliableMonthCard.setTermofvalidity("");
                                baseShareAvaliableMonthCard.setTotalprice("");
                                baseShareAvaliableMonthCard.setWorkTime("");
                                fragment.cardList.add(baseShareAvaliableMonthCard);
                            }
                        }
                    }
                }
                //合并集合 展示数据
                if (fragment.cardList != null && fragment.cardList.size() > 0) {
                    // For example, with expireType "1", a YiChe list with statuses "2" and "3",
                    // and another list with one "2", cardList holds two cards: first the YiChe
                    // card with ptype 2, then the other card with ptype 1.
                    fragment.setData(fragment.cardList);
                } else {
                    // Reached when the filters keep no card, for example when expireType is "1"
                    // and every card in both lists has status "3".
                    fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
                }
            }
        } else {
            // A rejected reply sets the empty view without clearing cardList, so earlier cards
            // stay in that list.
            fragment.adapter.setEmptyView(View.inflate(fragment.activity, R.layout.msg_empty_view, null));
        }
    }
}
