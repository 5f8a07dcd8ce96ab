/*
 * Binds the home banner card. The constructor looks up the banner view and sets its placeholder
 * image and click listener. loadBanners asks BannerListModel for the banner list, and
 * BannerListCallback later puts the result into this holder's banner through the static accessors.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BannerListModel;
import com.stx.xhb.xbanner.XBanner;

import app.recyclerview.holder.CardViewHolder;

public class BannerHolder extends CardViewHolder {
    
    public Context context;
    public XBanner banner;

    public BannerHolder(View view, Context context) {
        super(view);
        this.context = context;
        initBanner();
    }
    
    public final void initBanner(){
        banner = (XBanner) findView(R.id.xbanner);
        banner.setBannerPlaceholderImg(R.mipmap.banner_default, ImageView.ScaleType.CENTER_CROP);
        //轮播图点击监听
        banner.setOnItemClickListener(new BannerClickListener(this));
    }
    
    /**
     * Only checks data for null and never reads its content, so each non-null call starts a new
     * banner request.
     */
    public void loadBanners(Object data) {
        if (data == null)
            return;
        new BannerListModel(new BannerListCallback(this)).bannerList(context);
    }

    public static Context getContext (BannerHolder holder) {
        return holder.context;
    }

    public static XBanner getBanner (BannerHolder holder) {
        return holder.banner;
    }

}
