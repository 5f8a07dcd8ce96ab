/*
 * Shows a car's arrears list and lets the user pay for a picked entry through a pay dialog.
 * onCreate wires a SectionedArrearsAdapter with this activity as its select listener and starts a
 * load through ArrearsStatusModel, whose result goes to ArrearsLoadCallback. onResume runs an
 * order-state query through UserModel whenever carNo holds a value. Picking an entry calls select,
 * which builds the pay dialog on first use and reuses it afterwards. The option listeners hold
 * this activity, so payType and the dialog views are state that the activity and those listener
 * objects share.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ArrearsModel;
import com.lanlatro.epark.pub.nanjing.model.ArrearsStatusModel;
import com.lanlatro.epark.pub.nanjing.model.TotalModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.arrears.ui.SectionedArrearsAdapter;
import app.callback.ArrearsWxOptionListener;
import app.callback.ArrearsAlipayOptionListener;
import app.callback.ArrearsUnionPayOptionListener;
import app.callback.ArrearsPayClickListener;
import app.ui.listener2.StatusBarHelper;
import app.util2.ScreenUtils;
import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ArrearsActivity extends BaseActivity implements SectionedArrearsAdapter.ArrearsSelectListener {

    public ImageView backIcon;
    public TextView carNoView;
    public TextView carTypeView;
    public LinearLayout emptyView;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public SectionedArrearsAdapter adapter;
    public List<TotalModel> totalModels = new ArrayList<>();
    public String carNo;
    public AlertDialog payDialog;
    public RelativeLayout wxPayContainer;
    public RelativeLayout zfbPayContainer;
    public RelativeLayout unionPayContainer;
    public ImageView aliIconView;
    public ImageView weixinIconView;
    public ImageView unionIconView;
    public Button payButton;
    /**
     * Starts at 1, but is set to 2 when the pay dialog is first built, so after the first select()
     * it reads 2 until an option listener changes it.
     */
    public int payType = 1;

    @Override
    public View createContentView() {
        // Only the list-screen views are bound here; the pay dialog views stay null until select()
        // first builds the dialog.
        View contentView = inflateLayout(R.layout.activity_arrears);
        backIcon =  contentView.findViewById(R.id.ivBack);
        carNoView =  contentView.findViewById(R.id.tvCarNo);
        carTypeView =  contentView.findViewById(R.id.tvCarType);
        emptyView =  contentView.findViewById(R.id.llEmptyView);
        refreshLayout =  contentView.findViewById(R.id.refresh_layout);
        listView =  contentView.findViewById(R.id.listview);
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
        backIcon.setOnClickListener(this);
        adapter = new SectionedArrearsAdapter(this);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        ArrearsStatusModel model = new ArrearsStatusModel(new app.callback.ArrearsLoadCallback(this));
        model.getCarInfoByMini();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while carNo is null or empty, so no query runs until something has set carNo;
        // after that it reruns on every resume.
        if (!StringUtils.isNullOrEmpty(carNo)) {
            UserModel model = new UserModel(new app.callback.ArrearsInfoCallback(this));
            model.searchOrderState(context, carNo, "0");
        }
    }

    @Override
    public void select(ArrearsModel model) {
        // The dialog and its views are built once and kept in fields, and later selections reuse
        // them, so the chosen payment option carries over between picks.
        if (payDialog == null) {
            View contentView = inflateLayout(R.layout.dialog_pay);
            wxPayContainer = (RelativeLayout) contentView.findViewById(R.id.wxPayContainer);
            zfbPayContainer = (RelativeLayout) contentView.findViewById(R.id.zfbPayCcontainer);
            unionPayContainer = (RelativeLayout) contentView.findViewById(R.id.unionPayCcontainer);
            aliIconView = (ImageView) contentView.findViewById(R.id.aliIcon);
            weixinIconView = (ImageView) contentView.findViewById(R.id.weixinIcon);
            unionIconView = (ImageView) contentView.findViewById(R.id.unionIcon);
            payButton = (Button) contentView.findViewById(R.id.btPay);
            // Must come after the icon views above are bound, because selectPayType sets their
            // backgrounds; it preselects option 2.
            selectPayType(2);
            wxPayContainer.setOnClickListener(new ArrearsWxOptionListener(this));
            zfbPayContainer.setOnClickListener(new ArrearsAlipayOptionListener(this));
            unionPayContainer.setOnClickListener(new ArrearsUnionPayOptionListener(this));
            payDialog = app.validation.DialogUtils.createAlertDialog(context, contentView);
        }
        // The pay button is pointed at the entry picked now, also when the dialog is reused.
        payButton.setOnClickListener(new ArrearsPayClickListener(this, model));
        if (!payDialog.isShowing()) {
            payDialog.show();
            // The width is applied on each show, as the screen width less 200; for example, 1080
            // gives 880.
            app.validation.DialogUtils.setDialogCenteredWidth(payDialog, context, ScreenUtils.getScreenWidth(context) - 200);
        }
    }

    /**
     * Stores the option in payType and shows it by giving exactly one of the three icons the
     * selected background. A value other than 1, 2 or 3 is still stored but leaves the icons
     * unchanged. The icon fields must already be bound by select(), or this call fails on null.
     */
    public final void selectPayType(int payType) {
        this.payType = payType;
        if (payType == 1) {
            weixinIconView.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            aliIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIconView.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (payType == 2) {
            weixinIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIconView.setBackgroundResource(R.drawable.ic_radio_btn_selected);
            unionIconView.setBackgroundResource(R.drawable.ic_radio_btn);
        } else if (payType == 3) {
            weixinIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            aliIconView.setBackgroundResource(R.drawable.ic_radio_btn);
            unionIconView.setBackgroundResource(R.drawable.ic_radio_btn_selected);
        }
    }

}
