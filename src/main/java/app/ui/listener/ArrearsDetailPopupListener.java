/*
 * Builds a bottom popup with the details of one arrears record when its view is clicked, and fills
 * it in. Each click creates a fresh BottomPopup, stores it in the fragment's bottomPopup field,
 * copies the model's values into the popup's text views, and wires the close icon to
 * ArrearsDetailCloseListener. That close listener dismisses the same popup through this listener's
 * fragment reference. Most fields get an empty string when the model value is null or empty, so no
 * text from an earlier record survives in them.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ArrearsFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.date.DateUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

public class ArrearsDetailPopupListener implements View.OnClickListener {
    public final ArrearsFragment fragment;

    public final ArrearsModel model;

    public ArrearsDetailPopupListener(ArrearsFragment arrearsFragment, ArrearsModel arrearsModel) {
        this.fragment = arrearsFragment;
        this.model = arrearsModel;
    }

    @Override
    public void onClick(View v) {
        // A new popup replaces any earlier one in the fragment field. The close listener dismisses
        // whatever that field holds when the icon is tapped, so the field must be assigned before
        // the listener is attached.
        fragment.bottomPopup = new BottomPopup(fragment.activity, R.style.BottomScheme, R.layout.pop_parking_fee_detail);
        fragment.bottomPopup.setAnimationStyle(R.style.AnimationBottomFade);
        fragment.bottomPopup.setCancelable(true);
        // All views are looked up in the popup's content view, so they belong to this popup's
        // layout, not to the fragment's.
        ImageView closeIcon = fragment.bottomPopup.getContentView().findViewById(R.id.ivCancel);
        TextView carNoText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarNo);
        TextView carTypeText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarType);
        TextView parkNameText = fragment.bottomPopup.getContentView().findViewById(R.id.tvParkName);
        TextView costText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarCost);
        TextView inDateText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarIntimeDate);
        TextView inTimeText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarIntime);
        TextView parkingTimeText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarParkingTime);
        TextView outDateText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarOuttimeDate);
        TextView outTimeText = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarOuttime);
        TextView memoText = fragment.bottomPopup.getContentView().findViewById(R.id.tvParkFeeIndex);
        TextView phoneText = fragment.bottomPopup.getContentView().findViewById(R.id.tvPhone);
        if (!StringUtils.isNullOrEmpty(this.model.getCarplate())) {
            carNoText.setText(this.model.getCarplate());
        } else {
            carNoText.setText("");
        }

        if (!StringUtils.isNullOrEmpty(this.model.getCartype())) {
            // Car type codes "1" to "4" map to four plate colour labels (blue, yellow, green,
            // white). Any other non-empty code leaves the text as the layout set it.
            if (this.model.getCartype().equals("1")) {
                carTypeText.setText("蓝牌车");
            } else if (this.model.getCartype().equals("2")) {
                carTypeText.setText("黄牌车");
            } else if (this.model.getCartype().equals("3")) {
                carTypeText.setText("绿牌车");
            } else if (this.model.getCartype().equals("4")) {
                carTypeText.setText("白牌车");
            }
        } else {
            carTypeText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getSecname())) {
            parkNameText.setText(this.model.getSecname());
        } else {
            parkNameText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getShouldpay() + "")) {
            // The amount is shown with a yuan sign in front; for example, a value of 12 displays
            // as ￥12.
            costText.setText("￥" + this.model.getShouldpay());
        } else {
            costText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getIntime())) {
            // The entry timestamp is split into two views. The "yyyy-MM-dd" pattern gives the date
            // here, and the "HH:mm:ss" pattern below gives the time of day, both through
            // DateUtils.timestampToDate.
            inDateText.setText(DateUtils.timestampToDate(this.model.getIntime(), "yyyy-MM-dd"));
        } else {
            inDateText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getIntime() + "")) {
            inTimeText.setText(DateUtils.timestampToDate(this.model.getIntime(), "HH:mm:ss"));
        } else {
            inTimeText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getDuration())) {
            parkingTimeText.setText(this.model.getDuration());
        } else {
            parkingTimeText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getOuttime())) {
            // The exit timestamp is split into a date view and a time-of-day view, using the same
            // two patterns as the entry timestamp.
            outDateText.setText(DateUtils.timestampToDate(this.model.getOuttime(), "yyyy-MM-dd"));
        } else {
            outDateText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getOuttime())) {
            outTimeText.setText(DateUtils.timestampToDate(this.model.getOuttime(), "HH:mm:ss"));
        } else {
            outTimeText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getMemo())) {
            memoText.setText(this.model.getMemo());
        } else {
            memoText.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getStrTel())) {
            phoneText.setText(this.model.getStrTel());
        } else {
            phoneText.setText("");
        }
        // Attached last. The listener holds this object so it can reach the fragment and dismiss
        // the popup stored there.
        closeIcon.setOnClickListener(new ArrearsDetailCloseListener(this));
    }
}
