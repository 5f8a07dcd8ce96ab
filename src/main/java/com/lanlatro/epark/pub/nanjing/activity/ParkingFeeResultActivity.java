/*
 * Shows the payment records for the plate and colour code passed in the extras "carnum" and
 * "cardColor", and refreshes them after a payment. carNum feeds both the list adapter and every
 * getInParkPayment query; that query runs on each onResume through InParkPaymentCallback. While
 * the page is registered, from onCreate until onDestroy, a "pjhm" event stores an order id and
 * state. The next onResume then also queries that order's state through UserModel.
 * onActivityResult turns the returned "pay_result" extra into a toast and queries again on
 * success.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseModel10;
import com.lanlatro.epark.pub.nanjing.model.HomeModel;
import com.lanlatro.epark.pub.nanjing.model.UserModel;

import app.arrears.ui.HomeListAdapter;
import app.callback.InParkPaymentCallback;
import app.callback.ParkingFeeUserCallback;
import app.ui.listener2.StatusBarHelper;

import app.event.EventCenter;
import app.event.EventListener;
import app.log.LogUtils;
import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;
import foundation.refreshlayout.RefreshRecyclerView;
import foundation.widget.staus.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 缴费结果回调
 */

public class ParkingFeeResultActivity extends BaseActivity implements EventListener {
    public String carNum;
    public TextView carNoText;
    public TextView carTypeText;
    public ImageView backIcon;
    public StatusView multiplestatusview;
    public RefreshRecyclerView resultList;
    public HomeListAdapter resultAdapter;
    public List<HomeModel> resultItems = new ArrayList<>();
    /**
     * Empty until a "pjhm" event or setPayId fills it; while it is empty, onResume runs no
     * order-state query.
     */
    public String payId;//订单id
    /**
     * Parsed from the event's extra; only the value 2 changes the flag sent with the order-state
     * query.
     */
    public int orderState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);

        // Registered here and unregistered in onDestroy, so events reach this page only while it
        // exists.
        EventCenter.INSTANCE.register("pjhm", this);
        backIcon.setOnClickListener(this);
        carNum = getIntent().getStringExtra("carnum");
        String cardColor = getIntent().getStringExtra("cardColor");
        carNoText.setText(carNum);
        // Codes "1" to "4" match those sent by the fee page; any other code leaves the type text
        // as the layout set it.
        if (cardColor.equals("1")) {
            carTypeText.setText("蓝牌车");
        } else if (cardColor.equals("2")) {
            carTypeText.setText("黄牌车");
        } else if (cardColor.equals("3")) {
            carTypeText.setText("绿牌车");
        } else if (cardColor.equals("4")) {
            carTypeText.setText("白牌车");
        }
        resultAdapter = new HomeListAdapter(context, carNum);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(manager);
        resultList.setHasFixedSize(true);
        resultList.setAdapter(resultAdapter);
        resultList.setBackground(context.getDrawable(R.color.color_ffffff));
    }

    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_parkingfee_result);
        backIcon = (ImageView) view.findViewById(R.id.ivBack);
        carNoText = (TextView) view.findViewById(R.id.tvCarNo);
        carTypeText = (TextView) view.findViewById(R.id.tvCarType);
        multiplestatusview = (StatusView) view.findViewById(R.id.multiplestatusview);
        resultList = (RefreshRecyclerView) view.findViewById(R.id.recyclerview);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        queryInParkPayment();
        // An orderState of 2 sends "1" and any other state sends "0"; for example, an event extra
        // of "2" gives "1".
        if (!StringUtils.isEmpty(payId))
            new UserModel(new ParkingFeeUserCallback(this)).searchOrderState(context, payId, (orderState == 2) ? "1" : "0");
    }

    public final void queryInParkPayment() {
        new BaseModel10(new InParkPaymentCallback(this)).getInParkPayment(context, carNum);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug(TAG, "---onActivityResult---");
        // Returns before reading extras when no result Intent came back.
        if (data == null) {
            return;
        }
        /*  | 支付结果通知 |
            | :-----------------:|
            | 支付成功：success    |
            | 支付失败：fail    |
            | 支付取消：cancel |*/
        String msg = "";
        String payResult=data.getExtras().getString("pay_result");
        // The comparisons ignore case, so "SUCCESS" also counts. Only success triggers a new
        // payment query.
        if (payResult.equalsIgnoreCase("success")) {
            queryInParkPayment();
            msg = "云闪付支付成功";
        } else if (payResult.equalsIgnoreCase("fail")) {
            msg = "云闪付支付失败！";
        } else if (payResult.equalsIgnoreCase("cancel")) {
            msg = "用户取消了云闪付支付";
        }

        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.INSTANCE.unregister(this);
    }

    @Override
    public boolean onEvent(EventListener.EventMessage event) {
        // Consumes only "pjhm" events and returns false for other tags. Integer.valueOf throws if
        // the extra is not a decimal integer. The stored id is used at the next onResume, not
        // here.
        if (event.tag.equals("pjhm")) {
            payId = (String) event.data;
            orderState = Integer.valueOf(event.extra);
            return true;
        }
        return false;
    }

    public static StatusView getStatusView(ParkingFeeResultActivity element) {
        return element.multiplestatusview;
    }

    public static List getResultItems(ParkingFeeResultActivity element) {
        return element.resultItems;
    }

    public static Context getResultContext(ParkingFeeResultActivity element) {
        return element.context;
    }

    public static HomeListAdapter getResultAdapter(ParkingFeeResultActivity element) {
        return element.resultAdapter;
    }

    public static Context getPageContext(ParkingFeeResultActivity element) {
        return element.context;
    }

    /**
     * Returns the stored value; an empty value turns off the order-state query in onResume.
     */
    public static String setPayId(ParkingFeeResultActivity element, String value) {
        element.payId = value;
        return value;
    }

    public static void showResultMessage(ParkingFeeResultActivity element, String value) {
        element.showToast(value);
    }

}
