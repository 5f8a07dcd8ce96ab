/*
 * Lists the shared monthly cards the user has bought, loaded in a single request with load-more
 * turned off, and lays out each row by the card's ptype and the expireType argument. newInstance
 * stores expireType and cardStatus in the arguments Bundle, and onAttach copies them into fields.
 * loadData passes expireType to BaseModel1.queryAlreadyBuyMonthCard with a callback bound to this
 * fragment, and bindViewHolder fills each row. Rows with ptype 1 show split start/end dates and
 * times. Rows with ptype 2 show the combined strings as given and may offer renew-confirm. Any
 * other ptype leaves the row's views untouched.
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
import com.lanlatro.epark.pub.nanjing.model.BaseModel1;
import com.lanlatro.epark.pub.nanjing.model.BaseShareAvaliableMonthCard;

import app.ui.listener.SharedCardListCallback;
import app.ui.listener.RenewMonthCardClick;

import app.util2.StringUtils;
import app.date.DateUtils;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

import java.util.ArrayList;

public class SharedMonthlyCardFragment extends BaseRefreshFragment<BaseShareAvaliableMonthCard> {
    /**
     * "1" selects the share-time layout; any other value selects the expiry layout. bindViewHolder
     * calls equals on it, so it must be set before rows bind.
     */
    public String expireType;
    /**
     * Read from the arguments under the lowercase key "cardstatus", which must match in both
     * newInstance and onAttach.
     */
    public String cardStatus;

    public static Fragment newInstance(String expireType,String cardStatus) {
        Fragment fragment = new SharedMonthlyCardFragment();
        Bundle args = new Bundle();
        args.putString("expireType",expireType);
        // The key is lowercase, unlike the field name; onAttach reads the same spelling.
        args.putString("cardstatus",cardStatus);
        fragment.setArguments(args);


        return fragment;
    }
    public ArrayList<BaseShareAvaliableMonthCard> cardList = new ArrayList<>();


    @Override
    public void loadData() {
        // The whole list comes from one request keyed only by expireType, with no page index.
        BaseModel1 baseModel = new BaseModel1(new SharedCardListCallback(SharedMonthlyCardFragment.this));
        baseModel.queryAlreadyBuyMonthCard(expireType);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int position) {
        return new CardViewHolder(inflate2(R.layout.item_shared_monthly_card));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Load-more is switched off because loadData asks for no pages.
        refreshLayout.setLoadMoreEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments both fields stay null.
        if (getArguments()!=null){
            expireType = getArguments().getString("expireType");
            cardStatus = getArguments().getString("cardstatus");
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int i, int position, Object object) {
        final BaseShareAvaliableMonthCard cardModel = (BaseShareAvaliableMonthCard) object;
        CardViewHolder cardHolder = (CardViewHolder) holder;
        TextView tvParkName = (TextView) cardHolder.getView(R.id.tvParkName);
        Button btCardRenew = (Button) cardHolder.getView(R.id.btCardRenew);

        RelativeLayout rlCardExpire = (RelativeLayout) cardHolder.getView(R.id.rlCardExpire);
        TextView tvCardExpire = (TextView) cardHolder.getView(R.id.tvCardExpire);

        TextView tvStartEndDate = (TextView) cardHolder.getView(R.id.tvStartEndDate);
        LinearLayout llStartEndDate = (LinearLayout) cardHolder.getView(R.id.llStartEndDate);
        TextView tvStartDate = (TextView) cardHolder.getView(R.id.tvStartDate);
        TextView tvEndDate = (TextView) cardHolder.getView(R.id.tvEndDate);

        RelativeLayout rlShareTime = (RelativeLayout) cardHolder.getView(R.id.rlShareTime);
        TextView tvStartEndTime = (TextView) cardHolder.getView(R.id.tvStartEndTime);
        LinearLayout llStartEndTime = (LinearLayout) cardHolder.getView(R.id.llStartEndTime);
        TextView tvStartTime = (TextView) cardHolder.getView(R.id.tvStartTime);
        TextView tvEndTime = (TextView) cardHolder.getView(R.id.tvEndTime);

        TextView tvCarNo = (TextView) cardHolder.getView(R.id.tvCarNo);

        // ptype 1 rows never show the renew button and get no click listener.
        if (cardModel.getPtype() == 1){
            // For ptype 1 the button is hidden and gets no listener.
            btCardRenew.setVisibility(View.GONE);
            // In expireType "1" the share-time row replaces the expiry bar; otherwise the bar
            // shows the end date passed through DateUtils.convertCompactDate with the pattern
            // yyyy-MM-dd.
            if (expireType.equals("1")){
                rlCardExpire.setVisibility(View.GONE);
                rlShareTime.setVisibility(View.VISIBLE);
            }else {
                rlCardExpire.setVisibility(View.VISIBLE);
                rlShareTime.setVisibility(View.GONE);
                if (!StringUtils.isNullOrEmpty(cardModel.getEndDate())){
                    tvCardExpire.setText("于"+DateUtils.convertCompactDate(cardModel.getEndDate(), "yyyy-MM-dd")+"月卡到期");
                }else {
                    tvCardExpire.setText("");
                }
            }

            // ptype 1 uses the split layouts for both dates and times and hides the single-line
            // texts.
            tvStartEndDate.setVisibility(View.GONE);
            llStartEndDate.setVisibility(View.VISIBLE);

            tvStartEndTime.setVisibility(View.GONE);
            llStartEndTime.setVisibility(View.VISIBLE);

            // A null or empty field clears the text so a recycled row shows no stale value.
            if (!StringUtils.isNullOrEmpty(cardModel.getParkName())){
                tvParkName.setText(cardModel.getParkName());
            }else {
                tvParkName.setText("");
            }

            if (!StringUtils.isNullOrEmpty(cardModel.getCarId())){
                // The car id is shown as given, with no dot inserted as in the road card list.
                tvCarNo.setText(cardModel.getCarId());
            }else {
                tvCarNo.setText("");
            }

            if(!StringUtils.isNullOrEmpty(cardModel.getStartDate())){
                tvStartDate.setText(DateUtils.convertCompactDate(cardModel.getStartDate(), "yyyy-MM-dd"));
            }else {
                tvStartDate.setText("");
            }
            if (!StringUtils.isNullOrEmpty(cardModel.getEndDate())){
                tvEndDate.setText(DateUtils.convertCompactDate(cardModel.getEndDate(), "yyyy-MM-dd"));
            }else {
                tvEndDate.setText("");
            }
            // Start and end times are formatted through DateUtils.convertTimeFormat with the
            // pattern HH:mm.
            if (!StringUtils.isNullOrEmpty(cardModel.getStartTime())){
                tvStartTime.setText(DateUtils.convertTimeFormat(cardModel.getStartTime(), "HH:mm"));
            }else {
                tvStartTime.setText("");
            }
            if (!StringUtils.isNullOrEmpty(cardModel.getEndTime())){
                tvEndTime.setText(DateUtils.convertTimeFormat(cardModel.getEndTime(), "HH:mm"));
            }else {
                tvEndTime.setText("");
            }

        }else if(cardModel.getPtype() == 2){
            // ptype 2 shows the single-line date and time texts and hides the split layouts.
            tvStartEndDate.setVisibility(View.VISIBLE);
            llStartEndDate.setVisibility(View.GONE);
            tvStartEndTime.setVisibility(View.VISIBLE);
            llStartEndTime.setVisibility(View.GONE);
            if (!StringUtils.isNullOrEmpty(cardModel.getGroupname())){
                tvParkName.setText(cardModel.getGroupname());
            }else {
                tvParkName.setText("");
            }

            if (!StringUtils.isNullOrEmpty(cardModel.getCarnumber())){
                tvCarNo.setText(cardModel.getCarnumber());
            }else {
                tvCarNo.setText("");
            }

            if(!StringUtils.isNullOrEmpty(cardModel.getTermofvalidity())){
                tvStartEndDate.setText(cardModel.getTermofvalidity());
                // Takes the text after the separator as the expiry date; unlike the road card
                // list, the dashes are kept, so "a-b至c-d" gives "c-d".
                if(cardModel.getTermofvalidity().contains("至")){
                    tvCardExpire.setText("于"+cardModel.getTermofvalidity().substring(cardModel.getTermofvalidity().indexOf("至"),cardModel.getTermofvalidity().length()).replace("至","")+"月卡到期");
                }
            }else {
                tvStartEndDate.setText("");
            }

            // The work-time text is shown as given.
            if(!StringUtils.isNullOrEmpty(cardModel.getWorkTime())){
                tvStartEndTime.setText(cardModel.getWorkTime());
            }else {
                tvStartEndTime.setText("");
            }

            // In expireType "1" the button and expiry bar show only when the card's status is "2"
            // and its month status is "3", and the share-time row is always shown; otherwise the
            // expiry bar is shown and the share-time row hidden.
            if (expireType.equals("1")){
                if (!StringUtils.isNullOrEmpty(cardModel.getCardstatus())&&!StringUtils.isNullOrEmpty(cardModel.getMonthstatus())){
                    if (cardModel.getCardstatus().equals("2")&&cardModel.getMonthstatus().equals("3")){
                        btCardRenew.setVisibility(View.VISIBLE);
                        btCardRenew.setText("续费确认");
                        rlCardExpire.setVisibility(View.VISIBLE);
                        tvCardExpire.setText("您本月的共享包月即将到期，如下月还需要使用，" +
                                "请点击续费确认按钮，并在下月及时缴费，如未进行确认，下月默认自动注销包月");
                    }else {
                        btCardRenew.setVisibility(View.GONE);
                        rlCardExpire.setVisibility(View.GONE);
                    }
                }else {
                    btCardRenew.setVisibility(View.GONE);
                    rlCardExpire.setVisibility(View.GONE);
                }
                rlShareTime.setVisibility(View.VISIBLE);
            }else {
                rlCardExpire.setVisibility(View.VISIBLE);
                rlShareTime.setVisibility(View.GONE);
            }


            // Only ptype 2 rows get this listener, which receives this fragment and the row's
            // card.
            btCardRenew.setOnClickListener(new RenewMonthCardClick(SharedMonthlyCardFragment.this,cardModel));
        }

    }



}
