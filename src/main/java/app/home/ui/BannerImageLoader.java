/*
 * Supplies page images to an XBanner. Each page's BannersModel photo URL is loaded into that
 * page's view by the app ImageLoader, with the context taken from the BannerHolder reached through
 * the BannerListCallback.
 */
package app.home.ui;

import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.model.BannersModel;
import com.stx.xhb.xbanner.XBanner;

import app.image.ImageLoader;

public class BannerImageLoader implements XBanner.XBannerAdapter {
    public final BannerListCallback outer;

    public BannerImageLoader(BannerListCallback outer) {
        this.outer = outer;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        BannersModel bannersModel = (BannersModel) model;


        // The page view is cast directly, so it must be an ImageView.
        ImageLoader.with(BannerHolder.getContext(outer.owner)).load(bannersModel.getPhotoUrl()).into((ImageView) view);

    }
}
