/*
 * Shows up to three news items in a nested vertical list on the home screen, with a button that
 * opens the full news screen. The constructor builds the list, its adapter and both click handlers
 * once. setData then starts a home-info request. Its callback fills the adapter from the response,
 * or from a locally stored text file when the response has no articles. Tapping a row opens a web
 * page screen built from that item's title and links.
 */
package com.lanlatro.epark.pub.nanjing.viewHolder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.adapter.NewsAdapter;
import com.lanlatro.epark.pub.nanjing.api.ApiHelper;
import com.lanlatro.epark.pub.nanjing.api.BaseRestApi;
import com.lanlatro.epark.pub.nanjing.common.JumpActivityManager;
import com.lanlatro.epark.pub.nanjing.model.HomeInfoModel;
import com.lanlatro.epark.pub.nanjing.model.NewsModel;

import app.callback.ResultCallback;
import sdk.push.app.util.FileUtils;
import app.util2.JsonUtils;
import foundation.widget.recyclerView.adapter.BaseRecyclerViewAdapter;
import foundation.widget.recyclerView.decoration.RecycleViewDivider;
import foundation.widget.recyclerView.viewholder.RecycleviewViewHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewsViewHolder extends RecycleviewViewHolder {
    private Context mContext;
    /**
     * Empty list handed to the adapter when it is built; later data reaches the adapter through
     * setDatas, never through this field.
     */
    private ArrayList<NewsModel> list = new ArrayList<NewsModel>();
    private RecyclerView recyclerView_news;
    private Button btMoreNews;
    private NewsAdapter adapter;


    public HomeNewsViewHolder(View itemView,Context mContext) {
        super(itemView);
        this.mContext=mContext;
        // initView needs itemView set by super and mContext assigned first, because it looks views
        // up and builds the adapter with mContext.
        initView();
    }
    private void initView(){

        btMoreNews=findViewById(R.id.btMoreNews);
        recyclerView_news=findViewById(R.id.recyclerView_news);
        adapter = new NewsAdapter(mContext,list);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position, Object data) {

                // The adapter hands the clicked item over as an Object; it is cast back to
                // NewsModel, the only type this adapter is given.
                NewsModel newsModel=(NewsModel)data;
                JumpActivityManager.getInstance().jumpHtmlTagActivity(mContext,newsModel.getTitle(),newsModel.getDetailurl(),newsModel.getUrl());

            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        recyclerView_news.setLayoutManager(layoutManager);
        recyclerView_news.addItemDecoration(new RecycleViewDivider(mContext, 0));
        // Tells RecyclerView that changes in adapter content do not change its own size, so it can
        // skip a full relayout when items change.
        recyclerView_news.setHasFixedSize(true);
        recyclerView_news.setAdapter(adapter);

        // Opens the full news list; this holder shows only a capped preview.
        btMoreNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityManager.getInstance().jumpNewsActivity(mContext);
            }
        });

    }
    @Override
    public void setData(Object data) {
        // Null data skips the request, so the adapter keeps whatever it showed before; the value
        // of data is not otherwise read.
        if(data!=null){
            HomeInfoModel model=new HomeInfoModel(new ResultCallback<BaseRestApi>() {
                @Override
                public void callback(BaseRestApi api) {
                    // Only a response accepted by ApiHelper.filterError is parsed; any other
                    // response leaves the list unchanged.
                    if(ApiHelper.filterError(api)){
                        HomeInfoModel model=JsonUtils.fromJsonObject(api.responseData, HomeInfoModel.class);
                        ArrayList<NewsModel> datas = model.getArticleMap();
                        if(datas!=null&&datas.size()>0){
                            // Caps the preview at three rows: five articles become subList(0,3),
                            // items 0 to 2, while two articles are shown as they are.
                            if(datas.size()>3){
                                adapter.setDatas(datas.subList(0,3));
                            }else{
                                adapter.setDatas(datas);
                            }
                        }else{
                            // With no articles in the response, the same HomeInfoModel shape is
                            // parsed from text read through FileUtils, and the same three-item cap
                            // is applied.
                            String content = FileUtils.read(mContext, "home_fragment_banner.txt");
                            JSONObject contentObj = null;
                            try {
                                contentObj = new JSONObject(content);
                                HomeInfoModel bean=JsonUtils.fromJsonObject(contentObj,HomeInfoModel.class);
                                ArrayList<NewsModel> defaultDatas = bean.getArticleMap();
                                if(defaultDatas!=null&&defaultDatas.size()>0){
                                    if(defaultDatas.size()>3){
                                        adapter.setDatas(defaultDatas.subList(0,3));
                                    }else{
                                        adapter.setDatas(defaultDatas);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // The request starts only after the callback is attached in the constructor above;
            // results arrive later in that callback.
            model.getHomeDefault(mContext);
        }

    }
}
