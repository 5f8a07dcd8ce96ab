/*
 * Lists parking news in a pull-to-refresh recycler view and hands paging to a PtrMvpHelper.
 * initView configures the list, the empty view and the refresh mode, then builds the helper with
 * two hooks. One is a model that fetches one page of news; the other is an adapter factory that
 * renders each ParkConsuInfo with ItemOneParkNewsFroRv. The activity destroys the helper in its
 * own onDestroy, and the back button finishes it.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.app.Activity;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.parking.adapter.rv.news.ItemOneParkNewsFroRv;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.helper.mvp.model.PullToRefreshModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrMvpHelper;
import com.lanlatro.epark.publics.model.PubModel;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import rx.Observable;

/**
 * 停车资讯列表
 */
public class RefreshNewsActivity extends BasisActivity<PullToRefreshPresenter> implements View.OnClickListener {

    /**
     * Created in initView and released in onDestroy. It stays null if initView never ran.
     */
    private PtrMvpHelper<ParkConsuInfo> newsPtrMvpHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refresh_news;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("停车资讯", this, this);
        PtrMvpHelper.PtrParamsInfo ptrParamsInfo = new PtrMvpHelper.PtrParamsInfo();
        // The chained setters fill ptrParamsInfo in place, and this must happen before the helper
        // constructor receives it.
        ptrParamsInfo.IView(this).Context(mContext)
                .ptrListView((PullToRefreshRecyclerView) findViewById(R.id.news_refresh_ptr_listview))
                .emptyView((ListNoDataView) findViewById(R.id.news_refresh_no_data))
                .layoutType(1).ptrMode(PullToRefreshBase.Mode.BOTH);
        newsPtrMvpHelper = new PtrMvpHelper<ParkConsuInfo>(ptrParamsInfo, new PtrParamInfo()) {
            @Override
            public PullToRefreshModel getPtrModel() {
                return new PullToRefreshModel() {
                    @Override
                    public Observable reqPtrListData(PtrParamInfo param, String pageIndex, String pageSize) {
                        // The PtrParamInfo argument is ignored. Each page request builds a new
                        // PubModel and passes the helper's pageIndex and pageSize strings with the
                        // fixed third argument "1".
                        return new PubModel().reqListNews(pageIndex, pageSize, "1");
                    }
                };
            }

            @Override
            public MultiItemTypeAdapter<ParkConsuInfo> getMultiItemAdapter(Activity context, List<ParkConsuInfo> list) {
                MultiItemTypeAdapter<ParkConsuInfo> adapter = new MultiItemTypeAdapter<>(context, list);
                adapter.addItemViewDelegate(new ItemOneParkNewsFroRv());
                return adapter;
            }
        };
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView ran. The helper is torn down
        // before super.onDestroy runs.
        if (newsPtrMvpHelper != null) {
            newsPtrMvpHelper.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }
}
