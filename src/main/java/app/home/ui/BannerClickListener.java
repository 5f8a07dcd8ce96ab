/*
 * Handles taps on home banner items. A banner whose remarks are non-empty opens through
 * Navigator.openHtmlTag, using the owning BannerHolder's context; any other banner does nothing.
 */
package app.home.ui;

import android.view.View;

import com.lanlatro.epark.pub.nanjing.model.BannersModel;
import com.stx.xhb.xbanner.XBanner;

import app.dialog.Navigator;
import app.util2.StringUtils;

public class BannerClickListener implements XBanner.OnItemClickListener {
    public final BannerHolder owner;

    public BannerClickListener(BannerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(XBanner banner, Object model, View view, int position) {

        // XBanner passes the model as Object, so it must be a BannersModel or the cast throws.
        BannersModel item = (BannersModel) model;
        if (!StringUtils.isNullOrEmpty(item.getRemarks())) {
            Navigator.openHtmlTag(BannerHolder.getContext(owner), "", item.getRemarks(), "");

        }
    }
}
