/*
 * Builds a five-tab bottom navigation bar from an inflated layout and tracks which tab is
 * highlighted. A tap passes through onClick, which restyles the tabs through setViewByIndex,
 * records the choice in checkIndex and reports the tapped tab's view id to the registered
 * OnTabCheckedListener. checkTab lets outside code move the highlight without notifying the
 * listener. The third tab is shown only when SettingPreferences reports demo mode. A separate
 * message badge can be shown with text or hidden.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.util.AppFunctionUtil;

/** 底栏导航 */
public class GroupTabView extends LinearLayout implements View.OnClickListener {
    /**
     * May stay null; each notify site checks for null first, so taps still restyle the bar without
     * a listener.
     */
    private OnTabCheckedListener onTabCheckedListener = null;
    private ImageView img1, img2, img3, img4, img5;
    private TextView tx1, tx2, tx3, tx4, tx5;
    private TextView msg;
    /**
     * Holds 0, 1, 2, 3 or 5, the values setViewByIndex handles; the fifth tab uses 5, not 4.
     */
    private int checkIndex = 0;//选中第几个tab
    /**
     * tab3 is kept as a field because its visibility depends on the demo flag.
     */
    private View tab1RedView, tab3;

    public GroupTabView(Context context) {
        super(context);
        initView();
    }

    public GroupTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_group_tab_bottom, this);
        findViewById(R.id.tab1).setOnClickListener(this);
        findViewById(R.id.tab2).setOnClickListener(this);
        tab3 = findViewById(R.id.tab3);
        tab3.setOnClickListener(this);
        findViewById(R.id.tab4).setOnClickListener(this);
        findViewById(R.id.tab5).setOnClickListener(this);

        tx1 = (TextView) findViewById(R.id.tab_tx1);
        tx2 = (TextView) findViewById(R.id.tab_tx2);
        tx3 = (TextView) findViewById(R.id.tab_tx3);
        tx4 = (TextView) findViewById(R.id.tab_tx4);
        tx5 = (TextView) findViewById(R.id.tab_tx5);

        img1 = (ImageView) findViewById(R.id.tab_img1);
        img2 = (ImageView) findViewById(R.id.tab_img2);
        img3 = (ImageView) findViewById(R.id.tab_img3);
        img4 = (ImageView) findViewById(R.id.tab_img4);
        img5 = (ImageView) findViewById(R.id.tab_img5);

        msg = (TextView) findViewById(R.id.tab_msg);

        tab1RedView = findViewById(R.id.tab1_red_img);


        boolean demo = SettingPreferences.getInstance().isDemo();
        // GONE removes the third tab from layout, so the other tabs take its space when demo mode
        // is off.
        tab3.setVisibility(demo ? View.VISIBLE : View.GONE);


        // checkIndex also starts at 0, so the highlight and the stored index agree from
        // construction.
        setViewByIndex(0);//默认选中第一个tab
    }

    @Override
    public void onClick(View v) {
        // Tabs 1 to 3 restyle and notify only when the tab changes, so tapping the current tab
        // does nothing; tabs 4 and 5 notify on every tap, even when already selected.
        switch (v.getId()) {
            case R.id.tab1:
                if (checkIndex != 0) {
                    setViewByIndex(0);
                    checkIndex = 0;
                    if (onTabCheckedListener != null) onTabCheckedListener.onChecked(R.id.tab1);
                }
                break;
            case R.id.tab2:
                if (checkIndex != 1) {
                    setViewByIndex(1);
                    checkIndex = 1;
                    if (onTabCheckedListener != null) onTabCheckedListener.onChecked(R.id.tab2);
                }
                break;
            case R.id.tab3:
                if (checkIndex != 2) {
                    setViewByIndex(2);
                    checkIndex = 2;
                    if (onTabCheckedListener != null) onTabCheckedListener.onChecked(R.id.tab3);
                }
                break;
            case R.id.tab4:
                // checkTab skips the restyle when index 3 is already current, but the listener
                // below is still called.
                checkTab(3);
                if (onTabCheckedListener != null) onTabCheckedListener.onChecked(R.id.tab4);
                break;
            case R.id.tab5:
                // When isNotLogin returns true the tap is dropped: no highlight change and no
                // listener call. The cast needs the view to be hosted in an Activity context, or
                // it throws ClassCastException.
                if (AppFunctionUtil.isNotLogin((Activity) getContext(), 10)) return;
                checkTab(5);
                if (onTabCheckedListener != null) onTabCheckedListener.onChecked(R.id.tab5);
                break;
            default:
                break;
        }
    }

    /**
     * Restyles and stores the index only when it differs, and never calls the listener. An index
     * with no case in setViewByIndex, such as 4, is stored but leaves the colors unchanged.
     */
    public void checkTab(int index) {
        if (checkIndex != index) {
            setViewByIndex(index);
            checkIndex = index;
        }
    }

    public void setOnTabCheckedListener(OnTabCheckedListener onTabCheckedListener) {
        this.onTabCheckedListener = onTabCheckedListener;
    }

    public void setRed1Visible(boolean visible) {
    }

    /**
     * Each case sets all five labels and icons, giving the chosen tab the theme color and selected
     * state and the rest black3, so no earlier highlight is left behind.
     */
    private void setViewByIndex(int i) {
        switch (i) {
            case 0:
                tx1.setTextColor(getResources().getColor(R.color.theme_01));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(true);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 1:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.theme_01));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(true);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 2:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.theme_01));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(true);
                img4.setSelected(false);
                img5.setSelected(false);
                break;
            case 3:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.theme_01));
                tx5.setTextColor(getResources().getColor(R.color.black3));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(true);
                img5.setSelected(false);
                break;
            // The fifth tab is index 5; an index of 4 matches no case and changes nothing.
            case 5:
                tx1.setTextColor(getResources().getColor(R.color.black3));
                tx2.setTextColor(getResources().getColor(R.color.black3));
                tx3.setTextColor(getResources().getColor(R.color.black3));
                tx4.setTextColor(getResources().getColor(R.color.black3));
                tx5.setTextColor(getResources().getColor(R.color.theme_01));
                img1.setSelected(false);
                img2.setSelected(false);
                img3.setSelected(false);
                img4.setSelected(false);
                img5.setSelected(true);
                break;
        }
    }

    public void setMessageText(String str) {
        // Looks the badge up again before use, so the call works even if the field is stale.
        msg = (TextView) findViewById(R.id.tab_msg);
        msg.setText(str);
        msg.setVisibility(View.VISIBLE);
    }

    public void hideMessageText() {
        // INVISIBLE keeps the badge's space in the layout, unlike GONE.
        msg.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives the clicked tab's view id, such as R.id.tab1, not its index.
     */
    public interface OnTabCheckedListener {
        void onChecked(int id);
    }
}
