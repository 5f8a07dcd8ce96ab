/*
 * Shows a pull-to-refresh list of parking-lot stop records, opens a record's detail screen on tap
 * and deletes records through a second presenter. initPresenter wraps the bound list and empty
 * view in a PtrViewHelper and builds a PullToRefreshPresenter over RecordStopParkLotModel.
 * initData then creates the backing list and adapter, installs the refresh callback and starts the
 * first load. A delete records its row index in delItemPosition and removes that row once
 * StopRecordPresenter calls onDeleteSuccess.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordParkLotRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.adapter.RecordParkLotRefreshAdapterNewSub;
import com.lanlatro.epark.parking.model.RecordStopParkLotModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordParkLotDetailActivity;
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

public class RecordStopParkLotFragment extends BasisFragment<PullToRefreshPresenter> implements AdapterView.OnItemClickListener, IView, AdapterView.OnItemLongClickListener, StopRecordPresenter.OnDeleteSuccessCallback {
    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    private List<StopRecodeInfoNew> listData;
    private PtrViewHelper ptrViewHelper;
    private BaseAdapter adapt;
    private BottomPopViewUtil utilBottomPop;
    private StopRecordPresenter mStopRecordPresenter;

    /**
     * Static, so one flag is shared by every instance; when it is true, the next onResume clears
     * it and reloads once with mode 2.
     */
    public static boolean Is_Request = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }

    @Override
    public void initPresenter() {
        // Uses ptrListviewStop and emptyView, so this must run after the views are bound.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        RecordStopParkLotModel mStopRecordModel = new RecordStopParkLotModel();
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, mStopRecordModel);

        // A separate presenter handles deletion and reports back to this fragment through
        // OnDeleteSuccessCallback.
        mStopRecordPresenter=new StopRecordPresenter(getActivity(),this,new StopRecordModel());
    }

    @Override
    protected void initData() {

        // The adapter holds this same list object, and the refresh callback refills it in place;
        // assigning a new list here later would leave the adapter showing stale rows.
        listData = new ArrayList<>();
        // Subclasses override getBaseAdapter to choose the adapter class; the cast below requires
        // it to be a RecordParkLotRefreshAdapterNewSub.
        adapt = getBaseAdapter(getActivity(),listData);

        ListView stopListView = ptrListviewStop.getRefreshableView();
        stopListView.setAdapter(adapt);

        ((RecordParkLotRefreshAdapterNewSub)adapt).setOnDelListener(pos -> {
            // Saved so onDeleteSuccess removes this row; "2" is the record type this fragment
            // sends, where the road fragment sends "1".
            delItemPosition=pos;
            StopRecodeInfoNew order = listData.get(pos);
            mStopRecordPresenter.reqDeleteOrder(order.orderid, "2",this);
        });

        // Each result set replaces the whole list: clear, then addAll, then notify so the adapter
        // redraws.
        ptrViewHelper.setiRefreshAction((datas) -> {
            listData.clear();
            listData.addAll(datas);
            adapt.notifyDataSetChanged();
        });

        // The helper needs the presenter before the first request below.
        ptrViewHelper.setmPresenter(mPresenter);
        // The first load uses mode 1, while the reload in onResume uses mode 2.
        ptrViewHelper.reqPullToRefreshData(null,1);
    }

    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list){
        return  new RecordParkLotRefreshAdapterNew(activity,list);
    }
    @Override
    public void initView(View inflate) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (Is_Request) {
            Is_Request = false;
            // Reload runs only when Is_Request was set while away from this screen.
            ptrViewHelper.reqPullToRefreshData(null,2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the listData index, so a tap on position 1 opens
        // listData.get(0).
        StopRecodeInfoNew stopRecodeInfo = listData.get(position - 1);
        RecordParkLotDetailActivity.to(getContext(), stopRecodeInfo);
    }

    private int delItemPosition;

    /**
     * Asks for confirmation; only the dialog's confirm callback sends the delete request, with
     * record type "2".
     */
    private void showBottomViewDelete(String orderId) {
        if ("jingdezhen".equals("nanjing")) {
            showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderId, "2", RecordStopParkLotFragment.this);
                }
            }, null, false, "删除", "取消");
        } else {
            showSelectDialog("是否删除该记录?", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderId, "2", RecordStopParkLotFragment.this);
                }
            }, null, false, "删除", "取消");
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Same one-off mapping as onItemClick: position 1 is listData.get(0).
        StopRecodeInfoNew stopRecodeInfo = listData.get(position - 1);

        // Any delete dialog from a long press is gated by this configuration flag.
        if (Configurator.support().isDeleteStopRecord()){

            {
                if ("jingdezhen".equals("nanjing") || "jingzhou".equals("nanjing") || "yinan".equals("nanjing")) {
                    showBottomViewDelete(stopRecodeInfo.orderid);
                }
            }

        }
        // Returning true consumes the long press, so no click event follows it.
        return true;
    }

    @Override
    public void onDeleteSuccess() {
        // ptrViewHelper is set in initPresenter. Removing by the stored index and notifying
        // updates the list without a fresh server load.
        if (ptrViewHelper != null) {
            listData.remove(delItemPosition);
            adapt.notifyDataSetChanged();
        }
    }
}
