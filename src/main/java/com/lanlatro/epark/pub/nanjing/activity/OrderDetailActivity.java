/*
 * Shows the details of one parking order passed in the "model" extra as a serialized OrderModel.
 * createContentView binds the back image and twelve text views, and onCreate, after
 * super.onCreate, wires the back click and copies each order field into its view. Most fields
 * follow one pattern: the value, sometimes formatted with DateUtils.normalizeDateTime or given a
 * unit, when non-empty, and an empty string otherwise. Nothing is requested from a model here and
 * no state is kept beyond the view fields.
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

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    public ImageView backView;
    public TextView carPlateView;
    public TextView parkNameView;
    public TextView orderTypeView;
    public TextView actualCostView;
    public TextView inTimeView;
    public TextView feeTimeView;
    public TextView outTimeView;
    public TextView stayTimeView;
    public TextView phoneView;
    public TextView costView;
    public TextView orderNoView;
    public TextView orderTimeView;

    @Override
    public View createContentView() {
        View root = inflateLayout(R.layout.activity_order_detail);
        backView = (ImageView) root.findViewById(R.id.ivBack);
        carPlateView = (TextView) root.findViewById(R.id.tvCarNo);
        parkNameView = (TextView) root.findViewById(R.id.tvParkName);
        orderTypeView = (TextView) root.findViewById(R.id.tvOrderType);
        actualCostView = (TextView) root.findViewById(R.id.tvReallyCost);
        inTimeView = (TextView) root.findViewById(R.id.tvInTime);
        feeTimeView = (TextView) root.findViewById(R.id.tvFeeTime);
        outTimeView = (TextView) root.findViewById(R.id.tvOutTime);
        stayTimeView = (TextView) root.findViewById(R.id.tvStayTime);
        phoneView = (TextView) root.findViewById(R.id.tvPhone);
        costView = (TextView) root.findViewById(R.id.tvCost);
        orderNoView = (TextView) root.findViewById(R.id.tvOrderNo);
        orderTimeView = (TextView) root.findViewById(R.id.tvOrderTime);
        return root;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the back image is registered for clicks; any other id does nothing here after the
        // base class has handled the click.
        if (v.getId() == R.id.ivBack) finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.init(this);
        backView.setOnClickListener(this);

        Intent intent = getIntent();
        // The caller must put an OrderModel under "model"; getSerializableExtra returns null when
        // the key is missing, and the first getter call below would then throw a
        // NullPointerException.
        OrderModel orderData = (OrderModel) intent.getSerializableExtra("model");
        if (!StringUtils.isNullOrEmpty(orderData.getParkName())) {
            parkNameView.setText(orderData.getParkName());
        } else {
            parkNameView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderData.getCarId())) {
            carPlateView.setText(orderData.getCarId());
        } else {
            carPlateView.setText("");
        }
        // Whatever parkType holds, the label is the order type name followed by 订单, so a name X
        // shows as "X订单", and it is 停车缴费 when the name is empty; the branches split on parkType
        // but set the text the same way.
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

        if (!StringUtils.isNullOrEmpty(orderData.getParkTime())) {
            stayTimeView.setText(orderData.getParkTime());
        } else {
            stayTimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderData.getParkAmt())) {
            // The amount is shown with the yuan sign appended, for example a parkAmt of "5.00"
            // displays as "5.00元".
            costView.setText(orderData.getParkAmt() + "元");
        } else {
            costView.setText("");
        }

        if (!StringUtils.isNullOrEmpty(orderData.getIntime())) {
            inTimeView.setText(DateUtils.normalizeDateTime(orderData.getIntime()));
        } else {
            inTimeView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderData.getOuttime())) {
            outTimeView.setText(DateUtils.normalizeDateTime(orderData.getOuttime()));
        } else {
            outTimeView.setText("");
        }

        // The fee start time reuses the entry time, so feeTimeView and inTimeView show the same
        // formatted value.
        if (!StringUtils.isNullOrEmpty(orderData.getIntime())) {
            feeTimeView.setText(DateUtils.normalizeDateTime(orderData.getIntime()));
        } else {
            feeTimeView.setText("");
        }

        // Order time goes through the same normalization as the entry and exit times before
        // display.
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

        if (!StringUtils.isNullOrEmpty(orderData.getPhone())) {
            phoneView.setText(orderData.getPhone());
        } else {
            phoneView.setText("");
        }
        if (!StringUtils.isNullOrEmpty(orderData.getOrderId())) {
            orderNoView.setText(orderData.getOrderId());
        } else {
            orderNoView.setText("");
        }

        // Actual payment is shown as given, without the unit that the cost line gets.
        if (!StringUtils.isNullOrEmpty(orderData.getActualPay())) {
            actualCostView.setText(orderData.getActualPay());
        } else {
            actualCostView.setText("");
        }


    }
}
