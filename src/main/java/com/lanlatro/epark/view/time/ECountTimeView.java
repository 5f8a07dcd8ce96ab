/*
 * A LinearLayout that inflates a day/hour/minute layout and shows a duration as six digit views,
 * two per unit, plus an optional state label. setTime splits a second count into two-digit strings
 * in times, then setTimeView writes them into txViews in the same order. It flips the digits'
 * enabled state when overtime starts or ends, and shows an overtime or remaining label unless the
 * order is unpaid. ButterKnife bindings are released when the view detaches.
 */
package com.lanlatro.epark.view.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlatro.epark.R;

public class ECountTimeView extends LinearLayout {
    @BindView(R.id.tx_stub_day_1)
    TextView txStubDay1;
    @BindView(R.id.tx_stub_day_2)
    TextView txStubDay2;
    @BindView(R.id.tx_stub_day_unit)
    TextView txStubDayUnit;
    @BindView(R.id.tx_stub_hour_1)
    TextView txStubHour1;
    @BindView(R.id.tx_stub_hour_2)
    TextView txStubHour2;
    @BindView(R.id.tx_stub_hour_unit)
    TextView txStubHourUnit;
    @BindView(R.id.tx_stub_min_1)
    TextView txStubMin1;
    @BindView(R.id.tx_stub_min_2)
    TextView txStubMin2;
    @BindView(R.id.tx_stub_min_unit)
    TextView txStubMinUnit;
    /**
     * Looked up by hand after binding rather than bound, so it can be null when the layout lacks
     * it, which setTimeView checks.
     */
    TextView txStubTimeState;

    /**
     * Index order day tens, day units, hour tens, hour units, minute tens, minute units, matching
     * the positions setArray writes in times; the array keeps its own references after unbind
     * clears the fields.
     */
    private TextView[] txViews;


    private int length = 6;
    private String[] times;

    private Unbinder mUnbinder;

    /**
     * Remembers the previous overtime state so setTimeView can tell when it changes.
     */
    private boolean outTime;

    public ECountTimeView(Context context) {
        super(context);
        initView();
    }

    public ECountTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ECountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_time_count, this);
        mUnbinder = ButterKnife.bind(this);

        txViews = new TextView[length];
        txViews[0] = txStubDay1;
        txViews[1] = txStubDay2;
        txViews[2] = txStubHour1;
        txViews[3] = txStubHour2;
        txViews[4] = txStubMin1;
        txViews[5] = txStubMin2;
        txStubTimeState = (TextView) findViewById(R.id.tx_stub_time_state);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    public void setTime(long time, boolean isOutTime, boolean isUnPayed) {
        if (times == null)
            times = new String[]{"0", "0", "0", "0", "0", "0",};
        parseSecToBytes(time);
        setTimeView(isOutTime, isUnPayed);
    }

    private void setTimeView(boolean isOutTime, boolean isUnPayed) {
        boolean isChange = false;
        // isChange is true when the view was or now is overtime: false then true disables the
        // digits, true then false re-enables them, and false then false leaves enabled state
        // alone.
        if (outTime || isOutTime) {
            outTime = isOutTime;
            isChange = true;
        }
        for (int i = 0; i < length; i++) {
            TextView txView = txViews[i];
            txView.setText(times[i]);
            if (isChange)
                txView.setEnabled(!isOutTime);
        }

        if (txStubTimeState != null) {
            if (!isUnPayed) {
                txStubTimeState.setVisibility(VISIBLE);
                String s = isOutTime ? "超时" : "剩余";
                // Text is set only when it differs from the shown label.
                if (!txStubTimeState.getText().equals(s)) {
                    txStubTimeState.setText(s);
                }
            } else {
                txStubTimeState.setVisibility(GONE);
            }
        }
    }

    public void parseSecToBytes(Long s) {
        // For 90061 seconds: day 1, hour 1, minute 1, so times becomes 0,1,0,1,0,1; zero or
        // negative input leaves the previous digits in times.
        if (s > 0) {
            Long day = s / (24 * 3600);
            Long hour = (s - day * 24 * 3600) / 3600;
            Long minute = (s - day * 24 * 3600 - hour * 3600) / 60;
            Long second = s - day * 24 * 3600 - hour * 3600 - minute * 60;
            setArray(day, 0);
            setArray(hour, 2);
            setArray(minute, 4);
        }
    }

    private void setArray(long params, int sub) {
        // Negative values clamp to 0, which then pads to "00".
        if (params <= 0) {
            params = 0;
        }
        String timeStr = String.valueOf(params);
        if (params < 10) {
            // Single digits get a leading zero, so 7 becomes "07" and fills "0" and "7".
            timeStr = 0 + timeStr;
        }
        int length = timeStr.length();
        // Only the last two digits are kept, so a day count of 123 shows as 2 and 3.
        times[sub] = timeStr.substring(length - 2, length - 1);
        times[sub + 1] = timeStr.substring(length - 1, length);
    }
}
