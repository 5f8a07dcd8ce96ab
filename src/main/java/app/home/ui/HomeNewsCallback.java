/*
 * Handles the reply to HomeNewsViewHolder.loadNews. When the response is accepted, the article
 * list of the parsed HomeInfoModel goes to the holder's NewsAdapter. If that list is null or
 * empty, the same model is read instead from the internal file home_fragment_banner.txt and its
 * articles are used. Either way, at most three articles are shown.
 */
package app.home.ui;

import app.callback.ResultCallback;
import app.http.response.HttpHelper;
import app.http.response.HttpResponse;
import app.util2.JsonUtils;
import app.util2.StreamUtils;

import com.lanlatro.epark.pub.nanjing.model.HomeInfoModel;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewsCallback implements ResultCallback<HttpResponse> {
    public final HomeNewsViewHolder holder;

    public HomeNewsCallback(HomeNewsViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void callback(HttpResponse response) {
        if (HttpHelper.isRequestAllowed(response)) {
            //读取正常返回的数据
            HomeInfoModel baseModel = JsonUtils.fromJson(response.body, HomeInfoModel.class);
            ArrayList<NewsModel> news = baseModel.getArticleMap();
            if (news != null && news.size() > 0) {
                // Only the first three are kept: five articles become subList(0, 3), a view over
                // indexes 0 to 2.
                if (news.size() > 3) {
                    HomeNewsViewHolder.getNewsAdapter(holder).setData(news.subList(0, 3));
                } else {
                    HomeNewsViewHolder.getNewsAdapter(holder).setData(news);
                }
            } else {
                //读取本地文件数据
                String BannerJson = StreamUtils.readInternalFile(HomeNewsViewHolder.getContext(holder), "home_fragment_banner.txt");
                // Cached text that does not parse is printed and dropped, leaving the adapter's
                // previous data. A cached model with no articles also changes nothing.
                try {
                    JSONObject jsonObject = new JSONObject(BannerJson);
                    HomeInfoModel cacheModel = JsonUtils.fromJsonObject(jsonObject, HomeInfoModel.class);
                    news = cacheModel.getArticleMap();
                    if (news != null && news.size() > 0) {
                        if (news.size() > 3) {
                            HomeNewsViewHolder.getNewsAdapter(holder).setData(news.subList(0, 3));
                        } else {
                            HomeNewsViewHolder.getNewsAdapter(holder).setData(news);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
