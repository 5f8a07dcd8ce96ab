/*
 * Builds the onboarding pager's pages and plays each page's entrance animation only once. The
 * constructor inflates the page layouts into mViews, wires the finish button and looks up the
 * animated views. The owning activity takes the pages from getViews and calls startFirstAnimation
 * and onPageSelected. The Flag_Played bit mask records which pages have already animated, so
 * revisiting a page does not replay its animation. Start and end offsets come from on-screen
 * positions, measured sizes and BasisActivity.mScreenWidth, so the calls only give sensible motion
 * after the views are laid out.
 */
package com.lanlatro.epark.login.guide;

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

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.ViewLoctionInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideAniationManager {

    private Activity context;
    private View mPage1;
    private View mPage2;
    private View mPage3;
    private View mPage4;
    private View mPage5;
    /**
     * Holds four pages in pager order. Index 3 is the page5 layout, so onPageSelected position 3
     * animates page5's text views.
     */
    private List<View> mViews = new ArrayList<>();
    private View mButton;
    private ImageView imgFirstCar;
    private ImageView imgSecondCar;
    private ImageView imgSecondBox;
    private ImageView imgThirdPhone;
    private final static int yOffset = -13;
    private final static int xOffset = 16;
    private AnimationDrawable page2animDrawable;
    private AnimationSet set4;
    /**
     * 闪烁动画设置
     */
    private Animation shake;

    /**
     * Bit mask of pages already animated. FIRST_FLAG is 1, SECOND_FLAG 16, THIRD_FLAG 256 and
     * FOUTH_FLAG 4096, each a separate bit, so they combine with OR. After pages 1 and 2 have
     * played, the value is 17.
     */
    private int Flag_Played = 0;
    public int FIRST_FLAG = 1;
    public int SECOND_FLAG = 1 << 4;
    public int THIRD_FLAG = 1 << 8;
    public int FOUTH_FLAG = 1 << 12;


    public GuideAniationManager(Activity context) {
        this.context = context;
        initView();
    }

    private void initView() {

        LayoutInflater inflater = LayoutInflater.from(context);
        mPage1 = inflater.inflate(R.layout.view_guide_page1, null);
        mPage2 = inflater.inflate(R.layout.view_guide_page2, null);
        mPage3 = inflater.inflate(R.layout.view_guide_page3, null);
        mPage5 = inflater.inflate(R.layout.view_guide_page5, null);

        mViews.add(mPage1);
        mViews.add(mPage2);
        mViews.add(mPage3);
        mViews.add(mPage5);

        mButton = mPage5.findViewById(R.id.guide_activity_btn);

        // setListener dereferences mButton, so it must run after mButton is looked up above.
        setListener();

        /* 各个页面动画的View**/
        imgFirstCar = (ImageView) mPage1.findViewById(R.id.img_first_car);
        imgSecondCar = (ImageView) mPage2.findViewById(R.id.img_second_car);
        imgSecondBox = (ImageView) mPage2.findViewById(R.id.img_page2_box);
        imgThirdPhone = (ImageView) mPage3.findViewById(R.id.img_third_phone);

        viewGuide5 = (ViewGroup) mPage5.findViewById(R.id.view_guide5_parent);
        tx5Recode = (TextView) mPage5.findViewById(R.id.tx_guide_recode);
        tx5Back = (TextView) mPage5.findViewById(R.id.tx_guide_back);
        tx5CarNum = (TextView) mPage5.findViewById(R.id.tx_guide_car_num);
        tx5Near = (TextView) mPage5.findViewById(R.id.tx_guide_near);
        tx5Recharge = (TextView) mPage5.findViewById(R.id.tx_guide_recharge);
        // views5 lists page5's text views; start4XtranAnim flies each of them in from the
        // container's centre.
        views5 = new ArrayList<>();
        infos5 = new ArrayList<>();
        views5.add(tx5Recode);
        views5.add(tx5Back);
        views5.add(tx5CarNum);
        views5.add(tx5Near);
        views5.add(tx5Recharge);

    }

    public List<View> getViews() {
        return mViews;
    }

    private void setListener() {
        // Finishes with RESULT_OK, so a caller that started this screen for a result learns the
        // guide was completed.
        mButton.setOnClickListener(view -> {
            clearAllAnimation();
            context.setResult(Activity.RESULT_OK);
            context.finish();
        });
    }


    /**
     * position is the zero-based page index. Page 0 is animated through startFirstAnimation rather
     * than here.
     */
    public void onPageSelected(int position) {
        if (position == 1) {///当前是第2页
            //添加动画
            boolean payedAnim = recodePlayedAnim(SECOND_FLAG);
            if (!payedAnim) {
                start2XtranAnim();
                start2AnimDrawable();
            }
        } else if (position == 2) {//当前是第三页
            boolean payedAnim = recodePlayedAnim(THIRD_FLAG);
            if (!payedAnim) {
                start3XtranAnim();
            }
        } else if (position == 3) {
            boolean payedAnim = recodePlayedAnim(FOUTH_FLAG);
            if (!payedAnim) {
                // calculateLocation must run first because getXY4Anim2 reads locViewGuid5, which
                // is null until it is set.
                calculateLocation();
                start4XtranAnim();
            }
        }
    }

    /**
     * @param flag 参数
     *             描述:记录动画是否已经启动
     */
    private boolean recodePlayedAnim(int flag) {
        boolean payed;
        if ((Flag_Played & flag) == flag) {//动画已经执行了
            payed = true;
        } else {//动画没执行
            payed = false;
            Flag_Played = Flag_Played | flag;
        }
        return payed;
    }


    /**
     * @param xFrom    参数
     * @param xTo      参数
     * @param view     参数
     * @param duration 参数
     *                 描述:设置相对于x平移动画,仅仅X轴平移
     */
    private void setXTranAnimation(int xFrom, int xTo, View view, long duration) {
        // The deltas are pixels relative to the view's laid-out position, and Y stays at 0.
        // setFillAfter keeps the view at the end offset once the animation ends.
        Animation animation = new TranslateAnimation(xFrom, xTo, 0, 0);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }


    public void startFirstAnimation() {
        boolean payedAnim = recodePlayedAnim(FIRST_FLAG);//如果没执行就执行了当前方法，如果已经执行了，就return返回
        if (payedAnim) {
            return;
        }
        int[] view1Loc = new int[2];
        imgFirstCar.getLocationOnScreen(view1Loc);
        int x1car = view1Loc[0];
        // The car starts with its left edge at the screen's right edge and ends centred. With
        // width 1080, x1car 100 and car width 200, it moves from 980 to 540-100-100 = 340, so its
        // left edge lands at 440 and its centre at 540.
        setXTranAnimation(BasisActivity.mScreenWidth - x1car, ((BasisActivity.mScreenWidth / 2) - x1car) - imgFirstCar.getMeasuredWidth() / 2, imgFirstCar, 1000);
    }


    private void start2XtranAnim() {
        int[] view2Loc = new int[2];
        imgSecondBox.getLocationOnScreen(view2Loc);
        int x2box = view2Loc[0] + imgSecondBox.getMeasuredWidth();//最右侧的x轴
        imgSecondCar.getLocationOnScreen(view2Loc);
        int x2car = view2Loc[0];
        // The car starts with its right edge at twice the screen width and ends with its left edge
        // 20 px left of the box's right edge, because the end delta is x2box - 20 - x2car.
        setXTranAnimation(BasisActivity.mScreenWidth * 2 - x2car - imgSecondCar.getMeasuredWidth(), x2box - 20 - x2car, imgSecondCar, 1000);
    }


    private void start2AnimDrawable() {
        // The box's background must be an AnimationDrawable, or this cast throws. setOneShot plays
        // the frames once instead of looping, and start is delayed 200 ms and run on the UI
        // thread.
        page2animDrawable = (AnimationDrawable) imgSecondBox.getBackground();
        page2animDrawable.setOneShot(true);
        imgSecondBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        page2animDrawable.start();
                    }
                });
            }
        }, 200);
    }


    private void start3XtranAnim() {
        int[] view3Loc = new int[2];
        imgThirdPhone.getLocationOnScreen(view3Loc);
        int x3phone = view3Loc[0];
        // The phone starts with its left edge at twice the screen width minus a third of its
        // width, and slides back to its laid-out position.
        setXTranAnimation(BasisActivity.mScreenWidth * 2 - x3phone - imgThirdPhone.getMeasuredWidth() / 3, 0, imgThirdPhone, 1000);
    }


    private int[] locViewGuid5;  //第四页父容器的中心点坐标
    private int x5parent, y5parent;//父容器在屏幕上的坐标

    /**
     * Stores the screen coordinates of viewGuide5's centre in locViewGuid5. A container at (0,
     * 300) sized 1080x900 gives (540, 750).
     */
    private void calculateLocation() {
        //计算父容器中心点的x,y坐标
        locViewGuid5 = new int[2];
        viewGuide5.getLocationOnScreen(locViewGuid5);
        x5parent = locViewGuid5[0];
        y5parent = locViewGuid5[1];
        locViewGuid5[0] = x5parent + viewGuide5.getMeasuredWidth() / 2;
        locViewGuid5[1] = y5parent + viewGuide5.getMeasuredHeight() / 2;
    }

    private ViewGroup viewGuide5;
    private List<TextView> views5;
    private List<ViewLoctionInfo> infos5;
    private TextView tx5Recode, tx5Back, tx5CarNum, tx5Near, tx5Recharge;

    private void start4XtranAnim() {
        int viewCount = views5.size();
        for (int i = 0; i < viewCount; i++) {
            TextView textView = views5.get(i);
            AnimationSet animationSet;
            // Each set is built from that view's own current position. All sets share the 1000 ms
            // duration and start together.
            animationSet = getXY4Anim2(textView, 0, 0, 0, 0);
            animationSet.setDuration(1000);
            animationSet.setFillAfter(true);
            textView.startAnimation(animationSet);
        }
    }

    /**
     * @param view         参数
     * @param leftPadding  参数
     * @param topPadding   参数
     * @param rightPadding 参数
     *                     描述:获取单个view的动画
     */
    private AnimationSet getXY4Anim2(View view, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        AnimationSet animationSet = new AnimationSet(true);
        int[] view4Loc = new int[2];
        view.getLocationOnScreen(view4Loc);/*这个方法是获取view在屏幕的位置,需要获得当前的偏移量*/
        int x5View = view4Loc[0];
        int y5View = view4Loc[1];
        // Each view starts with its top-left corner at the container centre, 25 px higher, and
        // slides to its place while fading in. With centre (540, 750) and a view at (100, 500), it
        // moves from (440, 225) to (0, 0).
        Animation animationX5 = new TranslateAnimation(locViewGuid5[0] - x5View, 0, locViewGuid5[1] - y5View - 25, 0);
        animationSet.addAnimation(animationX5);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    private TranslateAnimation getXY4Anim() {
        // Translates from half the parent's size to half the view's own size on each axis.
        TranslateAnimation animy = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        return animy;
    }

    public void stopAnimDrawable() {
        // page2animDrawable is only assigned once page 2 has been selected; before that, null is
        // passed here.
        AppUiUtil.stopAnimDrawable(page2animDrawable);
    }

    private void clearAllAnimation() {
    }


    public void setShakeAnimation() {
    }
}
