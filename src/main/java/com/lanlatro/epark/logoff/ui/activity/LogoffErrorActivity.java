/*
 * Shows the reasons a logoff was refused, as a list taken from the LogoffInfo passed in the "data"
 * extra. When the list is missing or empty the screen finishes. Tapping a row opens a page chosen
 * by the row's type, but only while the user is logged in. The screen has no presenter.
 */
package com.lanlatro.epark.logoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.logoff.adapter.LogoffErrorAdapter;
import com.lanlatro.epark.logoff.entity.LogoffErrorInfo;
import com.lanlatro.epark.logoff.entity.LogoffInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 注销错误码显示
 */
public class LogoffErrorActivity extends BasisActivity implements MultiItemTypeAdapter.OnItemClickListener {
    @BindView(R.id.logoff_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Taken directly from LogoffInfo.data and shared with the adapter, which reads it by position.
     */
    List<LogoffErrorInfo> mList;
    LogoffErrorAdapter mAdapter;

    public static void to(Context context, LogoffInfo info) {
        Intent i = new Intent(context, LogoffErrorActivity.class);
        i.putExtra("data", info);
        context.startActivity(i);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_error;
    }

    /**
     * Left empty because this screen makes no requests.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable ser = intent.getSerializableExtra("data");
        if (ser instanceof LogoffInfo)
            mList = ((LogoffInfo) ser).data;

        // A wrong extra type, a null list and an empty list all lead to finish().
        if (mList == null||mList.isEmpty())
            finish();
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销",this,null);

        mAdapter = new LogoffErrorAdapter(this, mList);
        // Nested scrolling is turned off, and rows are stacked vertically with a divider between
        // them.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The position is checked against the adapter's count before it is looked up, so an
        // out-of-range click is ignored.
        if (mAdapter!=null&&position>=0&&position< mAdapter.getItemCount()){
            LogoffErrorInfo item= mAdapter.getListItem(position);
            // Rows without a type do nothing, and no row does anything after logout.
            if (item==null||item.type==null||!SettingPreferences.getInstance().isLogin())
                return;

            // Types "1" to "4" each call one navigation helper; any other value falls through and
            // nothing happens.
            switch (item.type){
                case "1":
                    AppFunctionUtil.toParking(this);
                    break;
                case "2":
                    FastParkLotSubActivity.to(this);
                    break;
                case "3":
                    AppFunctionUtil.swithNativePage(this, MainItemInfo.MAIN_ITEM_TYPE_BACK);
                    break;
                case "4":
                    AppFunctionUtil.toWallet(this,null);
                    break;
            }

        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returns false, so long clicks are never consumed.
        return false;
    }
}
