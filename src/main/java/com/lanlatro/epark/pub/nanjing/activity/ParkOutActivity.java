/*
 * Displays a departure reminder: it reads an order id and an attendant phone number from the
 * intent, shows a sentence asking the user to contact the attendant and close the order before
 * driving off, and calls sendYiCheDoFreePackOut on a BaseModel3 that reports to a
 * ParkOutFinalTimeCallback. The phone number is kept in a field so a tap on the reminder can open
 * the dialer, while the park-out button just closes the screen.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.BaseModel3;

import app.callback.ParkOutFinalTimeCallback;
import app.util2.StringUtils;

import foundation.base.activity.BaseActivity;

public class ParkOutActivity extends BaseActivity {
    public TextView tipsView;
    public TextView freeTimeView;
    public Button parkOutButton;
    public String phoneNumber;

    @Override
    public View createContentView() {
        View root = inflateLayout(R.layout.activity_park_out);
        tipsView = (TextView) root.findViewById(R.id.tvTips);
        freeTimeView = (TextView) root.findViewById(R.id.tvFreeTime);
        parkOutButton = (Button) root.findViewById(R.id.btParkOut);
        return root;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btParkOut:
                finish();
                break;
            case R.id.tvTips:
                if (StringUtils.isNotEmpty(phoneNumber)) {
                    // ACTION_DIAL only fills the number into the dialer and places no call, so no
                    // call permission is needed; a number 123 gives the uri tel:123.
                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("");
        setLeftButton();
        Intent intent = getIntent();
        String planeNumber = intent.getStringExtra("orderId");
        phoneNumber = intent.getStringExtra("strTel");
        if (StringUtils.isNotEmpty(phoneNumber)) {
            // Html.fromHtml renders the number in red inside the sentence; with no number the
            // plain sentence is shown and tapping it does nothing.
            tipsView.setText(Html.fromHtml("请您驶离前联系收费员<font color=\"#ff0000\">" + phoneNumber + "</font>，及时确认并关闭订单，以免产生新的停车费用!"));
        } else {
            tipsView.setText("请您驶离前联系收费员，及时确认并关闭订单，以免产生新的停车费用!");
        }
        tipsView.setOnClickListener(this);
        parkOutButton.setOnClickListener(this);
        BaseModel3 parkOutModel = new BaseModel3(new ParkOutFinalTimeCallback(this));
        parkOutModel.sendYiCheDoFreePackOut(context, planeNumber);
    }
}
