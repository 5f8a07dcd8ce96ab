/*
 * Offers two AlarmTimeSelectView items that act as a two-choice group for the reminder time. On
 * start, initData checks the item whose text matches the saved remind text, and otherwise checks
 * the second. A selection callback unchecks the other item and commits the chosen item's text
 * under "notifition_remindtime". The back button just finishes; the caller reads the saved value
 * again.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.view.AlarmTimeSelectView;

/**
 * 闹钟提醒时间 选择
 */
public class AlarmTimeSelectActivity extends BasisActivity implements View.OnClickListener, AlarmTimeSelectView.OnSexSelectedChangListener {

    /**
     * Both items are assigned by AlarmTimeSelectActivity_ViewBinding and are non-null while bound.
     */
    @BindView(R.id.atsv_first_item)
    AlarmTimeSelectView mFirstItem;
    @BindView(R.id.atsv_secend_item)
    AlarmTimeSelectView mSecendItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_alarm_time_select;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        // The header title and back button are set up here, not through AppUiUtil.
        TextView headTitle = (TextView) findViewById(R.id.head_title);
        headTitle.setText("提醒时间");
        View back_Btn = findViewById(R.id.back_btn);
        back_Btn.setVisibility(View.VISIBLE);
        back_Btn.setOnClickListener(this);
        // Any saved text that differs from the first item's text marks the second item, including
        // text that matches neither item.
        if (ConfigInfo.getRemindText(this).equals(mFirstItem.getItemText())) {
            mFirstItem.setIsChecked(true);
        } else {
            mSecendItem.setIsChecked(true);
        }
    }

    @Override
    public void initView() {
        initListenter();
    }

    /**
     * This activity listens to both items, and sexSelectedChange tells them apart by view id.
     */
    private void initListenter() {
        mFirstItem.setOnSexSelectedChangListener(this);
        mSecendItem.setOnSexSelectedChangListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    @Override
    public void sexSelectedChange(View view) {
        // Unchecks the other item and saves the chosen text. commit is synchronous, so the value
        // is stored before AlarmSetActivity reads it on return.
        switch (view.getId()) {
            case R.id.atsv_first_item:
                mSecendItem.setIsChecked(false);
                ConfigInfo.getEditor(this).putString("notifition_remindtime", mFirstItem.getItemText()).commit();
                break;
            case R.id.atsv_secend_item:
                mFirstItem.setIsChecked(false);
                ConfigInfo.getEditor(this).putString("notifition_remindtime", mSecendItem.getItemText()).commit();
                break;
        }
    }
}
