/*
 * Read-only detail of one submitted move-car record. onCreate takes the MoveCarModel passed as the
 * serializable extra "MoveCarModel", fills the phone, address, time and plate views, and loads the
 * photo URL with Glide.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.MoveCarModel;

import com.bumptech.glide.Glide;

import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

/**
 *  自助移车历史记录详情
 */
public class MoveCarDetailActivity extends BaseActivity {

    public TextView phoneView,timeView,addressView,carNoView;
    public ImageView photoView;

    @Override
    public View createContentView() {
        View parent = inflateLayout(R.layout.activity_move_car_detail);
        phoneView = (TextView) parent.findViewById(R.id.tvMoveCarPhone);
        addressView = (TextView) parent.findViewById(R.id.tvMoveCaAdress);
        timeView = (TextView) parent.findViewById(R.id.tvMoveCarTime);
        carNoView = (TextView) parent.findViewById(R.id.tvMoveCarNo);
        photoView = (ImageView) parent.findViewById(R.id.ivMoveCarPhoto);
        return parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitleText("提交详情");
        setLeftButton();

        // Without the extra, model is null, and every view keeps what the layout gave it.
        Intent intent = getIntent();
        MoveCarModel model = (MoveCarModel)intent.getSerializableExtra("MoveCarModel");
        if(model != null){
            // Each field that StringUtils.isEmpty rejects is shown as an empty string, clearing
            // any text the layout put there.
            if(!StringUtils.isEmpty(model.getMobileno())){
                phoneView.setText(model.getMobileno());
            }else{
                phoneView.setText("");
            }
            if(!StringUtils.isEmpty(model.getAddress())){
                addressView.setText(model.getAddress());
            }else{
                addressView.setText("");
            }
            if(!StringUtils.isEmpty(model.getCreatetime())){
                timeView.setText(model.getCreatetime());
            }else{
                timeView.setText("");
            }
            if(!StringUtils.isEmpty(model.getCarnumber())){
                carNoView.setText(model.getCarnumber());
            }else{
                carNoView.setText("");
            }
            // With no photo URL, photoView keeps its layout image; otherwise Glide loads the URL
            // into it through this.context.
            if(!StringUtils.isEmpty(model.getFsurl()))
                Glide.with(this.context).load(model.getFsurl()).into(photoView);
        }
    }
}
