/*
 * Lists the user's month cards and opens MonthCardSectionActivity to apply for a new one. The
 * presenter is asked for the list on every onResume. onMonthCardList refills mList, which the
 * adapter holds, and then shows either the list or the empty-state view.
 */
package com.lanlatro.epark.trinity.mine.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.mine.adapter.MonthCardAdapter;
import com.lanlatro.epark.trinity.mine.entity.ResMonthCardInfo;
import com.lanlatro.epark.trinity.mine.interfaces.MonthCardContract;
import com.lanlatro.epark.trinity.mine.model.MonthCardModel;
import com.lanlatro.epark.trinity.mine.presenter.MonthCardPresenter;
import com.lanlatro.epark.trinity.utils.SpacingItemDecoration;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;

import java.util.ArrayList;
import java.util.List;

public class MonthCardActivity extends BasisActivity<MonthCardPresenter> implements MonthCardContract.IViewSub {
    @BindView(R.id.month_card_no_data)
    ListNoDataView mListNoDataView;
    @BindView(R.id.month_card_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The adapter built in initData holds this same list, so it is cleared and refilled in place
     * and never reassigned.
     */
    private List<ResMonthCardInfo> mList = new ArrayList<>();
    private MonthCardAdapter mMonthCardAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.trinity_activity_month_card;
    }

    @Override
    public void initPresenter() {
        mPresenter = new MonthCardPresenter(this, this, new MonthCardModel());
    }

    @Override
    protected void initData() {
        mMonthCardAdapter = new MonthCardAdapter(this, mList);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("月卡", this, null);

        // A grid with one column lays the items out as a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // Spacing values are passed to SpacingItemDecoration as they stand.
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(9, 2));
        mRecyclerView.setAdapter(mMonthCardAdapter);
        // Both views start hidden, so neither the list nor the empty view shows before the first
        // result arrives.
        mRecyclerView.setVisibility(View.GONE);
        mListNoDataView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asking again on every resume refreshes the list after the user returns from the
        // application screens.
        mPresenter.getMonthCardList();
    }

    @OnClick(R.id.btn_month_card)
    public void onViewClick(View view) {
        startActivity(new Intent(this, MonthCardSectionActivity.class));
    }

    @Override
    public void onMonthCardList(List<ResMonthCardInfo> data) {
        mList.clear();
        mList.addAll(data);
        // The adapter is told to redraw before the visibility switch, so the list is already
        // current when it becomes visible.
        mMonthCardAdapter.notifyDataSetChanged();
        // An empty result hides the list and shows the no-data view instead.
        if(!mList.isEmpty()) {
            mListNoDataView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.GONE);
            mListNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
