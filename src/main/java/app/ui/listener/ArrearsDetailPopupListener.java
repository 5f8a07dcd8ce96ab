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

/**
 * Opens a bottom popup with the details of one arrears record.
 */
public class ArrearsDetailPopupListener implements View.OnClickListener {
    public final ArrearsFragment fragment;

    public final ArrearsModel model;

    public ArrearsDetailPopupListener(ArrearsFragment arrearsFragment, ArrearsModel arrearsModel) {
        this.fragment = arrearsFragment;
        this.model = arrearsModel;
    }

    @Override
    public void onClick(View v) {
        // A new popup replaces the fragment's stored one on each click. The close listener
        // dismisses whatever is stored.
        fragment.bottomPopup = new BottomPopup(fragment.activity, R.style.BottomScheme, R.layout.pop_parking_fee_detail);
        fragment.bottomPopup.setAnimationStyle(R.style.AnimationBottomFade);
        fragment.bottomPopup.setCancelable(true);
        ImageView imageView = fragment.bottomPopup.getContentView().findViewById(R.id.ivCancel);
        TextView textView = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarNo);
        TextView textView2 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarType);
        TextView textView3 = fragment.bottomPopup.getContentView().findViewById(R.id.tvParkName);
        TextView textView4 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarCost);
        TextView textView5 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarIntimeDate);
        TextView textView6 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarIntime);
        TextView textView7 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarParkingTime);
        TextView textView8 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarOuttimeDate);
        TextView textView9 = fragment.bottomPopup.getContentView().findViewById(R.id.tvCarOuttime);
        TextView textView10 = fragment.bottomPopup.getContentView().findViewById(R.id.tvParkFeeIndex);
        TextView textView11 = fragment.bottomPopup.getContentView().findViewById(R.id.tvPhone);
        // Every field is set explicitly, including to "", so an empty value shows as blank.
        if (!StringUtils.isNullOrEmpty(this.model.getCarplate())) {
            textView.setText(this.model.getCarplate());
        } else {
            textView.setText("");
        }

        if (!StringUtils.isNullOrEmpty(this.model.getCartype())) {
            // Only car type codes "1" to "4" map to plate colours. Any other non-empty code leaves
            // the text unchanged.
            if (this.model.getCartype().equals("1")) {
                textView2.setText("蓝牌车");
            } else if (this.model.getCartype().equals("2")) {
                textView2.setText("黄牌车");
            } else if (this.model.getCartype().equals("3")) {
                textView2.setText("绿牌车");
            } else if (this.model.getCartype().equals("4")) {
                textView2.setText("白牌车");
            }
        } else {
            textView2.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getSecname())) {
            textView3.setText(this.model.getSecname());
        } else {
            textView3.setText("");
        }
        // The value is concatenated with "", so the string is never empty. A null shouldpay shows
        // as "￥null".
        if (!StringUtils.isNullOrEmpty(this.model.getShouldpay() + "")) {
            textView4.setText("￥" + this.model.getShouldpay());
        } else {
            textView4.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getIntime())) {
            textView5.setText(DateUtils.timestampToDate(this.model.getIntime(), "yyyy-MM-dd"));
        } else {
            textView5.setText("");
        }
        // Same concatenation: this check always passes, unlike the date check above.
        if (!StringUtils.isNullOrEmpty(this.model.getIntime() + "")) {
            textView6.setText(DateUtils.timestampToDate(this.model.getIntime(), "HH:mm:ss"));
        } else {
            textView6.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getDuration())) {
            textView7.setText(this.model.getDuration());
        } else {
            textView7.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getOuttime())) {
            textView8.setText(DateUtils.timestampToDate(this.model.getOuttime(), "yyyy-MM-dd"));
        } else {
            textView8.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getOuttime())) {
            textView9.setText(DateUtils.timestampToDate(this.model.getOuttime(), "HH:mm:ss"));
        } else {
            textView9.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getMemo())) {
            textView10.setText(this.model.getMemo());
        } else {
            textView10.setText("");
        }
        if (!StringUtils.isNullOrEmpty(this.model.getStrTel())) {
            textView11.setText(this.model.getStrTel());
        } else {
            textView11.setText("");
        }
        imageView.setOnClickListener(new ArrearsDetailCloseListener(this));
    }
}
