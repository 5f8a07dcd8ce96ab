/*
 * Backs the nearby-parks card. loadParks reads the last location from LocationManager and queries
 * SocialParkModel with one of three callbacks, chosen by case. A fix whose city contains 南京市
 * queries with the device's own coordinates; a fix elsewhere, or no fix at all, queries with one
 * fixed coordinate pair. Each callback fills the XBanner that getBanner exposes.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;

import app.galdelio.map.LocationManager;
import app.log.LogUtils;
import app.util2.StringUtils;
import app.recyclerview.holder.CardViewHolder;

import com.amap.api.location.AMapLocation;
import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.SocialParkModel;
import com.stx.xhb.xbanner.XBanner;

/**
 * Description:车场信息视图
 */

public class HomeParkViewHolder extends CardViewHolder {
    public String tag = "HomeParkViewHolder";
    public Context context;
    public XBanner banner;
    public double longitude; // 接收定位传过来的经度
    public double latitude; // 接收定位传过来的纬度

    public HomeParkViewHolder(View root, Context context) {
        super(root);
        this.context = context;
        initViews();
    }

    public static XBanner getBanner(HomeParkViewHolder holder) {
        return holder.banner;
    }

    public static Context getContext(HomeParkViewHolder holder) {
        return holder.context;
    }

    public final void initViews() {
        // 初始化轮播图视图
        banner = findView(R.id.banner);
    }

    /**
     * Null data skips both the location lookup and the request, so latitude and longitude keep
     * their previous values.
     */
    public void loadParks(Object data) {
        if (data != null) {
            AMapLocation mLocation = LocationManager.getInstance().getLastLocation();
            if (mLocation != null) {
                latitude = mLocation.getLatitude(); // 纬度
                longitude = mLocation.getLongitude(); // 经度
                String city = mLocation.getCity();
                LogUtils.debug(tag, "lng：" + longitude + " lat:" + latitude + " city:" + city);
                if (!StringUtils.isNullOrEmpty(city) && city.contains("南京市")) {
                    // Coordinates are formatted to six decimals, so a longitude of 12.3456789 is
                    // sent as 12.345679. A null or empty city falls through to the other-city
                    // branch.
                    new SocialParkModel(new NanjingParkInfoCallback(this)).querySocialParkInfo(context, String.format("%.6f", longitude), String.format("%.6f", latitude));
                } else {
                    // 定位到其它城市时，使用固定坐标查询附近车场
                    new SocialParkModel(new OtherCityParkInfoCallback(this)).querySocialParkInfo(context, "118.796624", "32.059344");
                }
            } else {
                // 未获取到定位时，使用固定坐标查询附近车场
                new SocialParkModel(new NoLocationParkInfoCallback(this)).querySocialParkInfo(context, "118.796624", "32.059344");
            }
        }
    }
}
