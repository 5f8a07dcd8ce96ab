/*
 * Shows an order-detail page inflated from activity_order_detail_out for an OrderModel passed in
 * the "model" extra. createContentView binds the back image and nine text views, and onCreate
 * wires the back click and fills the views from the order, setting an empty string wherever a
 * field is null or empty. Compared with OrderDetailActivity it shows the park name twice, the
 * amount to pay and a validity term in place of entry, exit and stay times.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.OrderModel;

import app.ui.listener2.StatusBarHelper;
import app.util2.StringUtils;
import app.date.DateUtils;

import foundation.base.activity.BaseActivity;

public class OrderDetailActivity1 extends BaseActivity {

    public ImageView backView;
    public TextView carPlateView;
    public TextView parkNameView;
    public TextView orderTypeView;
    public TextView actualCostView;
    public TextView orderTimeView;
    public TextView usedParkView;
    public TextView useDateView;
    public TextView useTimeView;
    public TextView orderNoView;

    @Override
    public View createContentView() {
        View root = inflateLayout(R.layout.activity_order_detail_out);
        backView = (ImageView) root.findViewById(R.id.ivBack);
        carPlateView = (TextView) root.findViewById(R.id.tvCarNo);
        parkNameView = (TextView) root.findViewById(R.id.tvParkName);
        orderTypeView = (TextView) root.findViewById(R.id.tvOrderType);
        actualCostView = (TextView) root.findViewById(R.id.tvReallyCost);
        usedParkView = (TextView) root.findViewById(R.id.tvUsePark);
        useDateView = (TextView) root.findViewById(R.id.tvUseDate);
        useTimeView = (TextView) root.findViewById(R.id.tvUseTime);
        orderNoView = (TextView) root.findViewById(R.id.tvOrderNo);
        orderTimeView = (TextView) root.findViewById(R.id.tvOrderTime);
        return root;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivBack) finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.init(this);
        backView.setOnClickListener(this);
        Intent intent = getIntent();
        // The intent must carry an OrderModel under "model"; a missing extra gives null here and
        // the first getter call throws.
        OrderModel orderData = (OrderModel) intent.getSerializableExtra("model");

        // One park name fills both the header line and the used-park line, and both are cleared
        // together when it is empty.
        if (!StringUtils.isNullOrEmpty(orderData.getParkName())) {
            parkNameView.setText(orderData.getParkName());
            usedParkView.setText(orderData.getParkName());
        } else {
            parkNameView.setText("");
            usedParkView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderData.getCarId())) {
            carPlateView.setText(orderData.getCarId());
        } else {
            carPlateView.setText("");
        }
        // The displayed type is the order type name plus 订单, or 停车缴费 when the name is empty, for a
        // parkType of 1, 2 or any other value.
        if(!StringUtils.isNullOrEmpty(""+orderData.getParkType())){
            if (orderData.getParkType()==2){
                if (StringUtils.isNullOrEmpty(orderData.getOrderTypeName())){
                    orderTypeView.setText("停车缴费");
                }else {
                    orderTypeView.setText(orderData.getOrderTypeName()+"订单");
                }

            }else  if (orderData.getParkType()==1){
                if (StringUtils.isNullOrEmpty(orderData.getOrderTypeName())) {
                    orderTypeView.setText("停车缴费");
                } else {
                    orderTypeView.setText(orderData.getOrderTypeName()+"订单");
                }

            }else {
                if (StringUtils.isNullOrEmpty(orderData.getOrderTypeName())) {
                    orderTypeView.setText("停车缴费");
                } else {
                    orderTypeView.setText(orderData.getOrderTypeName()+"订单");
                }

            }
        }else{
            if (StringUtils.isNullOrEmpty(orderData.getOrderTypeName())){
                orderTypeView.setText("停车缴费");
            }else{
                orderTypeView.setText(orderData.getOrderTypeName()+"订单");
            }

        }


        if (!StringUtils.isNullOrEmpty(orderData.getOrderTime())) {
            orderTimeView.setText(DateUtils.normalizeDateTime(orderData.getOrderTime()));
        } else {
            orderTimeView.setText("");
        }

        if (!StringUtils.isNullOrEmpty(orderData.getOrderTime())) {
            orderTimeView.setText(DateUtils.normalizeDateTime(orderData.getOrderTime()));
        } else {
            orderTimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderData.getOrderId())) {
            orderNoView.setText(orderData.getOrderId());
        } else {
            orderNoView.setText("");
        }
        // The actual-cost view is filled from shouldPay, shown as received without a unit.
        if (!StringUtils.isNullOrEmpty(orderData.getShouldPay())) {
            actualCostView.setText(orderData.getShouldPay());
        } else {
            actualCostView.setText("");
        }
        // The validity term is shown as received, with no date normalization, unlike the order
        // time above.
        if (!StringUtils.isNullOrEmpty(orderData.getTermofvalidity())) {
            useDateView.setText(orderData.getTermofvalidity());
        } else {
            useDateView.setText("");
        }
    }
}
