/*
 * Handles taps on the banner filled when no location fix was available. It opens the park detail
 * web page titled 详情 through Navigator, using the context of the owner's holder.
 */
package app.home.ui;

import android.view.View;

import app.dialog.Navigator;
import app.http.response.ApiUrls;

import com.lanlatro.epark.pub.nanjing.model.ParkModel;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class NoLocationParkBannerClickListener implements XBanner.OnItemClickListener {
    public final NoLocationParkInfoCallback owner;
    public final List parks;

    public NoLocationParkBannerClickListener(NoLocationParkInfoCallback owner, List parks) {
        this.owner = owner;
        this.parks = parks;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {
        // The position maps into the list the callback also gave to setBannerData. Park fields are
        // concatenated as they are after ApiUrls.nearbyParkInfoPagePath, so a null field becomes
        // the text null.
        ParkModel park = (ParkModel) parks.get(position);
        // 跳转到html5页面
        Navigator.getInstance().openHtmlTag(HomeParkViewHolder.getContext(owner.holder), "详情", ApiUrls.nearbyParkInfoPagePath + "&parkName="
                + park.getParkName() + "&address=" + park.getAddress() + "&distance=" + park.getDistance() + "&lng=" + park.getLng()
                + "&lat=" + park.getLat() + "&capacityNum=" + park.getCapacityNum() + "&freeNum=" + park.getFreeNum() + "&feedesc=" + park.getFeedesc(), "");
    }
}
