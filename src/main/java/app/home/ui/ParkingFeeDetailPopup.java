/*
 * Builds and fills a bottom popup with the details of one arrears record when its click is
 * handled. Each handled click creates a new BottomPopup and stores it on the record holder, and
 * every view lookup reads it back from there, so the close listener, which also reads the holder,
 * dismisses that same popup. Every text field is set from the ArrearModel, falling back to an
 * empty string when the value is null or empty. The phone and cancel views get listeners that
 * share this handler's holder and data.
 */
package app.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearModel;

import app.date.DateUtils;
import app.util.BaseClickHandler;
import app.util.DateDiff;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

/**
 * Click handler bound to one record holder and its arrears data; DialPhoneClickListener and
 * CloseDetailClickListener read both fields through the instance passed to them.
 */
public class ParkingFeeDetailPopup extends BaseClickHandler {
    public final ArrearRecordViewHolder holder;
    public final ArrearModel arrearData;

    public ParkingFeeDetailPopup(ArrearRecordViewHolder holder, ArrearModel arrearData) {
        this.holder = holder;
        this.arrearData = arrearData;
    }

    @Override
    public void onSafeClick(View view) {
        // The new popup replaces any previous one on the holder, and all lookups below go through
        // the stored popup's content view, so this assignment must come first.
        ArrearRecordViewHolder.setDetailPopup(holder, new BottomPopup(ArrearRecordViewHolder.getContext(holder), R.style.BottomScheme, R.layout.pop_parking_fee_detail));
        ArrearRecordViewHolder.getDetailPopup(holder).setAnimationStyle(R.style.AnimationBottomFade);
        // Touches outside the popup may also cancel it, besides the cancel icon.
        ArrearRecordViewHolder.getDetailPopup(holder).setOutsideCancelable(true);
        ImageView ivCancel = (ImageView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.ivCancel);
        TextView tvCarNo = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarNo);//车牌号
        LinearLayout llCarType = (LinearLayout) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.llCarType);//车型
        TextView tvCarType = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarType);//车型
        TextView tvParkName = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvParkName);//停车场名称
        TextView tvCarCost = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarCost);//停车费用
        TextView tvCarInTimeDate = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarIntimeDate);//入场时间-日期
        TextView tvCarInTime = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarIntime);//入场时间-时分秒
        TextView tvCarParkingTime = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarParkingTime);//停车总时长
        TextView tvCarOutTimeDate = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarOuttimeDate);//驶离时间-日期
        TextView tvCarOutTime = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvCarOuttime);//驶离时间-时分秒
        TextView tvParkFeeIndex = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvParkFeeIndex);//费用说明
        TextView tvPhone = (TextView) ArrearRecordViewHolder.getDetailPopup(holder).getContentView().findViewById(R.id.tvPhone);//客服电话
        // Each field below follows one pattern: the model value when non-null and non-empty,
        // otherwise an empty string.
        if (!StringUtils.isNullOrEmpty(arrearData.getCarPlate())) {
            tvCarNo.setText(arrearData.getCarPlate());
        } else {
            tvCarNo.setText("");
        }
        // Car type codes map to labels: 1, 3 and 4 show 小型车, 2 shows 大型车; any other code, or none,
        // hides the whole car-type row.
        if (!StringUtils.isNullOrEmpty(arrearData.getCarType())) {
            if (arrearData.getCarType().equals("1")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("小型车");
            } else if (arrearData.getCarType().equals("2")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("大型车");
            } else if (arrearData.getCarType().equals("3")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("小型车");
            } else if (arrearData.getCarType().equals("4")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("小型车");
            } else {
                llCarType.setVisibility(View.GONE);
                tvCarType.setText("");
            }
        } else {
            llCarType.setVisibility(View.GONE);
            tvCarType.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrearData.getSecName())) {
            tvParkName.setText(arrearData.getSecName());
        } else {
            tvParkName.setText("");
        }
        // The amount is prefixed with the yuan sign, so a shouldPay of 12.5 shows as ￥12.5.
        if (!StringUtils.isNullOrEmpty(arrearData.getShouldPay() + "")) {
            tvCarCost.setText("￥" + arrearData.getShouldPay());
        } else {
            tvCarCost.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrearData.getInTime())) {
            // Entry date and entry time both come from the same inTime string, formatted once as
            // yyyy-MM-dd and once as HH:mm:ss by DateUtils.convertDateFormat.
            tvCarInTimeDate.setText(DateUtils.convertDateFormat(arrearData.getInTime(), "yyyy-MM-dd"));
        } else {
            tvCarInTimeDate.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrearData.getInTime() + "")) {
            tvCarInTime.setText(DateUtils.convertDateFormat(arrearData.getInTime(), "HH:mm:ss"));
        } else {
            tvCarInTime.setText("");
        }
        // The row is filled only when the model's duration is non-empty, but the text shown is
        // derived from outTime and inTime by DateDiff.formatChinese, not from duration itself.
        if (!StringUtils.isNullOrEmpty(arrearData.getDuration())) {
            String duration = DateDiff.formatChinese(arrearData.getOutTime(), arrearData.getInTime());
            tvCarParkingTime.setText(duration);
        } else {
            tvCarParkingTime.setText("");
        }
        // Exit date and time are split out of outTime in the same way as the entry fields.
        if (!StringUtils.isNullOrEmpty(arrearData.getOutTime())) {
            tvCarOutTimeDate.setText(DateUtils.convertDateFormat(arrearData.getOutTime(), "yyyy-MM-dd"));
        } else {
            tvCarOutTimeDate.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrearData.getOutTime())) {
            tvCarOutTime.setText(DateUtils.convertDateFormat(arrearData.getOutTime(), "HH:mm:ss"));
        } else {
            tvCarOutTime.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrearData.getMemo())) {
            tvParkFeeIndex.setText(arrearData.getMemo());
        } else {
            tvParkFeeIndex.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrearData.getStrTel())) {
            tvPhone.setText(arrearData.getStrTel());
        } else {
            tvPhone.setText("");
        }
        // Both listeners receive this handler, so they act on the same holder and arrears data:
        // tapping the number dials it, and tapping the icon dismisses the popup stored on the
        // holder.
        tvPhone.setOnClickListener(new DialPhoneClickListener(this));
        ivCancel.setOnClickListener(new CloseDetailClickListener(this));
    }
}
