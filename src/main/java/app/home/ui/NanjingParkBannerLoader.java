/*
 * Draws one page of the banner filled for a fix in 南京市. XBanner passes a page view and a position,
 * and the park at that position in the list supplied by the callback fills the name, address,
 * capacity, free-seat and distance text views. The model argument is not used; the stored list is
 * read instead.
 */
package app.home.ui;

import android.view.View;
import android.widget.TextView;

import app.util.CompareUtils;
import app.util2.StringUtils;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ParkModel;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class NanjingParkBannerLoader implements XBanner.XBannerAdapter {
    public final NanjingParkInfoCallback owner;
    public final List parks;

    public NanjingParkBannerLoader(NanjingParkInfoCallback owner, List parks) {
        this.owner = owner;
        this.parks = parks;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        TextView parkNameView = (TextView) view.findViewById(R.id.tvParkName);
        TextView distanceView = (TextView) view.findViewById(R.id.tvDistance);
        TextView parkAddress = (TextView) view.findViewById(R.id.tvParkAddress);
        TextView seatTotal = (TextView) view.findViewById(R.id.tvSeatTotal);
        TextView freeSeatTotal = (TextView) view.findViewById(R.id.tvFreeSeatTotal);
        ParkModel park = (ParkModel) parks.get(position);

        // A null or empty name or address sets the view to an empty string, so no earlier text
        // stays on the page.
        if (!StringUtils.isNullOrEmpty(park.getParkName())) {
            parkNameView.setText(park.getParkName());
        } else {
            parkNameView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(park.getAddress())) {
            parkAddress.setText(park.getAddress());
        } else {
            parkAddress.setText("");
        }
        if (!StringUtils.isNullOrEmpty(park.getCapacityNum() + "")) {
            seatTotal.setText(park.getCapacityNum() + "");
        } else {
            seatTotal.setText("");
        }
        if (!StringUtils.isNullOrEmpty(park.getFreeNum() + "")) {
            freeSeatTotal.setText(park.getFreeNum() + "");
        } else {
            freeSeatTotal.setText("");
        }
        if (!StringUtils.isNullOrEmpty(park.getDistance() + "")) {
            // The distance string is parsed and passed with 0.001 to CompareUtils.multiplyDouble.
            // If that returns the product, 1500 becomes 1.5 and is shown as 1.50KM. Text that is
            // not a number makes Double.parseDouble throw NumberFormatException.
            double distance = CompareUtils.multiplyDouble(Double.parseDouble(park.getDistance()), 0.001);
            distanceView.setText(String.format("%.2f",distance) + "KM");
        } else {
            distanceView.setText("");
        }
    }
}
