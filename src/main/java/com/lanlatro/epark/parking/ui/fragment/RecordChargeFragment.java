/*
 * Shows the user's parking charge records in a pull-to-refresh list and opens a detail screen for
 * a tapped record. initPresenter wraps the bound list and empty view in a PtrViewHelper and links
 * it to a PullToRefreshPresenter backed by RecordChargeModel. initData then builds the adapter
 * over listData, gives the helper its result callback and presenter, and starts the first load.
 * Loads from onResume and onDeleteSuccess also go through the helper, whose results land in
 * refreshData. Delete requests from a row button or a long press pass through a confirmation
 * dialog to StopRecordPresenter, and a successful delete reloads the list.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordChargeRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.ChargeRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordChargeModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordChargeDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.functionutil.BottomPopViewUtil;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车记录
 */
public class RecordChargeFragment extends BasisFragment<PullToRefreshPresenter> implements AdapterView.OnItemClickListener, IView, AdapterView.OnItemLongClickListener, StopRecordPresenter.OnDeleteSuccessCallback {
    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    private RecordChargeRefreshAdapterNew adapt;
    /**
     * Backing list of the adapter, created once in initData; afterwards it is only cleared and
     * refilled, so the adapter keeps pointing at the same object.
     */
    public List<ChargeRecodeInfoNew> listData;
    private BottomPopViewUtil utilBottomPop;
    /**
     * Static, so it is shared by every instance and can be set from outside this fragment to ask
     * for a reload. onResume resets it before requesting, so one set causes one reload.
     */
    public static boolean Is_Request = false;
    private PtrViewHelper ptrViewHelper;
    private StopRecordPresenter mStopRecordPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }

    /**
     * 在这里实例化Presenter
     */
    @Override
    public void initPresenter() {
        // Needs the bound list and empty view, so binding must already have happened; initData and
        // onResume use this helper later.
        ptrViewHelper = new PtrViewHelper<>(ptrListviewStop, this, emptyView);
        RecordChargeModel model = new RecordChargeModel();
        mPresenter = new PullToRefreshPresenter<>(getActivity(), ptrViewHelper, model);

        if ("jingzhou".equals("nanjing")
                || "yinan".equals("nanjing")
                || "jingdezhen".equals("nanjing")) {
            mStopRecordPresenter = new StopRecordPresenter(getActivity(), this, new StopRecordModel());
        }
    }

    /**
     * 在这里实例化数据
     */
    @Override
    protected void initData() {
        listData = new ArrayList<>();
        adapt = new RecordChargeRefreshAdapterNew(getActivity(), listData);
        adapt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold the order id as a String, otherwise the cast
                // throws ClassCastException.
                String orderid = (String) v.getTag();
                showBottomViewDelete(orderid);
            }
        });

        ListView stopListView = ptrListviewStop.getRefreshableView();
        stopListView.setAdapter(adapt);
        stopListView.setOnItemClickListener(this);
        // The long-press listener is only registered when the configuration allows deleting stop
        // records; onItemLongClick checks the same flag again.
        if (Configurator.support().isDeleteStopRecord()) {
            stopListView.setOnItemLongClickListener(this);
        }
        // Clearing and refilling listData, rather than replacing it, keeps the adapter bound to
        // the list it was built with.
        ptrViewHelper.setiRefreshAction(new PtrViewHelper.IRefreshAction<ChargeRecodeInfoNew>() {
            @Override
            public void refreshData(List<ChargeRecodeInfoNew> datas) {
                listData.clear();
                listData.addAll(datas);
                adapt.notifyDataSetChanged();
            }
        });
        // The presenter has to be set before the first request on the next line, which sends no
        // extra parameters and request type 1.
        ptrViewHelper.setmPresenter(mPresenter);
        ptrViewHelper.reqPullToRefreshData(null, 1);
    }

    @Override
    public void initView(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Is_Request) {
            Is_Request = false;
            // Uses request type 2, not the 1 used for the first load.
            ptrViewHelper.reqPullToRefreshData(null, 2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reduced by one before indexing, so adapter position 1 maps to listData
        // index 0; a tap at position 3 opens listData.get(2). The record travels to the detail
        // screen under the key "stopOneBean".
        ChargeRecodeInfoNew info = listData.get(position - 1);
        Intent intent = new Intent(getActivity(), RecordChargeDetailActivity.class);
        intent.putExtra("stopOneBean", info);
        startActivity(intent);
    }

    private void showBottomViewDelete(final String orderid) {
        if ("jingdezhen".equals("nanjing")) {
            showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {

                    mStopRecordPresenter.reqDeleteOrder(orderid, "3", RecordChargeFragment.this);
                }
            }, null, false, "删除", "取消");
        } else {
            showSelectDialog("是否删除该记录?", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderid, "3", RecordChargeFragment.this);
                }
            }, null, false, "删除", "取消");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Same one-position shift as onItemClick. Returning true consumes the long press, even
        // when no dialog appears.
        ChargeRecodeInfoNew info = listData.get(position - 1);
        if (Configurator.support().isDeleteStopRecord()) {
            if ("jingzhou".equals("nanjing")
                    || "yinan".equals("nanjing")) {
                showBottomViewDelete(info.orderid);
            }
        }
        return true;
    }

    @Override
    public void onDeleteSuccess() {
        // ptrViewHelper only exists after initPresenter, hence the check; the reload uses request
        // type 1, like the first load.
        if (ptrViewHelper != null) {
            ptrViewHelper.reqPullToRefreshData(null, 1);
        }
    }
}
