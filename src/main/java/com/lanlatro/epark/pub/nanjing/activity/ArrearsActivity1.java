/*
 * Arrears screen backed by a RecyclerView, which fetches the arrears status through
 * ArrearsOrderListModel when the activity is created. The car number arrives as an event: the
 * activity registers with the shared EventCenter under the key "pjhm" in onCreate, and onEvent
 * stores the value in carNo. Each later onResume then runs an order-state query for that number.
 * onDestroy unregisters, so the center no longer keeps a reference to a finished activity.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsOrderListModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.arrears.ui.BaseArrearsAdapter;
import app.ui.listener2.StatusBarHelper;
import app.util2.StringUtils;

import app.event.EventListener;
import app.event.EventCenter;

import foundation.base.activity.BaseActivity;
import foundation.refreshlayout.RefreshRecyclerView;
import foundation.widget.staus.StatusView;

public class ArrearsActivity1 extends BaseActivity implements EventListener {

    public StatusView multiplestatusview;
    public ImageView backIcon;
    public TextView carNoView;
    public TextView carTypeView;
    public RefreshRecyclerView recyclerView;
    public BaseArrearsAdapter adapter;
    public String carNo;

    @Override
    public View createContentView() {
        View contentView = inflateLayout(R.layout.activity_arrears1);
        backIcon =  contentView.findViewById(R.id.ivBack);
        carNoView =  contentView.findViewById(R.id.tvCarNo);
        carTypeView =  contentView.findViewById(R.id.tvCarType);
        multiplestatusview =  contentView.findViewById(R.id.multiplestatusview);
        recyclerView =  contentView.findViewById(R.id.recyclerview);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        EventCenter.instance.register("pjhm", this);
        backIcon.setOnClickListener(this);
        adapter = new BaseArrearsAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackground(context.getDrawable(R.color
            .color_ececec));
        ArrearsOrderListModel model = new ArrearsOrderListModel(new app.callback.ArrearsQueryCallback(this));
        model.getArrearsStatus(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing is queried until an event has supplied carNo, so a resume that comes before the
        // event does no work.
        if (!StringUtils.isNullOrEmpty(carNo)) {
            UserModel model = new UserModel(new app.callback.ArrearsUserCallback(this));
            model.searchOrderState(context, carNo, "0");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.instance.unregister(this);
    }

    @Override
    public boolean onEvent(EventListener.EventMessage message) {
        if (message.key.equals("pjhm")) {
            carNo = (String) message.value;
            return true;
        }
        return false;
    }
}
