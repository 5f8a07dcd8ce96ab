/*
 * Shows the first-run guide pages in a ViewPager with a circle indicator, taking the pages and
 * their step effects from GuideOverlay. Reaching the last page fades in the enter button. Tapping
 * that button saves the version code to prefs, opens MainActivity and closes this screen.
 */
package com.lanlatro.epark.pub.nanjing.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.common.AppContext;

import app.arrears.ui.ViewPagerAdapter;
import app.callback.GuideAnimationListener;
import app.dialog.GuideOverlay;

import foundation.base.activity.BaseActivity;
import foundation.widget.viewpager.CircleIndicator;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public CircleIndicator pageIndicator;
    public Button enterButton;
    public ArrayList<View> pageViews;
    public GuideOverlay guideHelper;
    /**
     * Guards onWindowFocusChanged so that slideFirstCar runs once, on the first focus gain after
     * the pages exist.
     */
    public boolean firstFocus = true;

    @Override
    public View createContentView() {
        View view = inflateLayout(R.layout.activity_guide);
        viewPager = (ViewPager)view.findViewById(R.id.guide_pager);
        pageIndicator = (CircleIndicator)view.findViewById(R.id.circleIndicator);
        enterButton = (Button)view.findViewById(R.id.guide_btn_enter);
        return view;
    }

    public final void initPager() {
        guideHelper = new GuideOverlay(this);
        // pageViews comes from the overlay, and its size marks the last page for both page
        // callbacks.
        pageViews = guideHelper.getViews();
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnPageChangeListener(this);
    }

    public final void startEnterAnimation() {
        // Fades from fully transparent to opaque over 100 ms; the listener, built with this
        // activity, is attached right after the animation starts.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(100L);
        enterButton.startAnimation(animation);
        animation.setAnimationListener(new GuideAnimationListener(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.guide_btn_enter:
                AppContext.getInstance().getPrefs().saveVersionCode();
                this.readyGoAndFinishDefault(MainActivity.class);
            default:
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.initPager();
        enterButton.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Scroll callbacks repeat, so release is called on every scroll event while the last page
        // is the position, not just once.
        if (position == pageViews.size() - 1) {
            guideHelper.release();
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Each selection passes its step to the overlay; on any page but the last, the button is
        // made INVISIBLE, which keeps its layout space.
        guideHelper.showStep(position);
        if (position == pageViews.size() - 1) {
            startEnterAnimation();
        } else {
            enterButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // pageViews is null until initPager has run.
        if (pageViews != null && firstFocus) {
            firstFocus = false;
            guideHelper.slideFirstCar();
        }

    }

}
