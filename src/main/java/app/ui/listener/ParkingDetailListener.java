/*
 * Opens a bottom popup with the details of one parking-fee order when its row is clicked. The
 * popup is stored in fragment.presenter so that the DetailDismissListener on its close icon can
 * dismiss it, and each click replaces the stored popup with a new one. Each field is filled from
 * the ArrearsModel given at construction, with blank text where a value is missing. The plate
 * colour label comes from the fragment's cardColor instead of the model.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.ParkingFeeListFragment;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.date.DateUtils;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

public class ParkingDetailListener implements View.OnClickListener {
    public final ParkingFeeListFragment fragment;
    /**
     * The order row this listener shows, fixed at construction.
     */
    public final ArrearsModel model;

    public ParkingDetailListener(ParkingFeeListFragment parkingFeeListFragment, ArrearsModel model) {
        this.fragment = parkingFeeListFragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on every click, so it never shows views from an earlier order.
        fragment.presenter = new BottomPopup(fragment.activity, R.style.BottomScheme, R.layout.pop_parking_fee_detail);
        fragment.presenter.setAnimStyle(R.style.AnimationBottomFade);
        // Tapping outside the popup closes it, as does the close icon.
        fragment.presenter.setCanceledOnTouchOutside(true);
        ImageView mCloseIcon = fragment.presenter.getContentView().findViewById(R.id.ivCancel);
        TextView mCarNo = fragment.presenter.getContentView().findViewById(R.id.tvCarNo);
        TextView mCarType = fragment.presenter.getContentView().findViewById(R.id.tvCarType);
        TextView mParkName = fragment.presenter.getContentView().findViewById(R.id.tvParkName);
        TextView mParkFee = fragment.presenter.getContentView().findViewById(R.id.tvCarCost);
        TextView mEnterDate = fragment.presenter.getContentView().findViewById(R.id.tvCarIntimeDate);
        TextView mEnterTime = fragment.presenter.getContentView().findViewById(R.id.tvCarIntime);
        TextView mCarParkingTime = fragment.presenter.getContentView().findViewById(R.id.tvCarParkingTime);
        TextView mExitDate = fragment.presenter.getContentView().findViewById(R.id.tvCarOuttimeDate);
        TextView mExitTime = fragment.presenter.getContentView().findViewById(R.id.tvCarOuttime);
        TextView mRate = fragment.presenter.getContentView().findViewById(R.id.tvParkFeeIndex);
        TextView mPhone = fragment.presenter.getContentView().findViewById(R.id.tvPhone);
        if (!StringUtils.isNullOrEmpty(model.getCarnumber()))
            mCarNo.setText(model.getCarnumber());
        else
            mCarNo.setText("");
        // cardColor codes "1" to "4" each map to a fixed plate label; any other non-empty code
        // leaves the label as the layout set it.
        if (!StringUtils.isNullOrEmpty(fragment.cardColor)) {
            if (fragment.cardColor.equals("1"))
                mCarType.setText("\u84dd\u724c\u8f66");
            else if (fragment.cardColor.equals("2"))
                mCarType.setText("\u9ec4\u724c\u8f66");
            else if (fragment.cardColor.equals("3"))
                mCarType.setText("\u7eff\u724c\u8f66");
            else if (fragment.cardColor.equals("4"))
                mCarType.setText("\u767d\u724c\u8f66");
        } else
            mCarType.setText("");
        if (!StringUtils.isNullOrEmpty(model.getSecname()))
            mParkName.setText(model.getSecname());
        else
            mParkName.setText("");
        // The fee is shown with a currency sign in front of it, so a shouldpay of 5 shows that
        // sign followed by "5".
        if (!StringUtils.isNullOrEmpty(model.getShouldpay() + ""))
            mParkFee.setText("\uffe5" + model.getShouldpay());
        else
            mParkFee.setText("");
        // The entry timestamp fills two fields: a "yyyy-MM-dd" date here and an "HH:mm:ss" clock
        // time below.
        if (!StringUtils.isNullOrEmpty(model.getIntime()))
            mEnterDate.setText(DateUtils.timestampToDate(model.getIntime(), "yyyy-MM-dd"));
        else
            mEnterDate.setText("");
        if (!StringUtils.isNullOrEmpty(model.getIntime() + ""))
            mEnterTime.setText(DateUtils.timestampToDate(model.getIntime(), "HH:mm:ss"));
        else
            mEnterTime.setText("");
        if (!StringUtils.isNullOrEmpty(model.getDuration()))
            mCarParkingTime.setText(model.getDuration());
        else
            mCarParkingTime.setText("");
        // The exit timestamp is split the same way into a date field and a clock field.
        if (!StringUtils.isNullOrEmpty(model.getOuttime()))
            mExitDate.setText(DateUtils.timestampToDate(model.getOuttime(), "yyyy-MM-dd"));
        else
            mExitDate.setText("");
        if (!StringUtils.isNullOrEmpty(model.getOuttime()))
            mExitTime.setText(DateUtils.timestampToDate(model.getOuttime(), "HH:mm:ss"));
        else
            mExitTime.setText("");
        if (!StringUtils.isNullOrEmpty(model.getMemo()))
            mRate.setText(model.getMemo());
        else
            mRate.setText("");
        if (!StringUtils.isNullOrEmpty(model.getStrTel()))
            mPhone.setText(model.getStrTel());
        else
            mPhone.setText("");

        // The close icon's listener reaches the popup through this listener's fragment, so it
        // dismisses whichever popup is stored there.
        mCloseIcon.setOnClickListener(new DetailDismissListener(ParkingDetailListener.this));
    }
}
