/*
 * Lists the user's bound cars in a pull-to-refresh RecyclerView and offers unbind and
 * authentication dialogs. createContentView inflates the main layout plus a separate head view and
 * bottom view, and takes the bind-car button and the limit text from the bottom view. Loading is
 * driven by the refresh layout: onResume calls autoRefresh, whose listener is a CarListLoader that
 * holds this activity. loadBindedCars sends the request, and its result goes to a
 * MyCarListCallback that also holds the activity. The adapter calls back into showUnbindDialog and
 * checkCarAuth through the two listener interfaces the activity implements.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.AuthStateModel;
import com.lanlatro.epark.pub.nanjing.model.BoundCarListModel;
import com.lanlatro.epark.pub.nanjing.model.CarModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.arrears.ui.CarListAdapter;
import app.callback.MyCarAuthCheckCallback;
import app.callback.CarAuthClickListener;
import app.callback.CarDialogCancelListener;
import app.callback.CarListLoader;
import app.callback.UnbindDialogCancelListener;
import app.callback.MyCarListCallback;
import app.callback.UnbindClickListener;
import app.ui.decoration.DividerDecoration;
import app.util2.DensityUtils;
import app.util2.ScreenUtils;
import app.validation.DialogUtils;

import foundation.base.activity.BaseActivity;
import foundation.refreshlayout.RefreshRecyclerView;
import foundation.widget.staus.StatusView;

public class MyCarListActivity extends BaseActivity implements CarListAdapter.UnbindListener, CarListAdapter.AuthListener {

    public SmartRefreshLayout refreshLayout;
    public StatusView multiplestatusview;
    public RefreshRecyclerView recyclerView;
    public CarListAdapter adapter;
    public View headView;
    public View bottomView;
    public TextView bindCarButton;
    public TextView maxBindCarText;


    @Override
    public View createContentView() {
        View v = inflateLayout(R.layout.activity_mycarlist);
        headView = inflateLayout(R.layout.layout_bindcar_head);
        bottomView = inflateLayout(R.layout.layout_bindcar_bottom);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        multiplestatusview = v.findViewById(R.id.multiplestatusview);
        recyclerView = v.findViewById(R.id.recyclerview);
        bindCarButton = bottomView.findViewById(R.id.tvBindCar);
        maxBindCarText = bottomView.findViewById(R.id.tvMaxBindCar);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("车辆列表");
        setLeftButton();
        // Configures the refresh layout (no load more) and gives it a
        // CarListLoader tied to this activity.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new CarListLoader(this));
        // bindCarButton sits in bottomView, which is inflated apart from the main layout, yet its
        // click is still handled by this activity's onClick.
        bindCarButton.setOnClickListener(this);

        adapter = new CarListAdapter(context);
        adapter.setUnbindListener(this);
        adapter.setAuthListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Both divider arguments are 16dp turned into pixels for the current screen density, for
        // example 48px at density 3.
        recyclerView.addItemDecoration(new DividerDecoration(DensityUtils.dpToPx(context, 16.0F), DensityUtils.dpToPx(context, 16.0F)));
        // Tells the RecyclerView that changes to its items do not change its own size, so updates
        // to the adapter can skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // context.getDrawable with a color resource yields a solid drawable of that color for the
        // list background.
        recyclerView.setBackground(context.getDrawable(R.color.color_ececec));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate and the return from
        // BindCarActivity. The list therefore reloads through the refresh listener each time the
        // screen comes back.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            // Only the bind-car button is handled here. Any other id passes through after
            // super.onClick.
            case R.id.tvBindCar:
                openActivity(BindCarActivity.class);
                break;
        }
    }

    /**
     * Inflates the authentication prompt and gives its cancel and OK views listener objects that
     * each hold this activity and the dialog. The width is applied after show(): 0.8 of the screen
     * width, so a 1080px screen gives an 864px dialog, cast down to an int.
     */
    public final void showAuthDialog() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_user_auth, null);
        AlertDialog alertDialog = DialogUtils.createAlertDialog(context, layout);
        layout.findViewById(R.id.txt_cancle)
                .setOnClickListener(new CarDialogCancelListener(this, alertDialog));
        layout.findViewById(R.id.txt_ok)
                .setOnClickListener(new CarAuthClickListener(this, alertDialog));
        alertDialog.show();
        DialogUtils.setDialogCenteredWidth(alertDialog, context, (int) (ScreenUtils.getScreenWidth(context) * 0.8));
    }

    /**
     * Only starts the request. The bound-car list comes back through MyCarListCallback, which
     * holds this activity.
     */
    public final void loadBindedCars() {
        new BoundCarListModel(new MyCarListCallback(this)).getBindedCarnumList(context);
    }

    /**
     * Reuses the dialog_card_renew layout and overwrites its title and body text. The OK listener
     * is given the chosen car together with the dialog, so it knows which plate to unbind, while
     * cancel gets only the activity and dialog.
     */
    @Override
    public void showUnbindDialog(final CarModel car, final int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_card_renew, null);
        AlertDialog alertDialog = DialogUtils.createAlertDialog(context, layout);
        TextView title = layout.findViewById(R.id.tvTitle);
        TextView content = layout.findViewById(R.id.tvContent);
        title.setText("提示");
        content.setText("确定要解绑车牌吗？");
        layout.findViewById(R.id.txt_cancle)
                .setOnClickListener(new UnbindDialogCancelListener(this, alertDialog));
        layout.findViewById(R.id.txt_ok)
                .setOnClickListener(new UnbindClickListener(this,car,alertDialog));
        alertDialog.show();
        DialogUtils.setDialogCenteredWidth(alertDialog, context, (int) (ScreenUtils.getScreenWidth(context) * 0.8));
    }

    @Override
    public void checkCarAuth(CarModel car) {
        // Starts an authentication-state query. The answer goes to MyCarAuthCheckCallback, which
        // is given the car that was tapped, so the follow-up applies to that car.
        new AuthStateModel(new MyCarAuthCheckCallback(this, car)).getAuthCheck();
    }
}
