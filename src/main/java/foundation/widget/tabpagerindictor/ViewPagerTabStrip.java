/*
 * Changes the base title strip only in how taps are handled. After each rebuild, every tab gets a
 * ViewPagerTabClickListener made from the strip and that tab's index, in place of the base
 * listener. A static getter returns the strip's pager. Saved state is rewrapped into this class's
 * own SavedState, restored by its own CREATOR.
 */
package foundation.widget.tabpagerindictor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import app.tabs.ViewPagerSavedStateCreator;
import app.tabs.ViewPagerTabClickListener;

/**
 * Page titles over a ViewPager with a sliding line under the current one; tapping a title turns
 * the pager to that page.
 */
public class ViewPagerTabStrip extends TabPageIndicator {

    public ViewPagerTabStrip(Context context) {
        this(context, null);
    }

    public ViewPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ViewPager getViewPager(ViewPagerTabStrip strip) {
        return strip.viewPager;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // This must come after super, because super's rebuild creates new tab views carrying
            // the base listener.
            tabsContainer.getChildAt(i).setOnClickListener(new ViewPagerTabClickListener(this, i));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        TabPageIndicator.SavedState base = (TabPageIndicator.SavedState) super.onSaveInstanceState();
        // The base state's parent state and position are moved unchanged into this class's type.
        SavedState state = new SavedState(base.getSuperState());
        state.currentPosition = base.currentPosition;
        return state;
    }

    public static class SavedState extends TabPageIndicator.SavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new ViewPagerSavedStateCreator();

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }
    }
}
