/*
 * A RelativeLayout that holds a CBLoopViewPager filling it and a row of dot images along its
 * bottom edge. setPages builds a LoopPagerAdapter from a holder factory and the data.
 * setPageIndicator builds one dot per item and installs a DotIndicatorListener as the pager's page
 * listener. startTurning posts turnTask on the main-thread handler; each run moves one page
 * forward and reposts itself until stopTurning clears the flag and removes the callback. The dots
 * and the page listener are rebuilt whenever data or indicator ids change.
 */
package foundation.widget.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.banner.pager.DotIndicatorListener;
import app.banner.pager.FixedSpeedScroller;
import app.banner.pager.HolderCreator;
import app.banner.pager.LoopPagerAdapter;
import lib.widget.factory.ViewHolderFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Banner that pages through its items by itself, loops from the last item to the first, and shows
 * one dot per item under the pages.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    public CBLoopViewPager viewPager;
    public LinearLayout pointLayout;
    /**
     * One dot per item, in item order; rebuilt by setPageIndicator.
     */
    public ArrayList<ImageView> pointViews = new ArrayList<>();
    public DotIndicatorListener dotListener;
    public LoopPagerAdapter<T> pageAdapter;
    public List<T> datas;
    /**
     * Remembered so a later setPages can rebuild the dots for the new data.
     */
    public int[] pageIndicatorIds;
    public long autoTurningTime;
    public boolean turning;
    public boolean canTurn;
    public boolean canLoop = true;
    /**
     * Posts to the main looper so page turns run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (turning && viewPager != null) {
                // The smooth move to the next page; the loop adapter's repeated pages give
                // somewhere to go after the last item.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                // Reposts itself only while turning is true, so there is at most one chain of
                // turns.
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBLoopViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointLayout = new LinearLayout(context);
        pointLayout.setOrientation(LinearLayout.HORIZONTAL);
        pointLayout.setGravity(Gravity.CENTER_VERTICAL);
        int margin = dp(10);
        LayoutParams pointParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pointParams.addRule(ALIGN_PARENT_BOTTOM);
        pointParams.addRule(CENTER_HORIZONTAL);
        pointParams.setMargins(margin, margin, margin, margin);
        addView(pointLayout, pointParams);
        // Runs after the pager exists, since it replaces a field inside it.
        initScroller();
    }

    public int dp(int value) {
        // Truncated, e.g. 10 dp at density 1.5 gives 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * A slower scroller makes the automatic page turn glide instead of jump.
     */
    public void initScroller() {
        try {
            // Reflection on the private mScroller field of ViewPager; any exception leaves the
            // default scroller in place.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new FixedSpeedScroller(viewPager.getContext()));
        } catch (Exception e) {
            // the pager keeps its own scroller
        }
    }

    public ConvenientBanner<T> setPages(ViewHolderFactory<?> holderFactory, List<T> datas) {
        this.datas = datas;
        // Adapts the factory's create method to the HolderCreator the adapter expects.
        HolderCreator<Object> creator = holderFactory::create;
        pageAdapter = new LoopPagerAdapter<T>(creator, datas);
        viewPager.setAdapter(pageAdapter, canLoop);
        // Lets setPageIndicator be called before or after setPages.
        if (pageIndicatorIds != null) {
            setPageIndicator(pageIndicatorIds);
        }
        return this;
    }

    /**
     * One dot per item: ids[0] for the others, ids[1] for the current one.
     */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        pointLayout.removeAllViews();
        pointViews.clear();
        this.pageIndicatorIds = ids;
        // Without data only the ids are stored; setPages builds the dots later.
        if (datas == null) {
            return this;
        }
        int current = viewPager.getRealItem();
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(dp(5), 0, dp(5), 0);
            // ids must hold at least two entries; the dot of the current real item gets ids[1].
            point.setImageResource(i == current ? ids[1] : ids[0]);
            pointViews.add(point);
            pointLayout.addView(point);
        }
        dotListener = new DotIndicatorListener(pointViews, ids);
        // Replaces any page listener set on the pager before.
        viewPager.setOnPageChangeListener(dotListener);
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) pointLayout.getLayoutParams();
        // Passing 0 removes a rule, so exactly one horizontal rule remains; the bottom alignment
        // from the constructor is untouched.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        pointLayout.setLayoutParams(params);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // The pager keeps showing the same data item after the mode changes.
        viewPager.setCanLoop(canLoop);
    }

    /**
     * Turns to the next page every autoTurningTime milliseconds until stopTurning.
     */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        if (turning) {
            // Cancels a pending turn so two chains never run at once.
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first turn comes after one full interval, not at once.
        handler.postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }
}
