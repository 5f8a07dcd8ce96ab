/*
 * Builds one centered, single-line TextView per adapter page inside a horizontal LinearLayout held
 * by the scroll view, and draws the indicator line itself in onDraw. A page-change listener
 * registered by setViewPager keeps currentPosition and currentPositionOffset in step with the
 * pager. Scrolling only redraws, while selecting a page also recolors the titles and scrolls the
 * chosen tab toward the middle. notifyDataSetChanged rebuilds every tab from the adapter and does
 * nothing until setViewPager has set a pager. Only the position survives an instance-state save.
 */
package foundation.widget.tabpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tabs.TabIndicatorClickListener;
import app.tabs.TabPageIndicatorSavedStateCreator;

/**
 * Row of page titles over a ViewPager with a line under the current one. The line follows the
 * pager while it scrolls; a tapped tab is handed to tabClickCallback.
 */
public class TabPageIndicator extends HorizontalScrollView {

    /**
     * MODE_WEIGHT_NOEXPAND_SAME: the tabs share the width equally and the line is as wide as the
     * tab's text.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME
    }

    public interface TabClickCallback {
        void onTabClick(int index);
    }

    public TabClickCallback tabClickCallback;
    public IndicatorMode indicatorMode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    public LinearLayout tabsContainer;
    public ViewPager viewPager;
    /**
     * This is the page at the pager's left edge while it scrolls; the next field is the fraction,
     * from 0 up to but not including 1, scrolled toward the page after it.
     */
    public int currentPosition;
    public float currentPositionOffset;
    public int textColor = 0xFF666666;
    public int selectedTextColor = 0xFF333333;
    public int indicatorColor = 0xFF1E9BFF;
    /**
     * The line's thickness in pixels, set to 2dp in the constructor.
     */
    public int indicatorHeight;
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches tabsContainer to at least the strip's width so the weight-1 tabs
        // can share it. setWillNotDraw(false) makes sure onDraw runs, which is where the line is
        // drawn.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        // The 2dp is converted to pixels here; for example, at a density of 3 the line is 6 pixels
        // tall.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint.setColor(indicatorColor);
    }

    public void setOnTabClickListener(TabClickCallback callback) {
        this.tabClickCallback = callback;
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        this.indicatorMode = indicatorMode;
        // The tabs are rebuilt right away, but before setViewPager the rebuild returns early.
        notifyDataSetChanged();
    }

    /**
     * The pager must already have its adapter; one tab is made per page title.
     */
    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This callback only redraws, so the line follows every frame of the scroll while
                // title colors and scroll position wait for onPageSelected.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The offset is reset so the line sits fully under the selected title until the
                // next scroll callback.
                currentPositionOffset = 0f;
                updateTabStyles();
                scrollToTab(position);
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager's page is taken before building, so the first coloring and the first line
        // position already match it.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (viewPager == null) {
            return;
        }
        // Every rebuild starts from scratch, so anything set on the old tab views, subclass click
        // listeners included, is gone and must be set again.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab, which keeps the tab count equal to the page
            // count.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabIndicatorClickListener(this, i));
            // Width 0 with weight 1 splits the container's width equally; for example, 4 tabs
            // across 1080 pixels get 270 each.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        }
        updateTabStyles();
        invalidate();
    }

    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
        }
    }

    public void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // This scroll x puts the tab's center at the strip's center. For example, a 200-wide
            // tab at left 600 in a 720-wide strip gives 600 - (720 - 200) / 2 = 340. A position
            // with no tab does nothing.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /**
     * Left and right edge of the text of the tab at position.
     */
    public float[] lineBounds(int position) {
        TextView tab = (TextView) tabsContainer.getChildAt(position);
        // The text is measured with the tab's own paint, so the line follows the width of the
        // drawn text, not the tab's width.
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        float center = tab.getLeft() + tab.getWidth() / 2f;
        return new float[]{center - textWidth / 2f, center + textWidth / 2f};
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without tabs, or when the position is past the last tab, for example a
        // restored position after the adapter shrank.
        if (tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        float[] line = lineBounds(currentPosition);
        // Between two pages the line slides and resizes from one title to the next.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            float[] next = lineBounds(currentPosition + 1);
            // The edges are blended linearly. With the line at 100..200, the next line at 300..350
            // and an offset of 0.5, the drawn line runs from 200 to 275.
            line[0] = line[0] + (next[0] - line[0]) * currentPositionOffset;
            line[1] = line[1] + (next[1] - line[1]) * currentPositionOffset;
        }
        int height = getHeight();
        // The line is drawn along the bottom edge, using the tabs' own coordinates, so it moves
        // with them when the strip scrolls.
        canvas.drawRect(line[0], height - indicatorHeight, line[1], height, indicatorPaint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only the position is saved, not the offset, so a restored strip shows the line fully
        // under that title.
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // This cast also holds for the subclasses' states, since their SavedState types extend
        // this one.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        // Tabs that already exist are recolored for the restored position straight away.
        updateTabStyles();
        requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        public int currentPosition;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Fields are read in the order writeToParcel writes them: the parent state first, then
            // the position.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new TabPageIndicatorSavedStateCreator();
    }
}
