/*
 * Shows a pull-to-refresh list of on-street stop records, opens a record's detail screen on tap
 * and deletes a record after a confirm dialog on long press. It follows the same flow as the
 * parking-lot record fragment: initPresenter builds the helper and the presenters, and initData
 * wires the adapter, the refresh callback and the first load. In this fragment the adapter can
 * come from a registered subclass, deletes send record type "1", and taps go through the
 * overridable onRecordItemClick.
 */
package com.lanlatro.epark.parking.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.RecordRoadRefreshAdapterNew;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.StopRecodeInfoNew;
import com.lanlatro.epark.parking.model.RecordStopRoadModel;
import com.lanlatro.epark.parking.model.StopRecordModel;
import com.lanlatro.epark.parking.presenter.StopRecordPresenter;
import com.lanlatro.epark.parking.ui.activity.RecordRoadDetailActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.helper.PubDialogHelper;
import com.lanlatro.epark.publics.helper.mvp.presenter.PullToRefreshPresenter;
import com.lanlatro.epark.publics.helper.mvp.ui.PtrViewHelper;
import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RecordStopRoadFragment extends BasisFragment<PullToRefreshPresenter> implements AdapterView.OnItemClickListener, IView, AdapterView.OnItemLongClickListener,StopRecordPresenter.OnDeleteSuccessCallback {
    @BindView(R.id.stop_ptr_listview)
    PullToRefreshListView ptrListviewStop;
    @BindView(R.id.stopDetail_linear)
    ListNoDataView emptyView;
    private List<StopRecodeInfoNew> listData;
    private PtrViewHelper ptrViewHelper;
    private BaseAdapter adapt;
    private StopRecordPresenter mStopRecordPresenter;

    /**
     * Static flag shared by all instances; onResume consumes it and triggers one reload with mode
     * 2.
     */
    public static boolean Is_Request = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stoprecording_road;
    }

    @Override
    public void initPresenter() {
        // Needs the bound views, so binding must come first.
        ptrViewHelper = new PtrViewHelper(ptrListviewStop, this, emptyView);
        RecordStopRoadModel mStopRecordModel = new RecordStopRoadModel();
        mPresenter = new PullToRefreshPresenter(getActivity(), ptrViewHelper, mStopRecordModel);

        mStopRecordPresenter=new StopRecordPresenter(getActivity(),this,new StopRecordModel());
    }

    @Override
    protected void initData() {

        // The refresh callback refills this object in place, and the adapter keeps a reference to
        // it.
        listData = new ArrayList<>();
        adapt = getBaseAdapter(getActivity(),listData);

        ListView stopListView = ptrListviewStop.getRefreshableView();
        stopListView.setAdapter(adapt);

        ((RecordRoadRefreshAdapterNew)adapt).setOnDelListener(pos -> {
            // Saved so onDeleteSuccess can remove this row once the server confirms.
            delItemPosition=pos;
            StopRecodeInfoNew order = listData.get(pos);
            mStopRecordPresenter.reqDeleteOrder(order.orderid, "1",this);
        });

        // Each load replaces the list contents wholesale and redraws.
        ptrViewHelper.setiRefreshAction((datas) -> {
            listData.clear();
            listData.addAll(datas);
            adapt.notifyDataSetChanged();
        });

        ptrViewHelper.setmPresenter(mPresenter);
        ptrViewHelper.reqPullToRefreshData(null,1);
    }

    protected BaseAdapter getBaseAdapter(Activity activity, List<StopRecodeInfoNew> list){
        // Asks Subclass for a RecordRoadRefreshAdapterNew built with activity as its Context
        // argument and listData as its List argument.
        adapt=Subclass.getObject(RecordRoadRefreshAdapterNew.class,Subclass.put(Context.class,activity).put(List.class,listData));
        // fall back to the default adapter when no subclass is registered
        return adapt == null ? new RecordRoadRefreshAdapterNew(activity, list) : adapt;
    }

    @Override
    public void initView(View inflate) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (Is_Request) {
            Is_Request = false;
            // Reloads only when another screen set Is_Request; the flag is cleared first so this
            // runs once.
            ptrViewHelper.reqPullToRefreshData(null,2);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the data index, so position 3 reads listData.get(2).
        StopRecodeInfoNew stopRecodeInfo = listData.get(position - 1);
        onRecordItemClick(stopRecodeInfo);
    }

    /**
     * Subclasses can override this to change which screen a tapped record opens.
     */
    protected void onRecordItemClick(StopRecodeInfoNew stopRecodeInfo) {
        RecordRoadDetailActivity.to(getContext(), stopRecodeInfo);
    }

    /**
     * The delete request with record type "1" is sent only from the dialog's confirm callback.
     */
    private void showBottomViewDelete(String orderId) {
        if ("jingdezhen".equals("nanjing")) {
            showSelectDialog("删除后将不显示此订单且无法开具电子发票，是否删除？", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderId, "1", RecordStopRoadFragment.this);
                }
            }, null, false, "删除", "取消");
        } else {
            showSelectDialog("是否删除该记录?", new PubDialogHelper.PubDialogListener() {
                @Override
                public void callBack() {
                    mStopRecordPresenter.reqDeleteOrder(orderId, "1", RecordStopRoadFragment.this);
                }
            }, null, false, "删除", "取消");
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //长按事件
        StopRecodeInfoNew stopRecodeInfo = listData.get(position - 1);
        // Stored before the dialog opens, so a confirmed delete removes this same row.
        delItemPosition = position - 1;
        if (Configurator.support().isDeleteStopRecord())
        {
            if ("jingzhou".equals("nanjing")
                    || "yinan".equals("nanjing")) {
                showBottomViewDelete(stopRecodeInfo.orderid);
            }

        }
        // The confirm dialog opens on every long press, whatever the configuration check above
        // decided.
        showBottomViewDelete(stopRecodeInfo.orderid);
        return true;
    }

    private int delItemPosition;

    @Override
    public void onDeleteSuccess() {

        // Removing the stored index and notifying updates the list without another load.
        if (ptrViewHelper != null) {
            listData.remove(delItemPosition);
            adapt.notifyDataSetChanged();
        }
    }
}
