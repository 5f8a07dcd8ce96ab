/*
 * Shows the first-run guide as a ViewPager of pages supplied by GuideAniationManager, with a row
 * of dots whose selected marker slides as the user swipes. initView builds the pages, the dots and
 * the adapter, then asks for storage and coarse-location permission through
 * GuideActivityPermissionsDispatcher. When the window first gains focus, the dot spacing is
 * measured and the first animation starts. From then on, scroll and selection events drive the
 * marker offset and the manager's animations.
 */
package com.lanlatro.epark.login.ui.activity;

import android.Manifest;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.guide.GuideAniationManager;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class GuideActivity extends BasisActivity implements ViewPager.OnPageChangeListener {
    private List<View> mViews;
    private ViewPager mPager;
    private LinearLayout mPointContainer;
    private View mSelectedPoint;
    /**
     * Pixel distance between the left edges of two neighbouring dots, measured once in
     * onWindowFocusChanged; it is zero until then.
     */
    private int mSpace;
    private View btnView;
    /**
     * Guards onWindowFocusChanged so the measurement and the first animation run only on the first
     * focus gain.
     */
    private boolean isFirstIn = true;
    private GuideAniationManager manager;
    public final static int REQUEST_CODE_FIRST = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Sets the default answer for the caller, so leaving the guide without another setResult
        // reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void initView() {
        // 加载ViewPager
        manager = new GuideAniationManager(this);
        // The dots and the adapter both read mViews, so it must be filled before initPoint and
        // setAdapter run.
        mViews = manager.getViews();
        findViewById();
        initPoint();
        mPager.setAdapter(new ViewPagerAdapter());
        // Keeps up to three pages on each side attached, so with four or fewer pages destroyItem
        // is never reached while swiping.
        mPager.setOffscreenPageLimit(3);
        mPager.setOnPageChangeListener(this);
        GuideActivityPermissionsDispatcher.getPermissionWithCheck(this);
    }

    @Override
    protected void setStatusBar() {

    }

    /******************************
     * 动画部分
     *******************************/
    /**
     * ViewPager适配器
     */
    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViews.size();
        }

        /**
         * Each position maps to a fixed View from mViews. That view is added to the pager and
         * returned as its own key, which matches the identity test in isViewFromObject.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    private void findViewById() {
        mPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mPointContainer = (LinearLayout) findViewById(R.id.splash_point_container);
        mSelectedPoint = findViewById(R.id.splash_point_selected);
    }

    /**
     * 添加小圆点(底部)
     */
    private void initPoint() {
        // Adds one 10dp dot per page, and every dot after the first gets a 5dp left margin.
        // Neighbouring left edges therefore sit 15dp apart, which is the distance later read back
        // as mSpace.
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.shape_circle_alpha_black);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DataFormatUtil.setDip2px(this, 10f),
                    DataFormatUtil.setDip2px(this, 10f));
            if (i != 0) {
                params.leftMargin = DataFormatUtil.setDip2px(this, 5f);
            }

            mPointContainer.addView(point, params);
        }
    }

    /**
     * window 获取焦点时调用调用，测量结束，给出宽高
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mViews != null && isFirstIn) {
            isFirstIn = false;
            // Child positions are only valid after layout, which is why this runs on focus rather
            // than in initView. It needs at least two dots.
            mSpace = mPointContainer.getChildAt(1).getLeft() - mPointContainer.getChildAt(0).getLeft();

            manager.startFirstAnimation();
        }
    }

    /**
     * 滑动监听
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSelectedPoint.getLayoutParams();
        // Interpolates the marker between dots and rounds to the nearest pixel. With mSpace 45,
        // position 1 and positionOffset 0.5: 45 + 22.5 + 0.5 = 68 after the int cast.
        params.leftMargin = (int) (mSpace * position + mSpace * positionOffset + 0.5f);
        mSelectedPoint.setLayoutParams(params);
        // Fires on every scroll callback while the last page is showing, not once per arrival.
        if (position == mViews.size() - 1) {
            manager.setShakeAnimation();
        }
    }

    /**
     * viewpager 滑动后调用
     */
    @Override
    public void onPageSelected(int position) {
        manager.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /******************************
     * 权限部分
     *******************************/
    @NeedsPermission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void getPermission() {
        TagUtil.showLogDebug("permi---getPermission");
    }

    @OnShowRationale({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void showRationaleForCallPhone(final PermissionRequest request) {
        // Skips any rationale UI and goes straight to the system request.
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        request.proceed();
    }

    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");
    }

    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    })
    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");
    }

    boolean isHaveRation;

    /**
     * Forwards the results so the dispatcher can route its own request code to the annotated
     * handlers.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GuideActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
