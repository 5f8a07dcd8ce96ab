/*
 * When clicked, builds a new BottomPopup for parking-fee details, stores it on the
 * ParkFeeViewHolder, and fills its views from one BaseParkDataModel. Most text fields fall back to
 * an empty string when their source is empty. Whether the cost is shown depends on the record's
 * type and cantonId. Entry date and time come from the record's in-time, while the exit date, exit
 * time and parked duration use the current moment at click. The phone and close views get new
 * listeners built with this handler.
 */
package app.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseParkDataModel;

import app.util.BaseClickHandler;
import app.util.DateDiff;
import app.date.DateUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

/**
 * 停车详情点击事件
 */
public class ParkingDetailClickListener extends BaseClickHandler {
    public final ParkFeeViewHolder outer;
    public final BaseParkDataModel model;

    public ParkingDetailClickListener(ParkFeeViewHolder outer, BaseParkDataModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void onSafeClick(View v) {

        // A new popup is built on every click and replaces the one stored on the holder, so later
        // getDetailPopup calls return this instance.
        ParkFeeViewHolder.setDetailPopup(outer, new BottomPopup(ParkFeeViewHolder.getContext(outer), R.style.BottomScheme, R.layout.pop_parking_fee_detail));
        //设置进入出去动画
        ParkFeeViewHolder.getDetailPopup(outer).setAnimationStyle(R.style.AnimationBottomFade);
        ParkFeeViewHolder.getDetailPopup(outer).setCancelable(true);

        // All views are looked up in this popup's content view, which is inflated from
        // pop_parking_fee_detail.
        ImageView closeView = (ImageView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.ivCancel);
        TextView carNoView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarNo);
        LinearLayout carTypeLayout = (LinearLayout) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.llCarType);
        TextView carTypeView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarType);
        TextView parkNameView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvParkName);
        TextView carCostView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarCost);
        TextView carInTimeDateView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarIntimeDate);
        TextView carInTimeView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarIntime);
        TextView carParkingTimeView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarParkingTime);
        TextView carOutTimeDateView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarOuttimeDate);
        TextView carOutTimeView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvCarOuttime);
        TextView parkFeeIndexView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvParkFeeIndex);
        TextView phoneView = (TextView) ParkFeeViewHolder.getDetailPopup(outer).getContentView().findViewById(R.id.tvPhone);
        //车牌
        if (!StringUtils.isNullOrEmpty(model.getCarNumber())) {
            carNoView.setText(model.getCarNumber());
        } else {
            carNoView.setText("");
        }
        //车牌颜色
        if (!StringUtils.isNullOrEmpty(model.getVehicleType() + "")) {
            if (model.getVehicleType() == 1) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("蓝牌车");
            } else if (model.getVehicleType() == 2) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("黄牌车");
            } else if (model.getVehicleType() == 3) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("绿牌车");
            } else {
                carTypeLayout.setVisibility(View.GONE);
                carTypeView.setText("");
            }
        } else {
            carTypeLayout.setVisibility(View.GONE);
            carTypeView.setText("");
        }
        //停车场名称
        if (!StringUtils.isNullOrEmpty(model.getSecName())) {
            parkNameView.setText(model.getSecName());
        } else {
            parkNameView.setText("");
        }
        //费用
        if (!StringUtils.isNullOrEmpty(model.getPayPrice() + "")) {
            if (!(model.getType() == 2 || model.getType() == 1)) {
                carCostView.setVisibility(View.VISIBLE);
            } else {
                if ("320111".equals(model.getCantonId())) {
                    carCostView.setVisibility(View.VISIBLE);
                } else {
                    if ("320115".equals(model.getCantonId())) {
                        carCostView.setVisibility(View.GONE);
                    } else if ("320116".equals(model.getCantonId())) {
                        carCostView.setVisibility(View.GONE);
                    } else if ("320117".equals(model.getCantonId())) {
                        carCostView.setVisibility(View.GONE);
                    } else if ("320118".equals(model.getCantonId())) {
                        carCostView.setVisibility(View.GONE);
                    } else if ("320130".equals(model.getCantonId())) {
                        carCostView.setVisibility(View.GONE);
                    } else {
                        carCostView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The text is set regardless of visibility and is prefixed with ￥.
            carCostView.setText("￥" + model.getPayPrice());
        } else {
            carCostView.setText("");
        }
        // Entry date and entry time are both formatted from the same getInTime string, once as
        // yyyy-MM-dd and once as HH:mm:ss.
        if (!StringUtils.isNullOrEmpty(model.getInTime())) {
            carInTimeDateView.setText(DateUtils.convertDateFormat(model.getInTime(), "yyyy-MM-dd"));
        } else {
            carInTimeDateView.setText("");
        }
        if (!StringUtils.isNullOrEmpty("" + model.getInTime())) {
            carInTimeView.setText(DateUtils.convertDateFormat(model.getInTime(), "HH:mm:ss"));
        } else {
            carInTimeView.setText("");
        }

        if (!StringUtils.isNullOrEmpty(model.getInTime())) {
            // The parked duration is the gap between now and getInTime, rendered by
            // DateDiff.formatChinese, with now passed as the first argument.
            carParkingTimeView.setText(DateDiff.formatChinese(DateUtils.getNowTimestamp(), model.getInTime()));
        } else {
            carParkingTimeView.setText("");
        }
        // Exit date and time come from the current timestamp at click, not from a value stored on
        // the model.
        carOutTimeDateView.setText(DateUtils.convertDateFormat(DateUtils.getNowTimestamp(), "yyyy-MM-dd"));
        carOutTimeView.setText(DateUtils.convertDateFormat(DateUtils.getNowTimestamp(), "HH:mm:ss"));
        if (!StringUtils.isNullOrEmpty(model.getMemo())) {
            parkFeeIndexView.setText(model.getMemo());
        } else {
            parkFeeIndexView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getStrTel())) {
            phoneView.setText(model.getStrTel());
        } else {
            phoneView.setText("");
        }


        // Both listeners are new for each popup and take this handler as their argument.
        phoneView.setOnClickListener(new ParkFeeDialPhoneClickListener(this));

        closeView.setOnClickListener(new PopupCloseClickListener(this));

    }
}
