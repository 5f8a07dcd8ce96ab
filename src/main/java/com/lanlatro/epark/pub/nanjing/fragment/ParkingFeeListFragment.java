/*
 * Lists the parking fee records of one car plate and binds each ArrearsModel record into an
 * item_parkfee card. onAttach reads the plate and a colour from the arguments, and loadData sends
 * the plate with the next page number to ArrearsOrderListModel, whose callback wraps this
 * fragment. listMode decides which set of model fields fills the same row views and whether the
 * detail button shows. Every row's pay and detail buttons get listeners that carry this fragment
 * and the row's model. The fragment also keeps a three-choice radio state that selectOption
 * updates; the radio image fields must be assigned before that method is called.
 */
package com.lanlatro.epark.pub.nanjing.fragment;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;

import app.ui.listener.ParkingFeeListCallback;
import app.ui.listener.ParkingPayDialogListener;
import app.ui.listener.ParkingDetailListener;

import app.util2.StringUtils;

import app.date.DateUtils;

import app.grid.dialog.BottomPopup;

import app.recyclerview.holder.CardViewHolder;

import foundation.base.fragment.BaseRefreshFragment;

/**
 * 功能: 我的账单
 */
public class ParkingFeeListFragment extends BaseRefreshFragment<ArrearsModel> {
    /**
     * Plate number sent with every page request; it stays null when the fragment has no arguments
     * bundle.
     */
    public String carNum;
    /**
     * Read from the "cardColor" argument and kept on the fragment; loadData does not send it.
     */
    public String cardColor;
    public BottomPopup presenter;
    public AlertDialog confirmDialog;
    public RelativeLayout layoutOption1;
    public ImageView radioOption1;
    public RelativeLayout layoutOption2;
    public ImageView radioOption2;
    public RelativeLayout layoutOption3;
    public ImageView radioOption3;
    public Button confirmButton;
    /**
     * Current choice of the three radio options, starting at 1; selectOption is the only method
     * here that changes it.
     */
    public int selectedOption = 1;
    /**
     * 1 binds rows from parkName, totalFee, startTime, serviceTime and endTime and hides the
     * detail button; any other value uses secname, shouldpay, intime, parktime and outtime and
     * shows it.
     */
    public int listMode = 1;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The argument keys are "carnum" and "cardColor"; whoever builds this fragment must use
        // the same spelling.
        if (getArguments() != null) {
            carNum = getArguments().getString("carnum");
            cardColor = getArguments().getString("cardColor");
        }
    }

    @Override
    public void loadData() {
        // The page sent is one above the fragment's pageIndex, so a pageIndex of 0 asks for page
        // 1.
        new ArrearsOrderListModel(new ParkingFeeListCallback(this)).getParkOrderByCar(getContext(), carNum, pageIndex + 1, pageSize);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        //初始化ViewHolder
        return new CardViewHolder(inflate2(R.layout.item_parkfee));
    }

    // 选中第option项，其余两项恢复为未选中
    public final void selectOption(int option) {
        // The value is stored before the checks, so an option outside 1 to 3 is kept even though
        // no image changes. For example, selectOption(2) gives option 2 the selected image and
        // options 1 and 3 the plain one.
        selectedOption = option;
        if (option == 1) {
            radioOption1.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            radioOption2.setBackgroundResource(R.drawable.ic_radio_btn);
            radioOption3.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (option == 2) {
            radioOption1.setBackgroundResource(R.drawable.ic_radio_btn);
            radioOption2.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            radioOption3.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (option == 3) {
            radioOption1.setBackgroundResource(R.drawable.ic_radio_btn);
            radioOption2.setBackgroundResource(R.drawable.ic_radio_btn);
            radioOption3.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, Object obj) {
        //给ViewHolder绑定数据
        ArrearsModel model = (ArrearsModel) obj;
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        TextView tvParkName = (TextView) cardViewHolder.getView(R.id.tvParkName);
        TextView tvCost = (TextView) cardViewHolder.getView(R.id.tvCarCost);
        TextView tvInIime = (TextView) cardViewHolder.getView(R.id.tvCarIntimeDate);
        TextView tvInTime = (TextView) cardViewHolder.getView(R.id.tvCarIntime);
        TextView tvParkTime = (TextView) cardViewHolder.getView(R.id.tvCarParkingTime);
        TextView tvOutDate = (TextView) cardViewHolder.getView(R.id.tvCarOuttimeDate);
        TextView tvOutTime = (TextView) cardViewHolder.getView(R.id.tvCarOuttime);
        Button btPay = (Button) cardViewHolder.getView(R.id.btCarPay);
        Button btDetail = (Button) cardViewHolder.getView(R.id.btCarDetail);

        // Each field below sets empty text when its value is missing, because RecyclerView reuses
        // holders and a reused row would otherwise keep the previous record's text.
        if (listMode == 1) {
            if(!StringUtils.isNullOrEmpty(model.getParkName())){
                tvParkName.setText(model.getParkName());
            }else{
                tvParkName.setText("");
            }
            // Appending "" turns the fee into text so it can go through the same empty check as
            // the string fields.
            if(!StringUtils.isNullOrEmpty(model.getTotalFee()+"")){
                tvCost.setText("￥"+model.getTotalFee());
            }else{
                tvCost.setText("");
            }
            // The same start timestamp is formatted twice, once as a date and once as a time of
            // day, to fill two separate views.
            if(!StringUtils.isNullOrEmpty(model.getStartTime()+"")){
                tvInIime.setText(DateUtils.timestampToDate(model.getStartTime()+"","yyyy-MM-dd"));
            }else{
                tvInIime.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getStartTime()+"")){
                tvInTime.setText(DateUtils.timestampToDate(model.getStartTime()+"","HH:mm:ss"));
            }else{
                tvInTime.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getServiceTime())){
                // serviceTime is text, so it is parsed as a long before formatting; a value that
                // is not a whole number makes Long.parseLong throw NumberFormatException while the
                // row is being bound.
                tvParkTime.setText(DateUtils.formatDuration(Long.parseLong(model.getServiceTime())));
            }else{
                tvParkTime.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getEndTime()+"")){
                tvOutDate.setText(DateUtils.timestampToDate(model.getEndTime()+"","yyyy-MM-dd"));
            }else{
                tvOutDate.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getEndTime()+"")){
                tvOutTime.setText(DateUtils.timestampToDate(model.getEndTime()+"","HH:mm:ss"));
            }else{
                tvOutTime.setText("");
            }
            btDetail.setVisibility(View.GONE);
        } else {
            if(!StringUtils.isNullOrEmpty(model.getSecname())){
                tvParkName.setText(model.getSecname());
            }else{
                tvParkName.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getShouldpay()+"")){
                tvCost.setText("￥"+model.getShouldpay());
            }else{
                tvCost.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getIntime())){
                tvInIime.setText(DateUtils.timestampToDate(model.getIntime(),"yyyy-MM-dd"));
            }else{
                tvInIime.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getIntime())){
                tvInTime.setText(DateUtils.timestampToDate(model.getIntime(),"HH:mm:ss"));
            }else{
                tvInTime.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getParktime()+"")){
                // parktime goes to formatDuration directly, with no parsing as in the other mode.
                tvParkTime.setText(DateUtils.formatDuration(model.getParktime()));
            }else{
                tvParkTime.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getOuttime())){
                tvOutDate.setText(DateUtils.timestampToDate(model.getOuttime(),"yyyy-MM-dd"));
            }else{
                tvOutDate.setText("");
            }
            if(!StringUtils.isNullOrEmpty(model.getOuttime())){
                tvOutTime.setText(DateUtils.timestampToDate(model.getOuttime(),"HH:mm:ss"));
            }else{
                tvOutTime.setText("");
            }
            btDetail.setVisibility(View.VISIBLE);
        }
        // Both listeners are attached whatever the mode, so the detail button keeps a listener
        // even while it is hidden.
        btPay.setOnClickListener(new ParkingPayDialogListener(this, model));
        btDetail.setOnClickListener(new ParkingDetailListener(this, model));
    }

}
