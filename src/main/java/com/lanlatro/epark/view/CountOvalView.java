/*
 * A RelativeLayout that inflates a countdown layout into itself and serves the CountInterface
 * calls through the text views found in it. The layout comes from the styled attribute or from a
 * constructor argument: the value 1 is mapped to view_count_home_park_lot, and any other value is
 * used as a layout id directly. Clicks on view_count reach the CallBack given to setListener once
 * setCountClick has attached the listener.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.CountInterface;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * 倒计时布局
 */
public class CountOvalView extends RelativeLayout implements CountInterface, View.OnClickListener {
    /**
     * Public so callers can reach the countdown, its tag and the total-time text directly.
     */
    public TextView timeTx;//倒计时
    public TextView timeTag;//倒计时 左边文本提示
    public TextView getTx;//共X小时

    private TextView txBerthNum;//泊位格式
    private TextView txCarNum;//车牌号

    private View viewCount;
    private CallBack callBack;

    /**
     * Either the styled attribute value, where 1 selects the home park lot layout, or a layout
     * resource id.
     */
    private int layoutId;

    public CountOvalView(Context context) {
        super(context);
        initView();
    }

    public CountOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getLayoutId(context,attrs);

        initView();
    }

    /**
     * 获取由那个xml提供界面
     */
    private void getLayoutId(Context context, AttributeSet attrs) {
        // Reads the first attribute of CountOvalViewStyle as an int, defaulting to 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountOvalViewStyle);
        layoutId = ta.getInt(0, 0);
    }

    public CountOvalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Takes the layout resource id directly, without going through the styled attribute.
     */
    public CountOvalView(Activity context, int mLayoutId) {
        super(context);
        this.layoutId = mLayoutId;
        initView();
    }

    private void initView() {
        LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutId != 0 && layoutId == 1) {
            layoutId = R.layout.view_count_home_park_lot;
        }
        // Inflated with this view as the root, so the children attach here; findViewById returns
        // null for any id the chosen layout lacks.
        inflate.inflate(layoutId, this);
        viewCount = findViewById(R.id.view_count);
        timeTx = (TextView) findViewById(R.id.park_clock_text_count);//倒计时
        getTx = (TextView) findViewById(R.id.park_clock_gx);//共X小时
        timeTag = (TextView) findViewById(R.id.park_clock_text_count_desc);//倒计时 左边文本提示
        txBerthNum = (TextView) findViewById(R.id.count_home_berth_num);  //泊位格式
        txCarNum = (TextView) findViewById(R.id.count_home_car_num);//车牌号

    }

    @Override
    public void setCountContent(String time) {
        // The raw time string is formatted by AppFunctionUtil.spanTimeStr before display.
        timeTx.setText(AppFunctionUtil.spanTimeStr(time));
    }

    @Override
    public void setCountTag(String text) {
        timeTag.setText(text);
    }

    /**
     * Null or empty text hides the view; other text shows it and replaces the text only when it
     * differs from the current value. setCarNum follows the same rule.
     */
    @Override
    public void setBerthNum(String txText) {
        txBerthNum.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(txText))
            txBerthNum.setVisibility(GONE);
        else if (!txBerthNum.getText().equals(txText))
            txBerthNum.setText(txText);
    }

    @Override
    public void setCarNum(String txText) {
        txCarNum.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(txText))
            txCarNum.setVisibility(GONE);
        else if (!txCarNum.getText().equals(txText))
            txCarNum.setText(txText);
    }

    @Override
    public void hideBerthNum() {
        txBerthNum.setVisibility(GONE);
    }

    @Override
    public void hideCarNum() {
        txCarNum.setVisibility(GONE);
    }

    /**
     * Countdown and total-time display for an order state is handled by AppUiUtil.
     */
    @Override
    public void setCountState(int orderStat, boolean isInParkOrder) {
        AppUiUtil.showClockTime(orderStat, timeTx, getTx, isInParkOrder);
    }

    /**
     * The click listener exists only after this call, so onClick never fires before it.
     */
    @Override
    public void setCountClick() {
        viewCount.setOnClickListener(this);
    }

    @Override
    public void setListener(CallBack call) {
        this.callBack = call;
    }

    @Override
    public void showCountText() {
    }

    @Override
    public void closeCountText() {
    }

    @Override
    public void onClick(View v) {
        // Only view_count is handled, and nothing happens when no callback has been set.
        switch (v.getId()) {
            case R.id.view_count:
                if (callBack != null){
                    callBack.call();
                }
        }
    }
}
