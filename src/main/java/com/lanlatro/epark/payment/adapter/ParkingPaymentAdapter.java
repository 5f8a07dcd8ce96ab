/*
 * Feeds a RecyclerView with parking payment rows followed by a closing tips row, choosing which
 * fields to show from the type passed in. Two item delegates split the list by position: every
 * position before the last uses the payment layout and convert below, and the last position uses
 * the tips layout. Each payment row's button carries its ParkingPaymentInfo as a tag and sends
 * taps through onClick to the listener given to the constructor.
 */
package com.lanlatro.epark.payment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ParkingPaymentInfo;
import com.lanlatro.epark.mine.ui.activity.WebViewActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ParkingPaymentAdapter extends MultiItemTypeAdapter<ParkingPaymentInfo>
        implements View.OnClickListener {

    /**
     * Selects the field set. A value of 0 reads totalFee, parkName, carnum and startTime; any
     * other value reads the payment amount, secname, carnumber and intime.
     */
    int type;

    public ParkingPaymentAdapter(int type, Context context, List<ParkingPaymentInfo> datas, OnParkingPaymentClickListener onParkingPaymentClickListener) {
        super(context, datas);
        this.type=type;
        mOnParkingPaymentClickListener = onParkingPaymentClickListener;
        addItemViewDelegate(new ItemViewDelegate<ParkingPaymentInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.nj_item_parking_payment_list;
            }

            @Override
            public boolean isForViewType(ParkingPaymentInfo item, int position) {
                // The item at the last index is never drawn as a payment row, because the tips
                // delegate claims that position. With a single item, only the tips row appears.
                return position < mList.size() - 1;
            }

            @Override
            public void convert(ViewHolder holder, ParkingPaymentInfo parkingPaymentInfo, int position) {
                ParkingPaymentAdapter.this.convert(holder, parkingPaymentInfo, position);
            }
        });
        addItemViewDelegate(new ItemViewDelegate<ParkingPaymentInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_tips_road;
            }

            @Override
            public boolean isForViewType(ParkingPaymentInfo item, int position) {
                return position == mList.size() - 1;
            }

            @Override
            public void convert(ViewHolder holder, ParkingPaymentInfo parkingPaymentInfo, int position) {
                // Only type 0 reveals the tips row's clickable area, which opens a web page. For
                // other types the row keeps its layout defaults.
                if(type==0){
                    holder.setVisible(R.id.showclick,true);
                    holder.getView(R.id.click).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewActivity.to(mContext,"https://www.jslife.com.cn/jscsp-front/qrcode/noCarNoWhite.html",null,true,true);
                        }
                    });
                }
            }
        });
    }

    protected void convert(ViewHolder holder, ParkingPaymentInfo parkingPaymentInfo, int position) {

        double totalamount;

        holder.setText(R.id.item_parking_payment_car_type, MajorEx.getNotEmptyStr(parkingPaymentInfo.getVehicleTypeStr()));
        if (type==0){
            // totalFee is a string, so a null value or non-numeric text makes parseDouble throw
            // and the bind fails.
            totalamount=Double.parseDouble(parkingPaymentInfo.totalFee);
            holder.setText(R.id.item_parking_payment_berth_code, MajorEx.getNotEmptyStr(parkingPaymentInfo.parkName));
            holder.setText(R.id.item_parking_payment_plate, MajorEx.getNotEmptyStr(parkingPaymentInfo.carnum));
            holder.setVisible(R.id.item_parking_payment_plate_panel,parkingPaymentInfo.carnum!=null&&!parkingPaymentInfo.carnum.isEmpty());
            holder.setVisible(R.id.cartypelayout,false);
            holder.setText(R.id.item_parking_payment_in_time, DateDeserializer.longDateToStr3(parkingPaymentInfo.startTime));
            holder.setText(R.id.item_parking_payment_timing,MajorEx.getNotEmptyStr(parkingPaymentInfo.getTimeStringPark()));
        }else {
            totalamount=parkingPaymentInfo.getPaymentAmount();
            holder.setText(R.id.item_parking_payment_in_time, DateDeserializer.longDateToStr3(parkingPaymentInfo.intime));
            holder.setText(R.id.item_parking_payment_berth_code, MajorEx.getNotEmptyStr(parkingPaymentInfo.secname));
            holder.setText(R.id.item_parking_payment_plate, MajorEx.getNotEmptyStr(parkingPaymentInfo.carnumber));
            holder.setText(R.id.item_parking_payment_timing, MajorEx.getNotEmptyStr(parkingPaymentInfo.getTimeString()));
            holder.setVisible(R.id.item_parking_payment_plate_panel,parkingPaymentInfo.carnumber!=null&&!parkingPaymentInfo.carnumber.isEmpty());

        }
        // The amount passes through String.valueOf, so a fee of 5 arrives as "5.0" before it is
        // formatted into the currency string resource.
        holder.setText(R.id.item_parking_payment_amount, holder.itemView.getResources().getString(R.string.rmb, MathsUtil.formatMoneyDataNumber(String.valueOf(totalamount))));


        TextView tBtnPayment = (TextView) holder.getView(R.id.item_parking_payment_btn);
        // The tag is rebound on every bind, so a recycled button always reports the item it
        // currently shows.
        tBtnPayment.setTag(parkingPaymentInfo);
        tBtnPayment.setOnClickListener(this);


        // Sets the button text and amount visibility. The isGaoChun and isJiangNing cases always
        // read 去缴费 and show the amount only when showPrice is set. Otherwise type 0 always shows
        // the amount and other types follow showPrice. A total of zero or less gives 确定 in the
        // non-special cases, except for types other than 0 with showPrice false, which stay 去缴费.
        if(type==0){
            if (parkingPaymentInfo.isGaoChun()){//特殊处理高淳
                holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
                tBtnPayment.setText("去缴费");
            }else  if (parkingPaymentInfo.isJiangNing()){//特殊处理江宁
                holder.setVisible(R.id.amountlayout,false);
                holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
                tBtnPayment.setText("去缴费");
            }else {
                holder.setVisible(R.id.amountlayout,true);
                // Example: totalFee "0" parses to 0.0 and the button reads 确定, while "3.5" gives
                // 去缴费.
                if (totalamount<=0){
                    tBtnPayment.setText("确定");
                }else {
                    tBtnPayment.setText("去缴费");
                }
            }
        }else if (parkingPaymentInfo.isGaoChun()){//特殊处理高淳
            holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
            tBtnPayment.setText("去缴费");
        }else if (parkingPaymentInfo.isJiangNing()){//特殊处理江宁
            holder.setVisible(R.id.amountlayout,false);
            holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
            tBtnPayment.setText("去缴费");
        }else {
            if (parkingPaymentInfo.showPrice){
                if (totalamount<=0){
                    holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
                    tBtnPayment.setText("确定");
                }else {
                    holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
                    tBtnPayment.setText("去缴费");
                }
            }else {
                holder.setVisible(R.id.amountlayout,parkingPaymentInfo.showPrice);
                tBtnPayment.setText("去缴费");
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the payment button is handled; taps on any other view using this listener are
        // ignored. Nothing happens when no listener was supplied or the tag is null.
        switch (v.getId()) {
            case R.id.item_parking_payment_btn:
	            if (mOnParkingPaymentClickListener != null) {
                    ParkingPaymentInfo info = (ParkingPaymentInfo) v.getTag();
                    if (info != null) {
                        mOnParkingPaymentClickListener.onParkingPaymentClick(info);
                    }
	            }
                break;
        }
    }

    /**
     * Set once in the constructor. It may be null, which onClick tolerates.
     */
    private ParkingPaymentAdapter.OnParkingPaymentClickListener mOnParkingPaymentClickListener;

    public interface OnParkingPaymentClickListener {
        void onParkingPaymentClick(ParkingPaymentInfo info);
    }

}
