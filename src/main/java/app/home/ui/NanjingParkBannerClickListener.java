/*
 * Handles taps on the banner filled for a fix in 南京市 by opening a detail web page titled 详情
 * through Navigator. The owner is used only to reach the holder's context.
 */
package app.home.ui;

import android.view.View;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

import com.lanlatro.epark.pub.nanjing.model.ParkModel;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class NanjingParkBannerClickListener implements XBanner.OnItemClickListener {
    public final NanjingParkInfoCallback owner;
    public final List parks;

    public NanjingParkBannerClickListener(NanjingParkInfoCallback owner, List parks) {
        this.owner = owner;
        this.parks = parks;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The position indexes the same list given to setBannerData. Each park field is appended
        // to ApiUrls.nearbyParkInfoPagePath as it stands, so a null field appears as the text
        // null.
        ParkModel park = (ParkModel) parks.get(position);
        // 跳转到html5页面
        Navigator.getInstance().openHtmlTag(HomeParkViewHolder.getContext(owner.holder), "详情", ApiUrls.nearbyParkInfoPagePath + "&parkName="
                + park.getParkName() + "&address=" + park.getAddress() + "&distance=" + park.getDistance() + "&lng=" + park.getLng()
                + "&lat=" + park.getLat() + "&capacityNum=" + park.getCapacityNum() + "&freeNum=" + park.getFreeNum() + "&feedesc=" +
                park.getFeedesc() , "");
    }
}
