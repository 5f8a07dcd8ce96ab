/*
 * Handles the park query sent with the fixed coordinates when the located city is not 南京市. An
 * accepted response with a non-empty result list becomes the banner data, drawn by
 * OtherCityParkBannerLoader and handled on tap by OtherCityParkBannerClickListener.
 */
package app.home.ui;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.SocialParkModel;

import java.util.List;

public class OtherCityParkInfoCallback implements ResultCallback<HttpResponse> {
    public final HomeParkViewHolder holder;

    public OtherCityParkInfoCallback(HomeParkViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        if(HttpHelper.isRequestAllowed(response)){
            SocialParkModel baseModel = JsonUtils.fromJson(response.body, SocialParkModel.class);
            List otherParks = baseModel.getResult();
            // The loader and the click listener receive the same list as setBannerData, so a page
            // and its tap target always match. A null or empty list leaves the existing banner as
            // it was.
            if(otherParks != null && otherParks.size() > 0){
                HomeParkViewHolder.getBanner(holder).setBannerData(R.layout.image_fresco, otherParks);
                // 轮播图视图和数据绑定
                HomeParkViewHolder.getBanner(holder).loadImage(new OtherCityParkBannerLoader(this, otherParks));
                // 轮播图点击事件
                HomeParkViewHolder.getBanner(holder).setOnItemClickListener(new OtherCityParkBannerClickListener(this, otherParks));
            }
        }
    }
}
