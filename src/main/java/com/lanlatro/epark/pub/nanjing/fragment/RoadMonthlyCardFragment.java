/*
 * Lists road monthly cards as RoadMonthCardModel rows in the item_shared_monthly_card layout.
 * newInstance stores a status under "cardStatus" and onAttach reads it back. loadData asks
 * MonthCardListModel for the renew and active record list with a callback that wraps this
 * fragment; the status is not part of that request and only changes how rows are bound. For status
 * "2", a row shows the renew button and renewal notice only when its card status is "2" and its
 * month status is "3". For any other status the expiry row is shown.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.MonthCardListModel;
import com.lanlatro.epark.pub.nanjing.model.RoadMonthCardModel;

import app.ui.listener.RoadRenewClickListener;
import app.ui.listener.RoadMonthlyCardCallback;

import app.util2.StringUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

import java.util.ArrayList;

/**
 * 功能: 路内包月卡
 */
public class RoadMonthlyCardFragment extends BaseRefreshFragment<RoadMonthCardModel> {
    /**
     * Must be set through newInstance before rows are bound, because bindViewHolder calls equals
     * on it.
     */
    public String cardStatus;
    public ArrayList<RoadMonthCardModel> cardList = new ArrayList<>();

    public static Fragment newInstance(String whitelistType) {
        RoadMonthlyCardFragment fragment = new RoadMonthlyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardStatus", whitelistType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        //初始化ViewHolder
        return new CardViewHolder(inflate2(R.layout.item_shared_monthly_card));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            cardStatus = getArguments().getString("cardStatus");
        }
    }

    @Override
    public void loadData() {
        // The page size comes first and the page index second in this call.
        new MonthCardListModel(new RoadMonthlyCardCallback(this)).getRenewandActiveRecordList(pageSize, pageIndex);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object obj) {
        RoadMonthCardModel cardModel = (RoadMonthCardModel) obj;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        TextView tvParkName = (TextView) cardViewHolder.getView(R.id.tvParkName);
        Button btOption = (Button) cardViewHolder.getView(R.id.btCardRenew);
        RelativeLayout rlExpire = (RelativeLayout) cardViewHolder.getView(R.id.rlCardExpire);
        TextView tvParkExpire = (TextView) cardViewHolder.getView(R.id.tvCardExpire);
        TextView tvStartEndDate = (TextView) cardViewHolder.getView(R.id.tvStartEndDate);
        LinearLayout llStartEndDate = (LinearLayout) cardViewHolder.getView(R.id.llStartEndDate);
        TextView tvCarStartDate = (TextView) cardViewHolder.getView(R.id.tvStartDate);
        TextView tvCarEndDate = (TextView) cardViewHolder.getView(R.id.tvEndDate);
        RelativeLayout rlShareTime = (RelativeLayout) cardViewHolder.getView(R.id.rlShareTime);
        TextView tvStartEndTime = (TextView) cardViewHolder.getView(R.id.tvStartEndTime);
        LinearLayout llStartEndTime = (LinearLayout) cardViewHolder.getView(R.id.llStartEndTime);
        TextView tvCarStartTime = (TextView) cardViewHolder.getView(R.id.tvStartTime);
        TextView tvCarEndTime = (TextView) cardViewHolder.getView(R.id.tvEndTime);
        TextView csCarNo = (TextView) cardViewHolder.getView(R.id.tvCarNo);

        // Each bind first sets the single-line date and time texts visible and the split start and
        // end layouts gone, so a reused holder starts from the same state.
        tvStartEndDate.setVisibility(View.VISIBLE);
        llStartEndDate.setVisibility(View.GONE);
        tvStartEndTime.setVisibility(View.VISIBLE);
        llStartEndTime.setVisibility(View.GONE);

        if(!StringUtils.isNullOrEmpty(cardModel.getGroupName())){
            tvParkName.setText(cardModel.getGroupName());
        }else{
            tvParkName.setText("");
        }
        if(!StringUtils.isNullOrEmpty(cardModel.getCarNumber())){
            csCarNo.setText(cardModel.getCarNumber());
        }else{
            csCarNo.setText("");
        }

        if(!StringUtils.isNullOrEmpty(cardModel.getTerMofValidity())){
            tvStartEndDate.setText(cardModel.getTerMofValidity());
            if(cardModel.getTerMofValidity().contains("至")){
                // Takes the text from the first "至" to the end, and replace removes every "至". For
                // "A至B" this gives "B", then "B月卡到期", and the view shows "于B月卡到期".
                String date =  cardModel.getTerMofValidity().substring(cardModel.getTerMofValidity().indexOf("至"),cardModel.getTerMofValidity().length());
                date = date.replace("至","")+"月卡到期";
                tvParkExpire.setText("于"+date);
            }
        }else{
            tvStartEndDate.setText("");
        }

        // Status "2" is the only value whose rows can show the renew button; the row needs both
        // the card status "2" and the month status "3".
        if(cardStatus.equals("2")){

            if(!StringUtils.isNullOrEmpty(cardModel.getCardStatus())
                    &&!StringUtils.isNullOrEmpty(cardModel.getMonthStatus())
                    &&cardModel.getCardStatus().equals("2")&&cardModel.getMonthStatus().equals("3")){

                btOption.setVisibility(View.VISIBLE);
                btOption.setText("续费确认");
                rlExpire.setVisibility(View.VISIBLE);
                // This notice replaces any expiry text set from the validity period above.
                tvParkExpire.setText("您本月的停车包月即将到期，如下月还需要使用，请点击续费确认按钮，并在下月及时缴费，如未进行确认，下月默认自动注销包月");
            }else{
                btOption.setVisibility(View.GONE);
                rlExpire.setVisibility(View.GONE);
            }

            // The share time row is hidden in both branches.
            rlShareTime.setVisibility(View.GONE);
        }else {
            // Here the expiry row shows the text built from the validity period, which is set only
            // when that period contains "至".
            rlExpire.setVisibility(View.VISIBLE);
            rlShareTime.setVisibility(View.GONE);
        }

        // The listener is attached to every row, including rows where the button is hidden.
        btOption.setOnClickListener(new RoadRenewClickListener(this, cardModel));
    }

}
