/*
 * Compound row view that inflates item_scan_one_rv and binds its children through ButterKnife.
 * Callers can show a small or big point marker, toggle an upper and a bottom connector line, and
 * fill either a single time text or a paired time-plus-length text. XML attributes choose the
 * initial point kind and upper-line visibility, but only the constructors that receive an
 * AttributeSet apply them. The two time setters exclude each other: each shows its own text area
 * and hides the other.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlatro.epark.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ScanDetailPointView extends RelativeLayout {
    @BindView(R.id.scan_white_line)
    View scanWhiteLine;
    @BindView(R.id.scan_white_bottom_line)
    View scanWhiteBottomLine;
    @BindView(R.id.iv_small_point)
    ImageView ivSmallPoint;
    @BindView(R.id.iv_big_point)
    ImageView ivBigPoint;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.tx_content)
    TextView txContent;
    @BindView(R.id.tx_time_one)
    TextView txTimeOne;
    @BindView(R.id.tx_time_two)
    TextView txTimeTwo;
    @BindView(R.id.tx_length_time)
    TextView txLengthTime;
    @BindView(R.id.ll_two_tx)
    LinearLayout llTwoTx;

    /**
     * Values of the point-type attribute; 1 is also the default when the attribute is absent.
     */
    private final int POINT_SMALL_TYLE = 1;
    private final int POINT_BIG_TYLE = 2;
    private int pointType;//1,小球;2,大球
    private boolean isShowUpLine;

    public ScanDetailPointView(Context context) {
        super(context);
        // Without attributes, the point and line visibilities stay as the inflated layout defines
        // them.
        initView();
    }

    public ScanDetailPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Must follow initView, because initParams calls setters that touch the bound child views.
        initParams(context, attrs);
    }

    public ScanDetailPointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initParams(context, attrs);
    }


    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.item_scan_one_rv, this);
        ButterKnife.bind(this);
    }

    private void initParams(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScanPointStyle);
        // Index 1 is the point type and index 0 the upper-line flag, following the ScanPointStyle
        // attribute order.
        pointType = ta.getInt(1, 1);
        isShowUpLine = ta.getBoolean(0, false);
        // Example: type 1 hides the big point and the loading indicator, while 2 or any other
        // value shows both.
        if (pointType == POINT_SMALL_TYLE) {
            setPointState(true);
        } else if (pointType == POINT_BIG_TYLE) {
            setPointState(false);
        } else {
            setPointState(false);
        }
        setUpLineState(isShowUpLine);
    }

    public void setContent(String s) {
        // Null and "" both become "", so the text is cleared rather than left unchanged.
        s = TextUtils.isEmpty(s) ? "" : s;
        txContent.setText(s);
    }

    public void setUpLineState(boolean isShow) {
        scanWhiteLine.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * The small and big points swap with INVISIBLE rather than GONE, so the marker keeps its
     * space. The loading indicator animates only beside the big point.
     */
    public void setPointState(boolean isSmall) {
        ivSmallPoint.setVisibility(isSmall ? VISIBLE : INVISIBLE);
        ivBigPoint.setVisibility(isSmall ? INVISIBLE : VISIBLE);
        if (isSmall) {
            avi.hide();
            avi.setVisibility(INVISIBLE);
        } else {
            avi.show();
            avi.setVisibility(VISIBLE);
        }
    }

    /**
     * Accepts a String or a SpannableString. Any other value, null included, leaves the previous
     * text in place while still switching the visible area.
     */
    public void setTxTimeOne(Object s) {
        if (s instanceof String) {
            String text = (String) s;
            text = TextUtils.isEmpty(text) ? "" : text;
            txTimeOne.setText(text);
        } else if (s instanceof SpannableString) {
            txTimeOne.setText((SpannableString) s);
        }
        txTimeOne.setVisibility(VISIBLE);
        llTwoTx.setVisibility(GONE);
    }

    public void setTxTimeTwo(String time, Object lengthTime) {
        // The first text is set as given, without the empty-string check applied to the length
        // text.
        txTimeTwo.setText(time);
        if (lengthTime instanceof String) {
            String text = (String) lengthTime;
            text = TextUtils.isEmpty(text) ? "" : text;
            txLengthTime.setText(text);
        } else if (lengthTime instanceof SpannableString) {
            txLengthTime.setText((SpannableString) lengthTime);
        }

        // Hides the single-time text and shows the two-text row, the reverse of setTxTimeOne.
        txTimeOne.setVisibility(GONE);
        llTwoTx.setVisibility(VISIBLE);
    }

    public void setBottomVerLine(boolean isShow) {
        scanWhiteBottomLine.setVisibility(isShow ? VISIBLE : GONE);
    }

}
