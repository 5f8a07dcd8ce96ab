/*
 * Builds a four-page parking guide from inflated layouts and plays a one-time intro animation on
 * each page. getViews exposes the pages in order. The caller triggers the animations:
 * slideFirstCar for the first page and showStep(1..3) for the others. A bitmask in shownFlags,
 * tested and set by tryMarkFlag, keeps each animation from replaying. Positions come from
 * getLocationOnScreen and measured sizes, so these calls need the views already laid out. The
 * second page's frame animation starts after 200 ms, through UiThreadPoster and
 * AnimationStartTask, on the activity's UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.pub.nanjing.R;
import com.lanlatro.epark.pub.nanjing.model.ViewLoctionInfo;

import app.util2.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 停车引导页
 */
public class GuideOverlay {

    public Activity activity;
    public List<ViewLoctionInfo> locationInfos;
    public ImageView firstCarImage;
    public ImageView secondCarImage;
    public ImageView page2BoxImage;
    public ImageView thirdPhoneImage;
    public TextView recordText;
    public TextView backText;
    public TextView carNumText;
    public TextView nearText;
    public TextView rechargeText;
    public ViewGroup guide5Parent;
    public AnimationDrawable boxAnimation;
    public int originX;
    public int originY;
    /**
     * Null until computeCenter runs; buildTextAnimation reads it, so computeCenter must come
     * first.
     */
    public int[] centerPoint;
    public List<TextView> textViews;
    public View firstPage;
    public View secondPage;
    public View thirdPage;
    public View fourthPage;
    /**
     * One bit per animated page; a set bit means that page's animation has already played.
     */
    public int shownFlags = 0;
    public ArrayList<View> views = new ArrayList<View>();
    /**
     * Each flag is a distinct bit (hex 1, 10, 100, 1000), so the flags combine in shownFlags
     * without overlap.
     */
    public int carFlag = 0x00000001;
    public int boxFlag = 0x00000010;
    public int phoneFlag = 0x00000100;
    public int recordFlag = 0x00001000;


    public GuideOverlay(Activity activity) {
        this.activity = activity;
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        firstPage = inflater.inflate(R.layout.first_guide_page, null);
        secondPage = inflater.inflate(R.layout.second_guide_page, null);
        thirdPage = inflater.inflate(R.layout.third_guide_page, null);
        fourthPage = inflater.inflate(R.layout.fourth_guide_page, null);
        views.add(firstPage);
        views.add(secondPage);
        views.add(thirdPage);
        views.add(fourthPage);
        firstCarImage = (ImageView) firstPage.findViewById(R.id.img_first_car);
        secondCarImage = (ImageView) secondPage.findViewById(R.id.img_second_car);
        page2BoxImage = (ImageView) secondPage.findViewById(R.id.img_page2_box);
        thirdPhoneImage = (ImageView) thirdPage.findViewById(R.id.img_third_phone);
        guide5Parent = (ViewGroup) fourthPage.findViewById(R.id.view_guide5_parent);
        recordText = (TextView) fourthPage.findViewById(R.id.tx_guide_recode);
        backText = (TextView) fourthPage.findViewById(R.id.tx_guide_back);
        carNumText = (TextView) fourthPage.findViewById(R.id.tx_guide_car_num);
        nearText = (TextView) fourthPage.findViewById(R.id.tx_guide_near);
        rechargeText = (TextView) fourthPage.findViewById(R.id.tx_guide_recharge);

        textViews = new ArrayList<TextView>();
        locationInfos = new ArrayList<ViewLoctionInfo>();
        textViews.add(recordText);
        textViews.add(backText);
        textViews.add(carNumText);
        textViews.add(nearText);
        textViews.add(rechargeText);
    }

    public final void startBoxAnimation() {
        // The image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        boxAnimation = (AnimationDrawable) page2BoxImage.getBackground();
        boxAnimation.setOneShot(true);
        // After 200 ms the poster has the activity start the animation on the UI thread via
        // AnimationStartTask.
        page2BoxImage.postDelayed(new UiThreadPoster(GuideOverlay.this), 200);
    }

    public void slideFirstCar() {
        if (tryMarkFlag(carFlag)) return;
        int[] pp = new int[2];
        firstCarImage.getLocationOnScreen(pp);
        int firstX = pp[0];
        // TranslateAnimation offsets are relative to the view's laid-out position. Example: screen
        // width 1080, firstX 100 and width 200 give a start offset of 980, putting the left edge
        // at 1080. The end offset is 540-100-100 = 340, leaving the car centred at x 540.
        int moveDistance = ScreenUtils.getScreenWidth(activity) / 2 - firstX - firstCarImage
                .getMeasuredWidth() / 2;
        slideView(ScreenUtils.getScreenWidth(activity) - firstX, moveDistance, firstCarImage, 1000);
    }

