/*
 * Gives the base title strip a tap handler that can be swapped out. After every rebuild of the
 * tabs, it replaces each tab's click listener with a PagerTabClickListener built from the strip
 * and that tab's index. The static getter reads the strip's current OnTabClickListener. Saved
 * state is repacked into this class's own SavedState type, so that type's CREATOR rebuilds it.
 */
package foundation.widget.tabpagerindictor;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import app.tabs.OnTabClickListener;
import app.tabs.PagerSavedStateCreator;
import app.tabs.PagerTabClickListener;

/**
 * Page titles over a ViewPager with a sliding line under the current one; a tapped title is
 * handed to the OnTabClickListener, which decides what to do with it.
 */
public class PagerSlidingTabStrip extends TabPageIndicator {
    public OnTabClickListener onTabClickListener;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static OnTabClickListener getOnTabClickListener(PagerSlidingTabStrip strip) {
        return strip.onTabClickListener;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // This must run after super, which has just rebuilt every tab and given it the base
            // listener, so these listeners replace those. The index i is the adapter position of
            // the page.
            tabsContainer.getChildAt(i).setOnClickListener(new PagerTabClickListener(this, i));
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        TabPageIndicator.SavedState base = (TabPageIndicator.SavedState) super.onSaveInstanceState();
        // The parent state and the position are copied unchanged from the base state. Only the
        // wrapper type changes.
        SavedState state = new SavedState(base.getSuperState());
        state.currentPosition = base.currentPosition;
        return state;
    }

    public static class SavedState extends TabPageIndicator.SavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new PagerSavedStateCreator();

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
        }
    }
}
