/*
 * Lists the reasons an account cannot yet be cancelled and links each one to a screen that deals
 * with it. The LogoffInfo from the intent supplies messageArr, and a missing info or an empty list
 * closes the screen. LogoffErrorAdapter shows the items vertically with dividers. Tapping an item
 * maps its type string, 1 to 5, to parking, the fast parking-lot screen, a native page, the wallet
 * or plate binding.
 */
package com.lanlatro.epark.loginoff.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.loginoff.adapter.LogoffErrorAdapter;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.home.ui.activity.BindPlatesActivity;
import com.lanlatro.epark.trinity.home.ui.activity.FastParkLotSubActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.List;

public class LogoffErrorActivity extends BasisActivity implements MultiItemTypeAdapter.OnItemClickListener {

    public static void to(Context context, LogoffInfo info) {
        Intent intent = new Intent(context, LogoffErrorActivity.class);
        intent.putExtra("data", info);
        context.startActivity(intent);
    }

    @BindView(R.id.logoff_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * The list read from messageArr and passed to the adapter in initView.
     */
    List<LogoffInfo.ErrorBean> mList;
    LogoffErrorAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logoff_error;
    }

    /**
     * There is no presenter; all data comes from the intent.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        if (serializable instanceof LogoffInfo) {
            LogoffInfo info = (LogoffInfo) serializable;
            mList = info.messageArr;
        }
        // Covers both a missing LogoffInfo and an info whose list is null or empty.
        if (mList == null || mList.isEmpty()) {
            finish();
        }
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("账号注销", this, null);
        mAdapter = new LogoffErrorAdapter(this, mList);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Ignores positions outside the adapter's range, such as -1 from a holder that is no
        // longer bound.
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        LogoffInfo.ErrorBean info = mAdapter.getListItem(position);
        // Gives no navigation for items with no type, or when the user is no longer logged in.
        if (info == null || info.getType() == null || !SettingPreferences.getInstance().isLogin()) {
            return;
        }
        // Any other type falls to default and does nothing.
        switch (info.getType()) {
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
                AppFunctionUtil.toWallet(this, null);
                break;
            case "5":
                BindPlatesActivity.to(this);
                break;
            default:
                break;
        }
    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
