/*
 * Lists past feedback items in a pull-to-refresh recycler view and opens the details screen for a
 * tapped item. PtrViewHelper ties the refresh view and the no-data view to a
 * PullToRefreshPresenter backed by FeedbackHistoryModel. Loaded data comes back through the
 * refresh action, which refills mDataList and refreshes the adapter. The first page is requested
 * on every onResume, so returning from the details screen reloads the list.
 */
package com.lanlatro.epark.complaint.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.adapter.FeedbackHistoryAdapter;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.mine.model.FeedbackHistoryModel;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈历史
 */
public class FeedbackHistoryActivitySub extends BasisActivity<PullToRefreshPresenter> implements MultiItemTypeAdapter.OnItemClickListener{
    @BindView(R.id.feedback_history_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.feedback_history_no_data)
    ListNoDataView mListNoDataView;

    private PtrViewHelper<ResFeedbackInfo> mPtrViewHelper;
    private List<ResFeedbackInfo> mDataList;
    private FeedbackHistoryAdapter mFeedbackHistoryAdapter;

    /**
     * 提供外部调用的方法
     */
    public static void to(Context context) {
        Intent intent = new Intent(context, FeedbackHistoryActivitySub.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initPresenter() {
        // The helper takes the bound refresh and no-data views, and the presenter is given the
        // helper as its view rather than this activity.
        mPtrViewHelper = new PtrViewHelper<>(mPullToRefreshRecyclerView, this, mListNoDataView);
        mPresenter = new PullToRefreshPresenter<>(this, mPtrViewHelper, new FeedbackHistoryModel());
    }

    @Override
    protected void initData() {
        // The adapter is built over mDataList, which refreshData later clears and refills.
        mDataList = new ArrayList<>();
        mFeedbackHistoryAdapter = new FeedbackHistoryAdapter(this, mDataList);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("历史反馈", this, true, null);

        RecyclerView rv = mPullToRefreshRecyclerView.getRefreshableView();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new SpacingItemDecoration(9, 2, false, true));
        rv.setAdapter(mFeedbackHistoryAdapter);
        mFeedbackHistoryAdapter.setOnItemClickListener(this);

        // Each delivered batch replaces the whole list rather than being appended.
        mPtrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ResFeedbackInfo>() {
            @Override
            public void refreshData(List<ResFeedbackInfo> datas) {
                mDataList.clear();
                mDataList.addAll(datas);
                mFeedbackHistoryAdapter.notifyDataSetChanged();
            }
        });
        // Links the helper back to the presenter so its refresh requests reach the model.
        mPtrViewHelper.setmPresenter(mPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests page 1 with no extra parameter; the null check skips this if the helper was
        // never created.
        if (mPtrViewHelper != null) mPtrViewHelper.reqPullToRefreshData(null, 1);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Positions past the adapter's count are ignored; otherwise the item's id goes to the
        // details screen under EXTRA_ID.
        if (mFeedbackHistoryAdapter.getItemCount() > position) {
            ResFeedbackInfo feedbackInfo = mFeedbackHistoryAdapter.getListItem(position);
            if (feedbackInfo != null) {
                startActivity(new Intent(this, FeedbackDetailsActivitySub.class).putExtra(FeedbackDetailsActivitySub.EXTRA_ID, feedbackInfo.id));
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long presses are not consumed.
        return false;
    }

}
