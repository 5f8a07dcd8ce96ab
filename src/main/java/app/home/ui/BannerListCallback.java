/*
 * Receives the banner-list HTTP response and drops any response that HttpHelper rejects. Otherwise
 * it parses the response into a BannerListModel and, when the model has a code, gives its records
 * to the owner holder's banner and draws them with a BannerImageLoader.
 */
package app.home.ui;

import com.lanlatro.epark.pub.nanjing.model.BannersModel;
import com.lanlatro.epark.pub.nanjing.model.BannerListModel;

import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.callback.ResultCallback;

import java.util.List;

/**
 * 首页轮播图
 */
public class BannerListCallback implements ResultCallback<HttpResponse> {

    public final BannerHolder owner;

    public BannerListCallback(BannerHolder owner) {
        this.owner = owner;
    }

    @Override
    public void callback(HttpResponse response) {
        if (!HttpHelper.isRequestAllowed(response))
            return;
        BannerListModel resultModel = JsonUtils.fromJsonObject(response.json, BannerListModel.class);
        if (resultModel != null && resultModel.getCode() != null) {
            // Only the records under the first data element's attributes are used; any further
            // data elements are ignored.
            List<BannersModel> banners = resultModel.getData().get(0).getAttributes().getRecords();
            BannerHolder.getBanner(owner).setBannerData(banners);
            BannerHolder.getBanner(owner).loadImage(new BannerImageLoader(this));
        }
    }

}
