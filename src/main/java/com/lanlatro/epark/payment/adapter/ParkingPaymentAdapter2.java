/*
 * Feeds a RecyclerView with parking payment rows and a final tips row, using the list2 row layout.
 * As in ParkingPaymentAdapter, every position before the last is bound by convert, and the last
 * position shows the tips layout, whose link area is revealed only for type 0. Payment rows here
 * never change amount visibility, and the button label depends only on the amount and cantonid,
 * with no showPrice or region-flag cases.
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

public class ParkingPaymentAdapter2 extends MultiItemTypeAdapter<ParkingPaymentInfo>
        implements View.OnClickListener {

    int type;

    public ParkingPaymentAdapter2(int type, Context context, List<ParkingPaymentInfo> datas, ParkingPaymentAdapter2.OnParkingPaymentClickListener onParkingPaymentClickListener) {
        super(context, datas);
        this.type=type;
        mOnParkingPaymentClickListener = onParkingPaymentClickListener;
        addItemViewDelegate(new ItemViewDelegate<ParkingPaymentInfo>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.nj_item_parking_payment_list2;
            }

            @Override
            public boolean isForViewType(ParkingPaymentInfo item, int position) {
                // The last index goes to the tips delegate, so a list of n entries renders n-1
                // payment rows.
                return position < mList.size() - 1;
            }

            @Override
            public void convert(ViewHolder holder, ParkingPaymentInfo parkingPaymentInfo, int position) {
                ParkingPaymentAdapter2.this.convert(holder, parkingPaymentInfo, position);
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
            // Type 0 parses the string totalFee, which throws on null or non-numeric text. Other
            // types use getPaymentAmount instead.
            totalamount=Double.parseDouble(parkingPaymentInfo.totalFee);
            holder.setText(R.id.item_parking_payment_berth_code, MajorEx.getNotEmptyStr(parkingPaymentInfo.parkName));
            holder.setText(R.id.item_parking_payment_plate, MajorEx.getNotEmptyStr(parkingPaymentInfo.carnum));
            // The plate panel is hidden when the plate string is null or empty, so an entry
            // without a plate shows no plate block.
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
        // For example, an amount of 12.5 becomes "12.5" through String.valueOf, and then
        // formatMoneyDataNumber and the rmb resource format it.
        holder.setText(R.id.item_parking_payment_amount, holder.itemView.getResources().getString(R.string.rmb, MathsUtil.formatMoneyDataNumber(String.valueOf(totalamount))));


        TextView tBtnPayment = (TextView) holder.getView(R.id.item_parking_payment_btn);
        // Tagging on every bind keeps a recycled button tied to the entry it now shows, which
        // onClick reads back.
        tBtnPayment.setTag(parkingPaymentInfo);
        tBtnPayment.setOnClickListener(this);


        // Example: an amount of 0 with any cantonid other than "320115" gives 确定, while an amount
        // of 0 with "320115" gives 去缴费, as does any positive amount. A null cantonid counts as
        // "other" because equals is called on the literal.
        if (totalamount<=0&&!"320115".equals(parkingPaymentInfo.cantonid)){
            tBtnPayment.setText("确定");
        }else {
            tBtnPayment.setText("去缴费");
        }

    }

    @Override
    public void onClick(View v) {
        // Unlike ParkingPaymentAdapter, no view id is checked, so any view using this listener
        // forwards its tag. A missing listener or a null tag makes the tap do nothing.
        if (mOnParkingPaymentClickListener != null) {
            ParkingPaymentInfo info = (ParkingPaymentInfo) v.getTag();
            if (info != null) {
                mOnParkingPaymentClickListener.onParkingPaymentClick(info);
            }
        }
    }

    private ParkingPaymentAdapter2.OnParkingPaymentClickListener mOnParkingPaymentClickListener;

    public interface OnParkingPaymentClickListener {
        void onParkingPaymentClick(ParkingPaymentInfo info);
    }

}
