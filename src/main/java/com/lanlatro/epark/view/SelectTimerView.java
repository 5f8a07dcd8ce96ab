/*
 * Hour-and-half-hour duration picker. Four buttons step an hour value between 0 and 12 and a
 * minute value between "00" and "30". The resulting duration in hours is offered to a listener,
 * which decides whether the display changes. No separate counters are kept: each click re-reads
 * the current values from the two text views, so the displayed text is the source of truth.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 时长选择
 */
public class SelectTimerView extends LinearLayout implements View.OnClickListener {
    private ImageButton mUpBtn;
    private ImageButton mDownBtn;
    private ImageButton hUpBtn;
    private ImageButton hDownBtn;
    private TextView hTx;
    private TextView mTx;
    private OnChangeTimerListener onChangeTimerListener = null;
    /**
     * Last computed duration; for example, 2 h 30 gives 2.5. It is updated on every click, even
     * when the display is not.
     */
    private float hours;

    public SelectTimerView(Context context) {
        super(context);
        initView();
    }

    public SelectTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.view_timer, this);
        hTx = (TextView) mView.findViewById(R.id.h_tx);
        mTx = (TextView) mView.findViewById(R.id.m_tx);
        // Starts at 0 h 00, which onClick parses back on the first press.
        hTx.setText("0");
        mTx.setText("00");
        mUpBtn = (ImageButton) mView.findViewById(R.id.m_up);
        mDownBtn = (ImageButton) mView.findViewById(R.id.m_down);
        hUpBtn = (ImageButton) mView.findViewById(R.id.h_up);
        hDownBtn = (ImageButton) mView.findViewById(R.id.h_down);
        mUpBtn.setOnClickListener(this);
        mDownBtn.setOnClickListener(this);
        hUpBtn.setOnClickListener(this);
        hDownBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean time_down=false;
        String hString = hTx.getText().toString();
        String mString = mTx.getText().toString();
        // hTx only holds digits written by this class, so this parse sees an integer.
        int hIndex = Integer.parseInt(hString);
        int mIndex;
        // Any minute text other than "00" counts as the half hour.
        if ("00".equals(mString)) {
            mIndex = 0;
        } else {
            mIndex = 1;
        }

        switch (v.getId()) {
            case R.id.h_up:
                // The upper bound is 12: pressing up at 12 keeps 12, yet the listener is still
                // asked.
                if (hIndex < 12) {
                    hIndex++;
                }
                break;
            case R.id.h_down:
                if (hIndex > 0) {
                    hIndex--;
                }
                // Marks a downward press so the display follows it whether or not the listener
                // accepts.
                time_down=true;
                break;
            case R.id.m_up:
                if (mIndex == 0) {
                    mIndex = 1;
                }
                break;
            case R.id.m_down:
                if (mIndex == 1) {
                    mIndex = 0;
                }
                time_down=true;
                break;
        }

        hString = hIndex + "";
        if (mIndex == 0) {
            mString = "00";
            hours = hIndex;
        } else {
            mString = "30";
            hours = hIndex + 0.5f;
        }
        // The listener is called first whenever it is set. An increase is shown only if it returns
        // true, a decrease is shown regardless, and with no listener nothing changes. Example: at
        // 3 h 30, h_up gives hours 4.5, shown as 4 and 30 only if onChange(4.5) returns true.
        if (onChangeTimerListener != null && onChangeTimerListener.onChange(hours) || (onChangeTimerListener != null && time_down)) {
            hTx.setText(hString);
            mTx.setText(mString);
        }

    }

    public void setOnChangeTimerListener(OnChangeTimerListener onChangeTimerListener) {
        this.onChangeTimerListener = onChangeTimerListener;
    }

    public interface OnChangeTimerListener {
        /**
         * Return true to accept an increase; the result does not affect decreases.
         */
        boolean onChange(float hours);
    }

}
