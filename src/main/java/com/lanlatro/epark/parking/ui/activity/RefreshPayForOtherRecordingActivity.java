/*
 * Shows the pay-for-others screen as a one-page tabbed pager. initView sets the title bar and a
 * right-hand header link, fills the shared title and fragment lists through addFragment, then
 * wraps them in a TabLayoutPagerAdapter that drives the ViewPager and SlidingTabLayout. initView
 * depends on initData having created mFragments first. A tap on the back button closes the screen,
 * and a tap on the header link opens the history list.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.fragment.RecordPayForOtherFragment;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.AppUiUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：代缴纳记录
 */
public class RefreshPayForOtherRecordingActivity extends BasisActivity implements OnTabSelectListener, View.OnClickListener {
    @BindView(R.id.tablayout_stop)
    SlidingTabLayout tablayoutStop;
    @BindView(R.id.view_pager_stop)
    ViewPager viewPagerStop;
    @BindView(R.id.head_right_text)
    TextView txTitleRight;
    private TabLayoutPagerAdapter mAdapter;
    /**
     * Created in initData. Pages and tab titles are matched by index with mTitleList, so both
     * lists must stay the same length.
     */
    private ArrayList<BasisFragment> mFragments;
    private List<String> mTitleList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_for_other_refresh;
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        mFragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("代人缴费", this, true,this);
        if (null != txTitleRight){
            txTitleRight.setText("代缴记录");
            txTitleRight.setOnClickListener(this);
            txTitleRight.setVisibility(View.VISIBLE);
        }
        // Starts the title list empty so the single title from addFragment lines up with its
        // single fragment.
        mTitleList.clear();
        addFragment(mTitleList,mFragments);

        mAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), mFragments, mTitleList);
        viewPagerStop.setAdapter(mAdapter);
        tablayoutStop.setViewPager(viewPagerStop);
        tablayoutStop.setOnTabSelectListener(this);
        // With only the one page from addFragment, the tab strip is hidden, though it stays linked
        // to the pager.
        tablayoutStop.setVisibility(View.GONE);

    }

    /**
     * Appends exactly one title and one matching fragment, keeping the two lists aligned by
     * position.
     */
    protected void addFragment(List<String> tabTitleList, ArrayList<BasisFragment> mFragments){
        tabTitleList.add("路边");

        RecordPayForOtherFragment fragment = new RecordPayForOtherFragment();
        mFragments.add(fragment);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Replaces the fragment's argument bundle with a new one that holds only this key and value.
     */
    public void setFragmentBundle(Fragment fragment,String key,String value){
        Bundle bundle = new Bundle();
        bundle.putCharSequence(key,value);
        fragment.setArguments(bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.head_right_text:
                mContext.startActivity(new Intent(mContext, RefreshPayOtherHistoryRecordingActivity.class));
                break;
        }
    }
}