    public final void slideSecondCar() {
        int[] pp = new int[2];
        page2BoxImage.getLocationOnScreen(pp);
        int endPoint=pp[0] + page2BoxImage.getMeasuredWidth();
        secondCarImage.getLocationOnScreen(pp);
        int startPoint=pp[0];
        // Ends with the car's left edge 20 px left of the box's right edge. Example: box right 600
        // and car x 300 give an end offset of 600-20-300 = 280.
        slideView(ScreenUtils.getScreenWidth(activity) * 2 - pp[0] - secondCarImage
                .getMeasuredWidth(),endPoint-20-startPoint , secondCarImage, 1000);
    }

    public final void slideThirdPhone() {
        int[] pp = new int[2];
        thirdPhoneImage.getLocationOnScreen(pp);
        int moveDistance = 0;
        // The end offset of 0 lets the phone settle in its layout position after sliding in.
        slideView(ScreenUtils.getScreenWidth(activity) * 2 - pp[0] - thirdPhoneImage
                .getMeasuredWidth() / 3, moveDistance, thirdPhoneImage, 1000);
    }

    public final void fadeInTexts() {
        int count = textViews.size();
        for (int i = 0; i < count; i++) {
            TextView textView = textViews.get(i);
            AnimationSet animation = buildTextAnimation(textView, 0, 0, 0, 0);
            animation.setDuration(1000);
            animation.setFillAfter(true);
            textView.startAnimation(animation);
        }
    }


    public void release() {

    }

    public ArrayList<View> getViews() {
        return views;
    }

    // 标记已播放过的动画，已标记过则返回true
    public final boolean tryMarkFlag(int flag) {
        // Example: shownFlags 0x11 with flag 0x10 returns true. With flag 0x100 it sets shownFlags
        // to 0x111 and returns false.
        if ((shownFlags & flag) == flag) return true;
        shownFlags |= flag;
        return false;
    }

    public final void slideView(int startX, int endX, View img, long durations) {
        Animation animation = new TranslateAnimation(startX, endX, 0, 0);
        animation.setDuration(durations);
        // setFillAfter keeps the view at the end offset instead of snapping back when the
        // animation finishes.
        animation.setFillAfter(true);
        img.startAnimation(animation);
    }

    public final void computeCenter() {
        centerPoint = new int[2];
        guide5Parent.getLocationOnScreen(centerPoint);

        // originX and originY keep the parent's top-left corner; centerPoint is then moved by half
        // the measured size to the parent's centre.
        originX = centerPoint[0];
        originY = centerPoint[1];
        centerPoint[0] += guide5Parent.getMeasuredWidth() / 2;
        centerPoint[1] += guide5Parent.getMeasuredHeight() / 2;
    }

    /**
     * Indices other than 1, 2 and 3 do nothing. Each branch checks its flag before animating, so
     * repeated calls are ignored.
     */
    public void showStep(int ind) {
        if (ind == 1) {
            if (tryMarkFlag(boxFlag)) return;
            slideSecondCar();
            startBoxAnimation();
        } else if (ind == 2) {
            if (tryMarkFlag(phoneFlag)) return;
            slideThirdPhone();
        } else if (ind == 3) {
            if (tryMarkFlag(recordFlag)) return;
            computeCenter();
            fadeInTexts();
        }
    }

    public final AnimationSet buildTextAnimation(View textView, int fromX, int toX, int fromY, int toY) {
        // With true, the translate and alpha parts share one interpolator and run together over
        // the duration set in fadeInTexts.
        AnimationSet animation = new AnimationSet(true);
        int[] pp = new int[2];
        textView.getLocationOnScreen(pp);
        int textX = pp[0];
        int textY = pp[1];
        TranslateAnimation tA = new TranslateAnimation(
                centerPoint[0] - textX, 0, centerPoint[1] - textY - 25, 0);
        AlphaAnimation aA = new AlphaAnimation(0, 1);
        animation.addAnimation(tA);
        animation.addAnimation(aA);
        return animation;
    }

    public static Activity getActivity(GuideOverlay guideOverlay) {
        return guideOverlay.activity;
    }

    public static AnimationDrawable getBoxAnimation(GuideOverlay guideOverlay) {
        return guideOverlay.boxAnimation;
    }
}
