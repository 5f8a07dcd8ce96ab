/*
 * Horizontal bar of equal-width tabs, each built from a TabParam and bound to one fragment shown
 * in a frame through the activity's support FragmentManager. addTab builds the tab's icon and
 * title views and looks up a fragment restored under the title. It selects the tab at once if it
 * is the first or the remembered one. select swaps icons and text colors, hides the old fragment
 * and shows or adds the new one in one transaction, then tells the listener.
 * onRestoreInstanceState must run before the tabs are added, since addTab reads the remembered
 * title as each tab arrives.
 */
package foundation.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the main screen. Each tab has an icon, a selected icon and a title, and owns a
 * fragment; selecting a tab shows its fragment in the frame set with {@link #setFrameLayoutId} and
 * hides the others. The selected tab survives a restart of the activity through
 * {@link #onSaveInstanceState(Bundle)} and {@link #onRestoreInstanceState(Bundle)}.
 */
public class MainNavigateTabBar extends LinearLayout implements View.OnClickListener {

    public static final String KEY_CURRENT_TAG = "MainNavigateTabBar.currentTag";

    public final List<ViewHolder> tabs = new ArrayList<>();
    public int frameLayoutId;
    public int selectedTextColor = Color.parseColor("#2b7bff");
    public int normalTextColor = Color.parseColor("#999999");
    /**
     * Title of the tab to select while tabs are being added; null means the first tab is selected.
     */
    public String restoreTag;
    public ViewHolder current;
    public OnTabChangeListener tabSelectListener;

    public MainNavigateTabBar(Context context) {
        this(context, null);
    }

    public MainNavigateTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public interface OnTabSelectListener {
        void onTabSelected(ViewHolder holder);
    }

    public interface OnTabChangeListener {
        void onTabSelected(Tab tab);
    }

    public static class TabParam {
        public final int iconResId;
        public final int iconSelectedResId;
        public final String title;

        public TabParam(int iconResId, int iconSelectedResId, String title) {
            this.iconResId = iconResId;
            this.iconSelectedResId = iconSelectedResId;
            this.title = title;
        }
    }

    /**
     * A tab as listeners see it: its tag (the title) and position.
     */
    public static class Tab {
        public String tag;
        public int index;
    }

    public static class ViewHolder extends Tab {
        public TabParam param;
        public Fragment fragment;
        public ImageView iconView;
        public TextView titleView;
    }

    public void setFrameLayoutId(int frameLayoutId) {
        this.frameLayoutId = frameLayoutId;
    }

    public void setSelectedTabTextColor(int color) {
        selectedTextColor = color;
        if (current != null) {
            current.titleView.setTextColor(color);
        }
    }

    public void setTabSelectListener(OnTabChangeListener listener) {
        tabSelectListener = listener;
    }

    /**
     * Adds a tab for the fragment. A fragment the activity restored under the same title is used
     * in its place. The first tab, or the one selected before a restart, is selected.
     */
    public void addTab(Fragment fragment, TabParam param) {
        Context context = getContext();
        ViewHolder holder = new ViewHolder();
        // The title also serves as the fragment tag, so restored fragments are matched to tabs by
        // title.
        holder.tag = param.title;
        holder.index = tabs.size();
        holder.param = param;
        // After a restart the fragment manager has already re-created the fragment, so reusing it
        // avoids adding a second copy under the same tag.
        Fragment restored = getFragmentManager().findFragmentByTag(param.title);
        holder.fragment = restored != null ? restored : fragment;

        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tabView.setPadding(0, padding, 0, padding);
        holder.iconView = new ImageView(context);
        holder.iconView.setImageResource(param.iconResId);
        tabView.addView(holder.iconView);
        holder.titleView = new TextView(context);
        holder.titleView.setText(param.title);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        holder.titleView.setTextColor(normalTextColor);
        tabView.addView(holder.titleView);
        tabView.setTag(holder);
        tabView.setOnClickListener(this);
        // Width 0 with weight 1 splits the bar evenly among the tabs.
        addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tabs.add(holder);

        // If a remembered title matches no tab, addTab selects nothing. With restoreTag "B" and
        // tabs A, B, C, only B is selected and A's fragment is never added.
        boolean selected = restoreTag != null ? restoreTag.equals(param.title) : holder.index == 0;
        if (selected) {
            select(holder);
        } else if (restored != null) {
            // Restored fragments of unselected tabs are hidden so only the selected tab's fragment
            // shows.
            getFragmentManager().beginTransaction().hide(restored).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        select((ViewHolder) v.getTag());
    }

    /**
     * Shows the tab's fragment and hides the one shown before; selecting the current tab again
     * changes nothing.
     */
    public void select(ViewHolder holder) {
        if (holder == current) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (current != null) {
            current.iconView.setImageResource(current.param.iconResId);
            current.titleView.setTextColor(normalTextColor);
            // The old fragment is hidden rather than removed, so its views and state survive
            // switching back.
            ft.hide(current.fragment);
        }
        if (holder.fragment.isAdded()) {
            ft.show(holder.fragment);
        } else {
            // A tab's first selection adds its fragment to the frame given to setFrameLayoutId.
            // That id must be set before the first addTab, since addTab selects a tab immediately.
            ft.add(frameLayoutId, holder.fragment, holder.tag);
        }
        // commitAllowingStateLoss lets a selection go through even after the activity has saved
        // its state, at the cost of that change being lost if the activity is later restored.
        ft.commitAllowingStateLoss();
        holder.iconView.setImageResource(holder.param.iconSelectedResId);
        holder.titleView.setTextColor(selectedTextColor);
        current = holder;
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holder);
        }
    }

    public FragmentManager getFragmentManager() {
        // The bar's context must be a FragmentActivity; any other context fails this cast.
        return ((FragmentActivity) getContext()).getSupportFragmentManager();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && current != null) {
            outState.putString(KEY_CURRENT_TAG, current.tag);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreTag = savedInstanceState.getString(KEY_CURRENT_TAG);
        }
    }
}
