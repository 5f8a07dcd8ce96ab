/*
 * Opens a bottom popup with the full details of one arrears record when a row's detail control is
 * clicked. Each click builds a new popup, stores it on the adapter, looks up the popup's views,
 * and fills each from the model. Where a value is null or empty it writes an empty string, so no
 * field keeps text from another record. It then wires the phone number to DialClickListener and
 * the cancel icon to DismissClickListener, and both reach back through this listener to the same
 * model and to the popup stored on the adapter.
 */
package app.arrears.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;

import app.date.DateUtils;
import app.util.UrlBuilder;
import app.util2.StringUtils;
import app.grid.dialog.BottomPopup;

public class DetailClickListener implements View.OnClickListener {
    /**
     * Adapter whose context hosts the popup and which holds the popup for the dismiss listener.
     */
    public final SectionedArrearsAdapter adapter;
    public final ArrearsModel model;

    public DetailClickListener(SectionedArrearsAdapter adapter, ArrearsModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // A new popup is created on every click and replaces the one stored on the adapter, so
        // DismissClickListener closes the one opened most recently.
        SectionedArrearsAdapter.setPopup(adapter, new BottomPopup(SectionedArrearsAdapter.getContext(adapter), R.style.BottomScheme, R.layout.pop_parking_fee_detail));
        SectionedArrearsAdapter.getPopup(adapter).setAnimStyle(R.style.AnimationBottomFade);
        SectionedArrearsAdapter.getPopup(adapter).setCancelable(true);

        // Every view below is looked up from the stored popup's content view, so these lookups
        // must come after setPopup.
        ImageView cancelView = (ImageView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.ivCancel);
        TextView carNoView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarNo);
        LinearLayout carTypeLayout = (LinearLayout) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.llCarType);
        TextView carTypeView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarType);
        TextView parkNameView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvParkName);
        TextView carCostView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarCost);
        TextView intimeDateView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarIntimeDate);
        TextView intimeView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarIntime);
        TextView parkingTimeView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarParkingTime);
        TextView outtimeDateView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarOuttimeDate);
        TextView outtimeView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvCarOuttime);
        TextView feeIndexView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvParkFeeIndex);
        TextView phoneView = (TextView) SectionedArrearsAdapter.getPopup(adapter).getContentView().findViewById(R.id.tvPhone);
        if (!StringUtils.isNullOrEmpty(model.getCarplate())) {
            carNoView.setText(model.getCarplate());
        } else {
            carNoView.setText("");
        }
        // Car type codes map to labels: "1", "3" and "4" show 小型车 and "2" shows 大型车. Any other
        // code, or no code, hides the whole type row rather than showing it blank.
        if (!StringUtils.isNullOrEmpty(model.getCartype())) {
            if (model.getCartype().equals("1")) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("小型车");
            } else if (model.getCartype().equals("2")) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("大型车");
            } else if (model.getCartype().equals("3")) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("小型车");
            } else if (model.getCartype().equals("4")) {
                carTypeLayout.setVisibility(View.VISIBLE);
                carTypeView.setText("小型车");
            } else {
                carTypeLayout.setVisibility(View.GONE);
                carTypeView.setText("");
            }
        } else {
            carTypeLayout.setVisibility(View.GONE);
            carTypeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getSecname())) {
            parkNameView.setText(model.getSecname());
        } else {
            parkNameView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getShouldpay() + "")) {
            // The amount is shown after the yuan sign, so a shouldpay of 12.5 becomes "￥12.5".
            carCostView.setText("￥" + model.getShouldpay());
        } else {
            carCostView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getIntime())) {
            // The entry timestamp is split over two views: the date with the pattern yyyy-MM-dd
            // here, and the time of day with HH:mm:ss below.
            intimeDateView.setText(DateUtils.timestampToDate(model.getIntime(), "yyyy-MM-dd"));
        } else {
            intimeDateView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getIntime() + "")) {
            intimeView.setText(DateUtils.timestampToDate(model.getIntime(), "HH:mm:ss"));
        } else {
            intimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getDuration())) {
            // The duration is not shown raw; it goes through UrlBuilder.normalizeDuration first.
            parkingTimeView.setText(UrlBuilder.normalizeDuration(model.getDuration()));
        } else {
            parkingTimeView.setText("");
        }
        // The exit time is split into a date and a time of day the same way as the entry time.
        if (!StringUtils.isNullOrEmpty(model.getOuttime())) {
            outtimeDateView.setText(DateUtils.timestampToDate(model.getOuttime(), "yyyy-MM-dd"));
        } else {
            outtimeDateView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getOuttime())) {
            outtimeView.setText(DateUtils.timestampToDate(model.getOuttime(), "HH:mm:ss"));
        } else {
            outtimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getMemo())) {
            feeIndexView.setText(model.getMemo());
        } else {
            feeIndexView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(model.getStrTel())) {
            phoneView.setText(model.getStrTel());
        } else {
            phoneView.setText("");
        }
        // Both listeners get this object so that, when clicked, they can read the model and the
        // adapter.
        phoneView.setOnClickListener(new DialClickListener(this));

        cancelView.setOnClickListener(new DismissClickListener(this));
    }
}
