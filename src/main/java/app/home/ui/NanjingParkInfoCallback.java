/*
 * Handles the park query made when the located city contains 南京市. An accepted response with a
 * non-empty result list becomes the banner's data, with NanjingParkBannerLoader drawing each page
 * and NanjingParkBannerClickListener handling taps.
 */
package app.home.ui;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.SocialParkModel;

import java.util.List;

/**
 * Description:南京附近车场信息-回调
 */

public class NanjingParkInfoCallback implements ResultCallback<HttpResponse> {
    public final HomeParkViewHolder holder;

    public NanjingParkInfoCallback(HomeParkViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        if(HttpHelper.isRequestAllowed(response)){
            // If the body does not parse, baseModel is null and the old banner is kept.
            SocialParkModel baseModel = JsonUtils.fromJson(response.body, SocialParkModel.class);
            List nanjingParks = baseModel == null ? null : baseModel.getResult();
            // All three banner calls share one list object, so page positions, drawn data and tap
            // targets stay aligned. An empty list leaves the banner untouched.
            if(nanjingParks != null && nanjingParks.size() > 0){
                HomeParkViewHolder.getBanner(holder).setBannerData(R.layout.image_fresco, nanjingParks);
                // 轮播图视图和数据绑定
                HomeParkViewHolder.getBanner(holder).loadImage(new NanjingParkBannerLoader(this, nanjingParks));
                // 轮播图点击事件
                HomeParkViewHolder.getBanner(holder).setOnItemClickListener(new NanjingParkBannerClickListener(this, nanjingParks));
            }
        }
    }
}
