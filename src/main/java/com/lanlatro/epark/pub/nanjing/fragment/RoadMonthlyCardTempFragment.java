/*
 * Shows a refreshable, paged list of road monthly-card records, one card per row, with each row's
 * layout chosen by the cardStatus argument given at creation. newInstance stores the status in the
 * arguments Bundle, and onAttach copies it into a field before any row is bound. loadData asks a
 * MonthCardListModel for one page, and the results return through a callback bound to this
 * fragment. bindViewHolder then fills each recycled row, first resetting its views and then
 * choosing which parts to show from the list status and the card's own status fields.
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

import app.ui.listener.RoadCardsLoadCallback;
import app.ui.listener.RenewDialogClickListener;

import app.util2.StringUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

import java.util.ArrayList;

public class RoadMonthlyCardTempFragment extends BaseRefreshFragment<RoadMonthCardModel> {
    /**
     * Builds the fragment with the status in its arguments Bundle under "cardStatus", so the value
     * is still there when Android recreates the fragment.
     */
    public static Fragment newInstance(String cardStatus) {
        Fragment fragment = new RoadMonthlyCardTempFragment();
        Bundle args = new Bundle();
        args.putString("cardStatus",cardStatus);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Set only from the arguments in onAttach; bindViewHolder compares it with "2" on every bind
     * and treats any other value as the second layout.
     */
    public String cardStatus;
    public ArrayList<RoadMonthCardModel> cardList = new ArrayList<>();
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the field stays null.
        if (getArguments()!=null){
            cardStatus = getArguments().getString("cardStatus");
        }
    }

    @Override
    public void loadData() {
        // The callback holds this fragment, so results go back to the list that asked; pageIndex and
        // pageSize come from the refresh base class.
        MonthCardListModel baseModel = new MonthCardListModel(new RoadCardsLoadCallback(RoadMonthlyCardTempFragment.this));
        baseModel.getRenewandActiveRecordList(pageIndex, pageSize);
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(int position) {
        // Every row uses the same layout, whatever its position.
        return new CardViewHolder(inflate2(R.layout.item_shared_monthly_card_temp));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, because the drawable is resolved through it.
        refreshLayout.setBackground(activity.getDrawable(R.color.color_ffffffff));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int i, int position, Object object) {
        final RoadMonthCardModel cardModel = (RoadMonthCardModel) object;
        CardViewHolder cardHolder = (CardViewHolder) holder;
        TextView tvParkName = (TextView) cardHolder.getView(R.id.tvParkName);
        Button btCardRenew = (Button) cardHolder.getView(R.id.btCardRenew);
        TextView tvMonthTitle = (TextView) cardHolder.getView(R.id.tvMonthTitle);

        TextView tvMonth = (TextView) cardHolder.getView(R.id.tvMonth);

        TextView tvCarNo = (TextView) cardHolder.getView(R.id.tvCarNo);

        RelativeLayout rlCardExpire = (RelativeLayout) cardHolder.getView(R.id.rlCardExpire);
        TextView tvCardExpire = (TextView) cardHolder.getView(R.id.tvCardExpire);
        LinearLayout llCardBottom = (LinearLayout) cardHolder.getView(R.id.llCardBottom);
        RelativeLayout rlStartEndDate = (RelativeLayout) cardHolder.getView(R.id.rlStartEndDate);
        TextView tvStartEndDateTitle = (TextView) cardHolder.getView(R.id.tvStartEndDateTitle);
        TextView tvStartEndDate = (TextView) cardHolder.getView(R.id.tvStartEndDate);
        LinearLayout llStartEndDate = (LinearLayout) cardHolder.getView(R.id.llStartEndDate);
        TextView tvStartDate = (TextView) cardHolder.getView(R.id.tvStartDate);
        TextView tvEndDate = (TextView) cardHolder.getView(R.id.tvEndDate);
        RelativeLayout rlCardType = (RelativeLayout) cardHolder.getView(R.id.rlCardType);
        TextView tvCardType = (TextView)cardHolder.getView(R.id.tvCardType);
        RelativeLayout rlCardCost = (RelativeLayout) cardHolder.getView(R.id.rlCardCost);
        TextView tvCardCost = (TextView)cardHolder.getView(R.id.tvCardCost);

        // Rows are recycled, so each bind sets visibility and text again for every view it
        // touches; here the single-line validity text is always used and the split start/end
        // layout is always hidden.
        tvStartEndDate.setVisibility(View.VISIBLE);
        llStartEndDate.setVisibility(View.GONE);

        tvStartEndDateTitle.setText("包月有效期");
        tvMonthTitle.setText("支付金额 (元)");
        // The grey expiry background is reapplied on every bind, so a recycled row never keeps
        // another background.
        rlCardExpire.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_expire_grey));
        // First pass by list status; the status block further down sets the renew button and
        // expiry bar again, so here only the bottom, date, type and cost rows really depend on
        // this choice.
        if (cardStatus.equals("2")){
            rlCardExpire.setVisibility(View.GONE);
            btCardRenew.setVisibility(View.VISIBLE);
            llCardBottom.setVisibility(View.VISIBLE);
            rlStartEndDate.setVisibility(View.VISIBLE);
            rlCardType.setVisibility(View.GONE);
            rlCardCost.setVisibility(View.GONE);
        }else {
            rlCardExpire.setVisibility(View.VISIBLE);
            btCardRenew.setVisibility(View.VISIBLE);
            llCardBottom.setVisibility(View.GONE);
        }

        // A null or empty field clears the text so a recycled row shows no stale value.
        if (!StringUtils.isNullOrEmpty(cardModel.getTotalPrice())){
            tvMonth.setText(cardModel.getTotalPrice());
        }else {
            tvMonth.setText("");
        }


        if (!StringUtils.isNullOrEmpty(cardModel.getGroupName())){
            tvParkName.setText(cardModel.getGroupName());
        }else {
            tvParkName.setText("");
        }

        if (!StringUtils.isNullOrEmpty(cardModel.getCarNumber())){
            // The non-empty check guarantees at least one character, so inserting at index 1 is
            // valid; for example "X1234" becomes "X·1234".
            StringBuilder carNumber = new StringBuilder(cardModel.getCarNumber());
            carNumber.insert(1,"·");
            tvCarNo.setText(carNumber.toString());
        }else {
            tvCarNo.setText("");
        }

        if(!StringUtils.isNullOrEmpty(cardModel.getTerMofValidity())){
            // Dashes become dots and the "至" separator becomes " - ", so "a-b至c-d" displays as
            // "a.b - c.d".
            String mTerMofValidity = cardModel.getTerMofValidity().replace("-",".").replace("至"," - ");
            tvStartEndDate.setText(mTerMofValidity);
            if(cardModel.getTerMofValidity().contains("至")){
                // Takes the text from the separator to the end, drops the separator and turns
                // dashes into dots, so "a-b至c-d" gives "c.d" inside the reminder. The
                // renew-confirm message below replaces this text when the row qualifies.
                tvCardExpire.setText("请于"+cardModel.getTerMofValidity().substring(cardModel.getTerMofValidity().indexOf("至"),cardModel.getTerMofValidity().length()).replace("至","").replace("-",".")+"前续费确认方可续费购买");
            }

        }else {
            tvStartEndDate.setText("");
        }

        // Final say on the button and expiry bar: in list status "2" both show only when the
        // card's cardStatus is "2" and its monthStatus is "3", and otherwise both are hidden; in
        // any other list status the button is hidden and the grey bar shown.
        if (cardStatus.equals("2")){
            if (!StringUtils.isNullOrEmpty(cardModel.getCardStatus())&&!StringUtils.isNullOrEmpty(cardModel.getMonthStatus())){
                if (cardModel.getCardStatus().equals("2")&&cardModel.getMonthStatus().equals("3")){
                    btCardRenew.setVisibility(View.VISIBLE);
                    btCardRenew.setText("续费确认");
                    rlCardExpire.setVisibility(View.VISIBLE);
                    tvCardExpire.setText("您本月的停车包月即将到期，如下月还需要使用，" +
                            "请点击续费确认按钮，并在下月及时缴费，如未进行确认，下月默认自动注销包月");
                }else {
                    btCardRenew.setVisibility(View.GONE);
                    rlCardExpire.setVisibility(View.GONE);
                }
            }else {
                btCardRenew.setVisibility(View.GONE);
                rlCardExpire.setVisibility(View.GONE);
            }

        }else {
            btCardRenew.setVisibility(View.GONE);
            rlCardExpire.setVisibility(View.VISIBLE);
            rlCardExpire.setBackground(activity.getResources().getDrawable(R.drawable.bg_card_expire_grey));
        }
        // Attached on every bind, even when the button is hidden, with this fragment and the row's
        // model.
        btCardRenew.setOnClickListener(new RenewDialogClickListener(RoadMonthlyCardTempFragment.this,cardModel));


    }
}
