/*
 * Keeps a ViewPager of parking count pages in step with the latest list of ResTimeInfo records.
 * The constructor adds one no-park page and posts a runnable to viewRoot. That runnable later
 * inflates the layout, builds the adapter over listViews and registers the count receiver. Each
 * count update reaches solveTimeCountChange and then resetControls, which compares the new page
 * count with sizeControlInfo. It then appends or drops HomeRoadSideView controls at the tail,
 * refreshes the adapter when the count changed, and updates the indicator.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.AbstractManagerCount;
import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ResTimeInfo;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeViewManager extends AbstractManagerCount implements ViewPager.OnPageChangeListener {
    private ViewGroup viewRoot;
    private Activity context;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private View rlCountHomePager;

    /**
     * listControls and listViews grow and shrink together, so listViews.get(i) is always the view
     * of listControls.get(i).
     */
    private List<AbstractHomeViewControl> listControls;
    private List<View> listViews;
    /**
     * Page counts currently shown; resetControls2 replaces it with the new counts whenever the
     * totals differ.
     */
    private HomeControllSizeInfo sizeControlInfo;
    private PageIndicatorView indicatorView;
    private View rlIndicator;

    public static int positionPage = 0;
    private int DELAY_MILLIS = 5 * 1000;
    private boolean hasEmptyView = true;

    public HomeViewManager(ViewGroup viewRoot, Activity context, HomeControllSizeInfo sizeControlInfo) {
        this.viewRoot = viewRoot;
        this.context = context;
        this.sizeControlInfo = sizeControlInfo;

        // The placeholder page exists before the adapter is built, so the pager never starts
        // empty; all view work waits for the posted runnable.
        initControls();
        postRunnable();
    }

    private void initControls() {
        listControls = new ArrayList<>();
        listViews = new ArrayList<>();
        addRoadParkView(0, HomeRoadSideView.CONSTANT_PARK_STYLE_NO_PARK);
    }

    private void postRunnable() {
        viewRoot.post(new HomeViewRunnable());
    }

    private class HomeViewRunnable implements Runnable {

        @Override
        public void run() {
            // initView runs before regCountReceiver because every count update touches viewPager,
            // adapter and the indicator views that initView creates.
            initView();
            initData();
            initHandler(context);
            regCountReceiver(context);
        }
    }

    private void initView() {
        addViewLayout();
        initViewPager();
    }

    private void addViewLayout() {
        // Earlier children are cleared so viewRoot holds only the freshly inflated pager layout.
        viewRoot.removeAllViews();
        View homeView = getViewLayout();
        rlCountHomePager = homeView.findViewById(R.id.rl_count_home_pager);
        this.addShapeBackground();
        viewPager = (ViewPager) homeView.findViewById(R.id.center_view_pager);
        viewRoot.addView(homeView);
        rlIndicator = homeView.findViewById(R.id.rl_indicator);
        indicatorView = (PageIndicatorView) homeView.findViewById(R.id.view_indicator);
    }

    private void addShapeBackground() {
        if("renqiu".equals("nanjing")) {
            int topColor = context.getResources().getColor(R.color.theme_01);
            int startColor = AppUiUtil.evaluate(1.0f, topColor);
            int endColor = AppUiUtil.evaluate(0.7f, topColor);
            int[] colors = {startColor, endColor};
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            rlCountHomePager.setBackgroundDrawable(gd);
        }
    }

    public View getViewLayout() {
        final LayoutInflater inflater = context.getLayoutInflater();
        final View textEntry = inflater.inflate(R.layout.view_count_home_title_pager, null);
        return textEntry;
    }

    private void initViewPager() {
        adapter = new HomeHeaderAdapter(listViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initData() {

    }

    @Override
    protected void solveTimeCountChange(Object obj) {
        // Unchecked cast: any object other than a List fails here with ClassCastException.
        List<ResTimeInfo> timeInfosCurr = (List<ResTimeInfo>) obj;
        resetControls(timeInfosCurr);
    }

    /**
     * Synchronized together with resetControls2 and the add/remove helpers, so two updates cannot
     * interleave edits of listControls and listViews.
     */
    public synchronized void resetControls(final List<ResTimeInfo> timeInfosCurr) {
        TagUtil.showLogDebug("HomeViewManager：resetControls");
        // getDiffSize supplies the road-side and lot counts for the new list; resetControls2 may
        // raise an all-zero result to one road-side page before the indicator reads getTotalSize.
        HomeControllSizeInfo sizeInfoCur = getDiffSize(timeInfosCurr);
        boolean hasChange = resetControls2(sizeInfoCur, timeInfosCurr);

        if (hasChange) {
            TagUtil.showLogDebug("HomeViewManager：viewpager 刷新");
            adapter.notifyDataSetChanged();
        }

        final int size = timeInfosCurr.size();
        // The indicator shows only for two or more records; with zero or one it is INVISIBLE and
        // still takes up its space.
        rlIndicator.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
        indicatorView.setCount(sizeInfoCur.getTotalSize());

        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Posted so this runs after the pager has handled the refresh; with no records
                // only the placeholder page remains, and its count text is closed.
                if (timeInfosCurr.size() <= 0) {
                    closeRoadCountText();
                }
            }
        });
    }

    /**
     * @param sizeInfoCur
     * @param timeInfosCurr
     * @return 是否有变化
     */
    private synchronized boolean resetControls2(final HomeControllSizeInfo sizeInfoCur, final List<ResTimeInfo> timeInfosCurr) {
        // Example: one page shown (sizeCurr 1), new counts 2 road-side plus 1 lot give size 3,
        // valuediff 2, and two controls are appended at indices 1 and 2.
        int size = sizeInfoCur.sizeRoadSide + sizeInfoCur.sizeParkLot;
        int sizeCurr = sizeControlInfo.sizeRoadSide + sizeControlInfo.sizeParkLot;
        boolean hasChange = false;
        if (size != sizeCurr) {
            // An empty list is shown as a single road-side page, so size never reaches zero.
            if (size == 0) {
                sizeInfoCur.sizeRoadSide = 1;
                size = sizeInfoCur.sizeRoadSide + sizeInfoCur.sizeParkLot;
                hasEmptyView = true;
            }

            // Example: one page shown and an empty list arrives; size is raised to 1, equals
            // sizeCurr, and the counts are stored with no view change and false returned.
            if (size == sizeCurr) {
                sizeControlInfo = sizeInfoCur;
                return hasChange;
            }

            sizeControlInfo = sizeInfoCur;
            int valuediff = size - sizeCurr;
            if (valuediff > 0) {
                for (int i = 0; i < valuediff; i++) {
                    int currentSize = listControls.size();
                    // The style of each new page comes from the record at that page's index:
                    // parktype "1" means road parking, anything else means a parking lot.
                    boolean isRoad = "1".equals(timeInfosCurr.get(currentSize).parktype);
                    addRoadParkView(listControls.size(), isRoad ? HomeRoadSideView.CONSTANT_PARK_STYLE_ROAD_PARK : HomeRoadSideView.CONSTANT_PARK_STYLE_LOT_PARK);
                }
            } else if (valuediff < 0) {
                // Each removal drops the current last page, but removeRoadParkView never removes
                // index 0.
                int sizeAbs = Math.abs(valuediff);
                for (int i = 0; i < sizeAbs; i++) {
                    removeRoadParkView();
                }
            }

            hasChange = valuediff != 0 ? true : hasChange;
        }
        return hasChange;
    }

    private synchronized void addRoadParkView(int index, int viewType) {
        // The control receives its page index and style, and reqPostRun(index) starts only after
        // it has been appended to both lists.
        AbstractHomeViewControl homeViewControl = new HomeRoadSideView(context, index, viewType);
        listControls.add(homeViewControl);
        listViews.add(homeViewControl.getView());
        homeViewControl.reqPostRun(index);
    }

    private synchronized void removeRoadParkView() {
        int index = listControls.size() - 1;
        // Index 0 is never removed, so at least one page always remains; a removed control is
        // destroyed before its view leaves listViews.
        if (index > 0) {
            AbstractHomeViewControl remove = listControls.remove(index);
            remove.onDestroy();
            listViews.remove(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 生命周期
     */
    public void onDestroy() {
        // The receiver is unregistered before the controls are destroyed, so no later update
        // reaches them; the lists themselves are not cleared.
        unregCountReceiver(context);
        for (AbstractHomeViewControl viewControl : listControls) {
            viewControl.onDestroy();
        }
    }

    public void onHiddenChanged(boolean enable) {

    }

    public void closeRoadCountText() {
        // Only the first page's count text is closed; other pages are left as they are.
        if (listControls.size() > 0) {
            listControls.get(0).closeCountText(true);
        }
    }
}
