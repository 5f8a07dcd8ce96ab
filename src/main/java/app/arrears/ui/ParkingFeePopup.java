/*
 * Fills a bottom detail popup with one arrears record each time its click fires. Every click
 * builds a fresh BottomPopup and stores it in the host adapter, and each later view lookup reads
 * it back from the adapter. Because of that, the close listener dismisses the most recently built
 * popup. Each text view falls back to an empty string when its source is null or empty, and the
 * car-type row is hidden for unknown types. The phone and cancel views get listeners that reach
 * back to this object for the record and the host.
 */
package app.arrears.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.date.DateUtils;
import app.util.BaseClickHandler;
import app.util.UrlBuilder;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

public class ParkingFeePopup extends BaseClickHandler {

    /**
     * DialPhoneListener and PopupCloseListener read the host and record through these public
     * fields.
     */
    public final ArrearsAdapter host;
    public final ArrearsModel arrears;

    public ParkingFeePopup(ArrearsAdapter host, ArrearsModel arrears) {
        this.host = host;
        this.arrears = arrears;
    }

    @Override
    public void onSafeClick(View v) {
        // This must run before the lookups below, which all read the popup back from the host. A
        // popup built by an earlier click is replaced, not reused.
        ArrearsAdapter.setDetailPopup(host, new BottomPopup(ArrearsAdapter.getContext(host), R.style.BottomScheme, R.layout.pop_parking_fee_detail));
        ArrearsAdapter.getDetailPopup(host).setAnimationStyle(R.style.AnimationBottomFade);
        ArrearsAdapter.getDetailPopup(host).setCancelable(true);
        ImageView ivCancel = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.ivCancel);
        TextView tvCarNo = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarNo);
        LinearLayout llCarType = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.llCarType);
        TextView tvCarType = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarType);
        TextView tvParkName = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvParkName);
        TextView tvCarCost = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarCost);
        TextView tvCarIntimeDate = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarIntimeDate);
        TextView tvCarIntime = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarIntime);
        TextView tvCarParkingTime = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarParkingTime);
        TextView tvCarOuttimeDate = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarOuttimeDate);
        TextView tvCarOuttime = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvCarOuttime);
        TextView tvParkFeeIndex = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvParkFeeIndex);
        TextView tvPhone = ArrearsAdapter.getDetailPopup(host).getContentView().findViewById(R.id.tvPhone);
        // Plate, park name, memo and phone all follow the same rule: null or empty shows an empty
        // string instead of keeping the layout's default text.
        if (!StringUtils.isNullOrEmpty(arrears.getCarplate())) {
            tvCarNo.setText(arrears.getCarplate());
        } else {
            tvCarNo.setText("");
        }
        // Car types 1 to 4 show the row with a label. Any other value, or none, hides the row and
        // clears its text; for example, type 5 leaves llCarType GONE.
        if (!StringUtils.isNullOrEmpty(arrears.getCartype())) {
            if (arrears.getCartype().equals("1")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("小型车");
            } else if (arrears.getCartype().equals("2")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("大型车");
            } else if (arrears.getCartype().equals("3")) {
                llCarType.setVisibility(View.VISIBLE);
                tvCarType.setText("小型车");
            } else if (arrears.getCartype().equals("4")) {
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
        if (!StringUtils.isNullOrEmpty(arrears.getSecname())) {
            tvParkName.setText(arrears.getSecname());
        } else {
            tvParkName.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrears.getShouldpay() + "")) {
            tvCarCost.setText("￥" + arrears.getShouldpay());
        } else {
            tvCarCost.setText("");
        }

        // The same in-time value is formatted twice into two views: the date with yyyy-MM-dd and
        // the clock time with HH:mm:ss.
        if (!StringUtils.isNullOrEmpty(arrears.getIntime())) {
            tvCarIntimeDate.setText(DateUtils.timestampToDate(arrears.getIntime(), "yyyy-MM-dd"));
        } else {
            tvCarIntimeDate.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrears.getIntime() + "")) {
            tvCarIntime.setText(DateUtils.timestampToDate(arrears.getIntime(), "HH:mm:ss"));
        } else {
            tvCarIntime.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrears.getDuration())) {
            tvCarParkingTime.setText(UrlBuilder.normalizeDuration(arrears.getDuration()));
        } else {
            tvCarParkingTime.setText("");
        }

        // The out-time gets the same date and time split as the in-time.
        if (!StringUtils.isNullOrEmpty(arrears.getOuttime())) {
            tvCarOuttimeDate.setText(DateUtils.timestampToDate(arrears.getOuttime(), "yyyy-MM-dd"));
        } else {
            tvCarOuttimeDate.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrears.getOuttime())) {
            tvCarOuttime.setText(DateUtils.timestampToDate(arrears.getOuttime(), "HH:mm:ss"));
        } else {
            tvCarOuttime.setText("");
        }
        if (!StringUtils.isNullOrEmpty(arrears.getMemo())) {
            tvParkFeeIndex.setText(arrears.getMemo());
        } else {
            tvParkFeeIndex.setText("");
        }


        if (!StringUtils.isNullOrEmpty(arrears.getStrTel())) {
            tvPhone.setText(arrears.getStrTel());
        } else {
            tvPhone.setText("");
        }
        // Listeners are attached on every click to the fresh popup's views. Both take this object,
        // so they read the same host and record.
        tvPhone.setOnClickListener(new DialPhoneListener(this));
        ivCancel.setOnClickListener(new PopupCloseListener(this));
    }
}
