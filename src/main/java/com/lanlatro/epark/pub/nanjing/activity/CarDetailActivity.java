/*
 * Displays the audit details of one vehicle. onCreate reads the carId and cardColor extras and
 * asks VehicleAuthModel for the audit info, and the answer goes to a CarDetailCallback built with
 * this activity. The view fields are bound in createContentView and left public for that callback,
 * since this class writes no data into them itself.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.VehicleAuthModel;

import app.callback.CarDetailCallback;

import foundation.base.activity.BaseActivity;

/**
 * @description 认证详情
 */
public class CarDetailActivity extends BaseActivity {

    public TextView nameText;
    public TextView carNoText;
    public TextView personNoText;
    public TextView carVinText;
    public TextView engineNoText;
    public LinearLayout imageLayout;
    public ImageView authImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("认证详情");
        setLeftButton();

        // Both extras are null when absent and are passed through without checks.
        String carNo = getIntent().getStringExtra("carId");
        String cardColor = getIntent().getStringExtra("cardColor");
        VehicleAuthModel detailModel = new VehicleAuthModel(new CarDetailCallback(CarDetailActivity.this));
        detailModel.queryVehicleAuditInfo(carNo, cardColor);
    }

    @Override
    public View createContentView() {
        View contentLayout = inflateLayout(R.layout.activity_car_detail);
        nameText = contentLayout.findViewById(R.id.tvDetailName);
        carNoText = contentLayout.findViewById(R.id.tvDetailCarNo);
        personNoText = contentLayout.findViewById(R.id.tvDetailPersonNo);
        carVinText = contentLayout.findViewById(R.id.tvDetailCarSbm);
        engineNoText = contentLayout.findViewById(R.id.tvDetailCarFdj);
        imageLayout = contentLayout.findViewById(R.id.llDetailAuthImg);
        authImage = contentLayout.findViewById(R.id.ivDetailAuthImg);
        return contentLayout;
    }

}
