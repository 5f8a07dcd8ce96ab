/*
 * Shows appointment records under three tabs, each of which swaps its own fragment into
 * content_layout. createContentView inflates the layout and keeps the back button, the three tab
 * labels and their indicator bars in fields. onCreate dereferences those fields, so they must
 * already be bound when it runs. onCreate then routes all four clicks to onClick and draws the
 * first tab. Each tab click writes selectedTab and calls refreshTabs, so selectedTab is the only
 * state that onClick and refreshTabs share.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.fragment.MyAppointmentRecordFragment;
import com.lanlatro.epark.pub.nanjing.fragment.EnteredAppointmentRecordFragment;
import com.lanlatro.epark.pub.nanjing.fragment.CancelledAppointmentRecordFragment;

import app.ui.listener2.StatusBarHelper;

import foundation.base.activity.BaseActivity;

/**
 * 我的预约记录
 */
public class MyAppointmentRecordActivity extends BaseActivity {

    public ImageView backView;

    public TextView leftTab, middleTab,rightTab;
    public View leftIndicator, middleIndicator,rightIndicator;

    /**
     * Starts at 1 so the first refreshTabs shows the left tab. A value outside 1..3 matches no
     * branch in refreshTabs, which then leaves the indicators and the fragment as they were.
     */
    public int selectedTab = 1;// 1：左，2：中，3：右

    @Override
    public View createContentView() {
        View v = inflateLayout(R.layout.activity_my_appointment_record);
        backView = (ImageView) v.findViewById(R.id.ivBack);
        leftTab = (TextView) v.findViewById(R.id.rbLeft);
        leftIndicator = v.findViewById(R.id.vleft);
        middleTab = (TextView) v.findViewById(R.id.rbMiddle);
        middleIndicator = v.findViewById(R.id.vMiddle);
        rightTab=(TextView) v.findViewById(R.id.rbRight);
        rightIndicator=v.findViewById(R.id.vRight);
        return v;
    }

    /**
     * Shows only the indicator of the chosen tab and replaces the content with a newly built
     * fragment. Each tab passes its own argument ("0", "1" or "2"). Tapping the tab that is
     * already selected still builds a fresh fragment, so its list starts over.
     */
    public final void refreshTabs() {
        if (selectedTab == 1 ) {
            leftIndicator.setVisibility(View.VISIBLE);
            middleIndicator.setVisibility(View.GONE);
            rightIndicator.setVisibility(View.GONE);
            replaceFragment(R.id.content_layout, MyAppointmentRecordFragment.newInstance("0"));
        } else if(selectedTab == 2)   {
            leftIndicator.setVisibility(View.GONE);
            middleIndicator.setVisibility(View.VISIBLE);
            rightIndicator.setVisibility(View.GONE);
            replaceFragment(R.id.content_layout, EnteredAppointmentRecordFragment.newInstance("1"));
        }else if(selectedTab == 3){
            leftIndicator.setVisibility(View.GONE);
            middleIndicator.setVisibility(View.GONE);
            rightIndicator.setVisibility(View.VISIBLE);
            replaceFragment(R.id.content_layout, CancelledAppointmentRecordFragment.newInstance("2"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Ids other than the back button and the three tabs fall to the default case and do
        // nothing.
        switch (id){
            case R.id.ivBack:
                MyAppointmentRecordActivity.this.finish();
                break;
            case R.id.rbLeft:
                selectedTab = 1;
                refreshTabs();
                break;
            case R.id.rbMiddle:
                selectedTab = 2;
                refreshTabs();
                break;
            case R.id.rbRight:
                selectedTab = 3;
                refreshTabs();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this);
        backView.setOnClickListener(this);
        leftTab.setOnClickListener(this);
        middleTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);
        // Runs after the listeners are set, so the left tab's fragment is on screen when the
        // activity first appears.
        refreshTabs();
    }

}
