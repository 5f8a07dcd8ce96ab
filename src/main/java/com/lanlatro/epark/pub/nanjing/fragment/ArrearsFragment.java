/*
 * Shows the driver's unpaid parking orders as a refreshable list of cards, and keeps a three-way
 * radio choice in selectedType. loadData hands ArrearsOrderListModel a new ArrearsCallback that
 * holds this fragment. The base refresh fragment then calls createViewHolder and bindViewHolder
 * for each ArrearsModel row. Each card's pay and detail buttons get listeners that hold this
 * fragment and the row's model, so they can use its public views, popup, dialog and selection.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;

import app.ui.listener.ArrearsCallback;
import app.ui.listener.ArrearsDetailPopupListener;
import app.ui.listener.ArrearsPayButtonListener;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.grid.dialog.BottomPopup;
import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

public class ArrearsFragment extends BaseRefreshFragment<ArrearsModel> {
    public Button payButton;
    public ImageView radioOne,radioTwo,radioThree;
    public RelativeLayout rowOne,rowTwo,rowThree;
    /**
     * Starts at 1; values 1 to 3 match radioOne to radioThree.
     */
    public int selectedType =1;

    /**
     * Read from the arguments bundle in onAttach; stays null when the fragment was given no
     * arguments.
     */
    public String visitState;
    public BottomPopup bottomPopup;
    public AlertDialog alertDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments() != null) {
            visitState = getArguments().getString("visitState");
        }
    }

    @Override
    public void loadData() {
        // Each refresh builds a fresh model and callback; the callback keeps this fragment as its
        // target.
        new ArrearsOrderListModel(new ArrearsCallback(ArrearsFragment.this)).getArrearsStatus(getContext());
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Wraps the item_arrears layout so bindViewHolder can look up the card's views by id
        // through getView.
        return new CardViewHolder(inflate2(R.layout.item_arrears));
    }


    /**
     * Stores the type, then gives exactly one radio the selected icon and the other two the plain
     * one; for example updateRadio(2) marks only radioTwo. A value outside 1 to 3 is still stored
     * but leaves the icons as they were. The three radio views must already be assigned before
     * this is called.
     */
    public final void updateRadio(int type) {

        selectedType = type;
        if(selectedType == 1){
            radioOne.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            radioTwo.setBackgroundResource(R.drawable.ic_radio_btn);
            radioThree.setBackgroundResource(R.drawable.ic_radio_btn);

        }else if(selectedType == 2){
            radioOne.setBackgroundResource(R.drawable.ic_radio_btn);
            radioTwo.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            radioThree.setBackgroundResource(R.drawable.ic_radio_btn);

        }else if(selectedType == 3){
            radioOne.setBackgroundResource(R.drawable.ic_radio_btn);
            radioTwo.setBackgroundResource(R.drawable.ic_radio_btn);
            radioThree.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object listItem) {
        // Assumes every list item is an ArrearsModel and every holder came from createViewHolder;
        // anything else throws ClassCastException.
        ArrearsModel model = (ArrearsModel) listItem;
        CardViewHolder viewHolder = (CardViewHolder) holder;
        TextView tvParkName = viewHolder.getView(R.id.tvParkName);
        TextView tvCarCost = viewHolder.getView(R.id.tvCarCost);
        TextView tvCarIntimeDate = viewHolder.getView(R.id.tvCarIntimeDate);
        TextView tvCarIntime = viewHolder.getView(R.id.tvCarIntime);
        TextView tvCarParkingTime = viewHolder.getView(R.id.tvCarParkingTime);
        TextView tvCarOuttimeDate = viewHolder.getView(R.id.tvCarOuttimeDate);
        TextView tvCarOuttime = viewHolder.getView(R.id.tvCarOuttime);
        Button btCarDetail = viewHolder.getView(R.id.btCarDetail);
        Button btCarPay = viewHolder.getView(R.id.btCarPay);


        // Each field sets empty text when its value is missing because holders are recycled, and
        // otherwise the previous row's text would stay on the card.
        if(!StringUtils.isNullOrEmpty(model.getSecname())){
            tvParkName.setText(model.getSecname());

        }else{
            tvParkName.setText("");
        }

        if(!StringUtils.isNullOrEmpty("" + model.getShouldpay())){
            tvCarCost.setText("\uffe5" + model.getShouldpay());

        }else{
            tvCarCost.setText("");
        }

        if(!StringUtils.isNullOrEmpty(model.getIntime())){
            // The same in-time value fills two views, the date part here and the time-of-day part
            // below, both through DateUtils.timestampToDate with different patterns.
            tvCarIntimeDate.setText(DateUtils.timestampToDate(model.getIntime(), "yyyy-MM-dd"));

        }else{
            tvCarIntimeDate.setText("");
        }

        if(!StringUtils.isNullOrEmpty(model.getIntime())){
            tvCarIntime.setText(DateUtils.timestampToDate(model.getIntime(), "HH:mm:ss"));

        }else{
            tvCarIntime.setText("");
        }

        if(!StringUtils.isNullOrEmpty(model.getDuration())){
            tvCarParkingTime.setText(model.getDuration());

        }else{
            tvCarParkingTime.setText("");
        }

        if(!StringUtils.isNullOrEmpty(model.getOuttime())){
            tvCarOuttimeDate.setText(DateUtils.timestampToDate(model.getOuttime(), "yyyy-MM-dd"));

        }else{
            tvCarOuttimeDate.setText("");
        }

        if(!StringUtils.isNullOrEmpty(model.getOuttime())){
            tvCarOuttime.setText(DateUtils.timestampToDate(model.getOuttime(), "HH:mm:ss"));

        }else{
            tvCarOuttime.setText("");
        }

        // Listeners are replaced on every bind, so a recycled card always acts on the model it
        // currently shows.
        btCarPay.setOnClickListener(new ArrearsPayButtonListener(this,model));

        btCarDetail.setOnClickListener(new ArrearsDetailPopupListener(this,model));
    }
}
