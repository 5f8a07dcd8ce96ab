/*
 * A horizontal price slider drawn on the canvas. A thumb bitmap that shows the current price rides
 * above a track, and the filled part of the track grows with the thumb; five time labels sit under
 * five evenly spaced stops. All sizes depend on the measured width, so a one-shot global layout
 * listener scales the bitmaps and computes the stop positions, thumb range and touch rectangles.
 * While a finger is down, the thumb follows it between mViewLeft and mThumbLeftMax. On release the
 * thumb snaps to a stop, mCost takes that stop's price from mCosts, and an animation slides the
 * thumb there. setPriceData replaces the entries and rewrites decimal hour times as text.
 */
package com.lanlatro.epark.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.util.DataFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class CostSeekBar extends View {


    /**
     * Location marker drawn under the thumb at its original size; only its size feeds the layout
     * math, it is never scaled.
     */
    private Bitmap mThumbLoc;

    /**
     * Width of the scaled thumb bitmap, set in the layout listener; it is used to centre the thumb
     * on the finger and the price text on the thumb.
     */
    protected int mThumbWidth;
    /**
     * Measured view width minus one unscaled thumb width, which leaves half a thumb of margin on
     * each side.
     */
    private float mTrackWidth = 0;
    /**
     * Half the unscaled thumb width (integer division), the x at which the track background is
     * drawn.
     */
    private float mTrackLeft = 0;
    /**
     * Width of the park_dot bitmap after the matrix scale, multiplied once more by mTrackScale; it
     * sets the stop spacing, the thumb range and the touch rectangle widths.
     */
    private float mThumblocWidth = 0;
    private float mThumblocLeft = 0;

    /**
     * y of the marker: just below the thumb, centred against the scaled dot height, plus 4 px.
     */
    private float mThumblocTop = 0;


    /**
     * Current x of the scaled thumb's left edge; the marker position, progress length and snap
     * choice are all derived from it.
     */
    private float mThumbLeft = 0;

    /**
     * Upper clamp for mThumbLeft, equal to mViewLeft plus four stop widths, so it is the x of the
     * last stop.
     */
    private float mThumbLeftMax;

    //拖动时隐藏价格文字
    private boolean isDrawText = true;
    /**
     * Text drawn on the thumb; it starts as "0" and becomes the price of the stop chosen on
     * release or of the first entry after setPriceData.
     */
    private String mCost = "0";


    /**
     * 分区间的计算
     */
    private Bitmap resizeBackground;
    /**
     * Scaled copies built in the layout listener with mTrackScale; onDraw draws these, not the
     * decoded originals.
     */
    private Bitmap resizeProgress;
    private Bitmap resizethumb;
    private Bitmap thumb;
    /**
     * Ratio of track width to background bitmap width; the same factor is applied to every scaled
     * bitmap so they keep their proportions.
     */
    private float mTrackScale;

    /**
     * Lowest allowed thumb x; it is also the snap target of stop 0 and the zero point of
     * getProgressLength.
     */
    private float mViewLeft;

    /**
     * Hit area of the thumb, widened by half a marker width on each side; modifySeekBar refreshes
     * its horizontal edges on each touch.
     */
    private Rect mThumbRect;

    //分割区域的宽度
    private float mPercentWidth;

    /**
     * Entry i belongs to stop i; onDraw and the release snap read indices 0 to 4, so the list
     * needs at least five entries.
     */
    private List<ParkInfoModel.DataEntity.TimepriceEntity> mCosts;

    /**
     * x centres of the five stops, used to centre the labels and build mTouchRect.
     */
    private float[] mPecentPoint = new float[5];

    /**
     * One tap area per stop, two marker widths wide and as tall as the thumb plus the track, so a
     * press near any stop moves the thumb there.
     */
    private Rect[] mTouchRect;

    /**
     * Length of the snap animation in milliseconds.
     */
    private static final long DURATION = 300;

    public CostSeekBar(Context context) {
        super(context);
        initView();
    }

    /**
     * Both constructors share initView; no styled attributes are read.
     */
    public CostSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化默认价格区间和图片，布局完成后计算各个尺寸
     */
    private void initView() {
        // Placeholder entries with price "0" so the five labels can be drawn before setPriceData
        // is called.
        mCosts = new ArrayList();
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0","30分钟"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0","1小时"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0","3小时"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0","5小时"));
        mCosts.add(new ParkInfoModel.DataEntity.TimepriceEntity("0","封顶"));

        // The unscaled thumb sets the track margin and the measured height; only resizethumb is
        // drawn.
        thumb = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.near_pakinfo_ic_toll);
        mThumbLoc = BitmapFactory.decodeResource(getContext().getResources(),
                R.drawable.park_cost_loc);
        mTrackLeft = thumb.getWidth() / 2;
        mTouchRect = new Rect[5];

        mThumbRect = new Rect();
        // The measured width is known only after layout, so every size that depends on it is
        // computed here.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTrackWidth = getMeasuredWidth() - thumb.getWidth();
                        Bitmap backgroud = BitmapFactory.decodeResource(
                                getContext().getResources(), R.drawable.park_background);
                        // Example: a width of 1000 with a 100 px thumb gives a track of 900; a 450
                        // px background then gives a scale of 2.0.
                        mTrackScale = mTrackWidth / backgroud.getWidth();


                        Matrix scaleMatrix = new Matrix();
                        scaleMatrix.postScale(mTrackScale, mTrackScale);
                        //新生成的图片
                        resizeBackground = Bitmap.createBitmap(backgroud, 0, 0,
                                backgroud.getWidth(), backgroud.getHeight(), scaleMatrix, true);


                        Bitmap progress = BitmapFactory.decodeResource(
                                getContext().getResources(),
                                R.drawable.park_progress);
                        //新生成的图片
                        resizeProgress = Bitmap.createBitmap(progress, 0, 0,
                                progress.getWidth(), progress.getHeight(), scaleMatrix, true);


                        // The same scale as scaleMatrix, so the thumb keeps its proportion to the
                        // track.
                        Matrix thumbMatrix = new Matrix();
                        thumbMatrix.postScale(mTrackScale, mTrackScale);
                        //新生成的图片
                        resizethumb = Bitmap.createBitmap(thumb, 0, 0,
                                thumb.getWidth(), thumb.getHeight(), thumbMatrix, true);

                        Bitmap thumbloc = BitmapFactory.decodeResource(
                                getContext().getResources(),
                                R.drawable.park_dot);

                        Bitmap resizethumbloc = Bitmap.createBitmap(thumbloc, 0, 0,
                                thumbloc.getWidth(), thumbloc.getHeight(), scaleMatrix, true);


                        mThumbWidth = resizethumb.getWidth();
                        mThumblocWidth = resizethumbloc.getWidth()*mTrackScale;
                        float mThumblocHeight = resizethumbloc.getHeight()*mTrackScale;
                        // The 4 px gap keeps the marker off the thumb's bottom edge.
                        mThumblocTop = resizethumb.getHeight() +(mThumblocHeight- mThumbLoc.getHeight())/2 + 4;
                        // Half the dot width plus half the width lost by scaling the thumb, so the
                        // scaled thumb starts centred over the first stop.
                        mViewLeft = mThumblocWidth/2 +(thumb.getWidth()-resizethumb.getWidth())/2;

                        mThumbLeft = mViewLeft;
                        // Example: track 900, dot width 20 and mViewLeft 10 give a maximum of 890;
                        // with mPercentWidth (900-20)/4 = 220 that is 10 + 4*220.
                        mThumbLeftMax = mTrackWidth - mThumblocWidth + mThumbLeft;
                        caculateLocLeftAndTop();
                        // Four gaps separate the five stops across the usable track.
                        mPercentWidth = (mTrackWidth - mThumblocWidth) /4;

                        // The originals and the intermediate dot are no longer needed; only the
                        // scaled copies used by onDraw are kept.
                        backgroud.recycle();
                        progress.recycle();
                        thumbloc.recycle();
                        resizethumbloc.recycle();



                        // Example: mTrackLeft 50 and dot width 20 put the stops at 60, 280, 500,
                        // 720 and 940 when mPercentWidth is 220.
                        mPecentPoint[0] = mTrackLeft + mThumblocWidth/2;
                        mPecentPoint[1] = mPecentPoint[0] + mPercentWidth;
                        mPecentPoint[2] = mPecentPoint[0] + mPercentWidth * 2;
                        mPecentPoint[3] = mPecentPoint[0] + mPercentWidth * 3;
                        mPecentPoint[4] = mPecentPoint[0] + mPercentWidth * 4;


                        // Same hit area that modifySeekBar recomputes, so a drag can start before
                        // any touch has set it.
                        mThumbRect.left = (int) (mThumbLeft - mThumblocWidth/2);
                        mThumbRect.right = (int) (mThumbLeft + mThumbWidth + mThumblocWidth/2);
                        mThumbRect.top = 0;
                        mThumbRect.bottom = resizethumb.getHeight() +resizeBackground.getHeight();


                        // Each rectangle spans one dot width either side of its stop and runs from
                        // the top down to the track bottom.
                        for (int i = 0; i < 5; i++) {
                            mTouchRect[i] = new Rect((int)(mPecentPoint[i]-mThumblocWidth), 0,
                                    (int)(mPecentPoint[i]+mThumblocWidth), resizethumb.getHeight() +resizeBackground.getHeight());
                        }

                        // Removed so the decoding and scaling run only once.
                        getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
    }

    /**
     * 高度由滑块、定位点图片和底部文字决定
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec; height is the thumb plus the marker plus 80 px for
        // the time labels.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(getMeasuredWidth(), thumb.getHeight() + mThumbLoc.getHeight()+80);
    }

    /**
     * Centres the marker horizontally under the thumb; callers run it after every change to
     * mThumbLeft.
     */
    private void caculateLocLeftAndTop(){
        mThumblocLeft = mThumbLeft + mThumbWidth / 2 - mThumbLoc.getWidth() / 2;
    }

    /**
     * Drawing order: thumb, price text, track background, clipped progress, marker, then the five
     * time labels.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(resizethumb, mThumbLeft, 0, null);

        //画提示文字
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text that is at least as wide as the thumb at 9 dp is measured again at 10 dp and
        // re-centred.
        paint.setTextSize(DataFormatUtil.setDip2px(getContext(), 9));
        paint.setColor(getContext().getResources().getColor(R.color.white));

        float measureText = paint.measureText(mCost);
        float left = 0f;
        left = (mThumbWidth - measureText) / 2 + mThumbLeft;
        if (measureText>=mThumbWidth){
            paint.setTextSize(DataFormatUtil.setDip2px(getContext(), 10));
            measureText = paint.measureText(mCost);
            left = (mThumbWidth - measureText) / 2 + mThumbLeft;
        }
        if (isDrawText) {
            // Baseline at half the thumb height, hidden while isDrawText is false during a drag.
            canvas.drawText(mCost, left, resizethumb.getHeight() / 2, paint);
        }


        canvas.drawBitmap(resizeBackground, mTrackLeft, resizethumb.getHeight(), null);

        // Source and destination have the same size, so the progress bitmap is cropped rather than
        // stretched; it starts at half the unscaled thumb width.
        Rect src = new Rect(0, 0, getProgressLength(),
                resizeProgress.getHeight());
        Rect dst = new Rect(thumb.getWidth() / 2, resizethumb.getHeight(),
                thumb.getWidth() / 2 + getProgressLength(),
                resizethumb.getHeight() + resizeProgress.getHeight());
        canvas.drawBitmap(resizeProgress, src, dst, paint);

        canvas.drawBitmap(mThumbLoc, mThumblocLeft, mThumblocTop, paint);

        paint.setTextSize(DataFormatUtil.setDip2px(getContext(), 13));
        paint.setColor(Color.BLACK);
        Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        paint.setTypeface(font);

        // Each label is centred on its stop, 50 px below the bottom of the track.
        String curTime = mCosts.get(0).getTime();
        measureText = paint.measureText(curTime);

        left = mPecentPoint[0] - measureText/2;
        canvas.drawText(curTime ,left , resizethumb.getHeight() + resizeBackground.getHeight()+50, paint);

        curTime = mCosts.get(1).getTime();
        measureText = paint.measureText(curTime);

        left = mPecentPoint[1] - measureText/2;
        canvas.drawText(curTime ,left , resizethumb.getHeight() + resizeBackground.getHeight()+50, paint);

        curTime = mCosts.get(2).getTime();
        measureText = paint.measureText(curTime);

        left = mPecentPoint[2] - measureText/2;
        canvas.drawText(curTime ,left , resizethumb.getHeight() + resizeBackground.getHeight()+50, paint);

        curTime = mCosts.get(3).getTime();
        measureText = paint.measureText(curTime);

        left = mPecentPoint[3] - measureText/2;
        canvas.drawText(curTime ,left , resizethumb.getHeight() + resizeBackground.getHeight()+50, paint);

        curTime = mCosts.get(4).getTime();
        measureText = paint.measureText(curTime);

        left = mPecentPoint[4] - measureText/2;
        canvas.drawText(curTime ,left , resizethumb.getHeight() + resizeBackground.getHeight()+50, paint);
    }

    /**
     * It ranges from one marker width at mViewLeft to mThumbLeftMax - mViewLeft + width, which
     * works out to mTrackWidth at the right end.
     */
    public int getProgressLength() {
        return (int) (mThumbLeft - mViewLeft + mThumblocWidth);
    }

    /**
     * Blocks parent interception on down and up; on a move, the parent may intercept only when the
     * vertical distance from the press point exceeds the horizontal one, so a scrolling parent can
     * still take vertical drags.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float diffX = moveX - mDownX;
                float diffY = moveY - mDownY;
                if (Math.abs(diffX) > Math.abs(diffY)) {// 左右滑动
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {// 上下滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Press point recorded on ACTION_DOWN for the direction test above.
     */
    private float mDownX;
    private float mDownY;

    /**
     * Returns true for every action so the rest of the gesture keeps arriving here; the release
     * snap runs whether or not the press hit a stop or the thumb.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrawText = true;
                modifySeekBar(event, event.getAction());
                break;
            case MotionEvent.ACTION_MOVE:
                modifySeekBar(event, event.getAction());
                break;
            case MotionEvent.ACTION_UP:
                // 松手后吸附到最近的区间点
                float tmpLeft;
                // Stop j sits at mViewLeft + j*mPercentWidth, and each threshold lies 1.5 marker
                // widths past the stop before it. Example: with spacing 200 and width 20, thumb x
                // mViewLeft+100 passes +30 but not +230, so it snaps to stop 1.
                if (mThumbLeft > mThumbLeftMax - mPercentWidth + mThumblocWidth + mThumblocWidth/2) {
                    tmpLeft = mThumbLeftMax ;
                    mCost = mCosts.get(4).getPrice();
                } else if (mThumbLeft > mThumbLeftMax - mPercentWidth*2 + mThumblocWidth + mThumblocWidth/2) {
                    tmpLeft = mThumbLeftMax - mPercentWidth;
                    mCost = mCosts.get(3).getPrice();
                } else if (mThumbLeft > mThumbLeftMax - mPercentWidth*3 + mThumblocWidth + mThumblocWidth/2) {
                    tmpLeft = mThumbLeftMax - mPercentWidth * 2;
                    mCost = mCosts.get(2).getPrice();
                } else if (mThumbLeft > mThumbLeftMax - mPercentWidth*4 + mThumblocWidth + mThumblocWidth/2) {
                    tmpLeft = mThumbLeftMax - mPercentWidth * 3;
                    mCost = mCosts.get(1).getPrice();
                } else {
                    tmpLeft =mViewLeft;
                    mCost = mCosts.get(0).getPrice();
                }

                // mCost is set before the animation starts, so the new price appears as the thumb
                // slides.
                doAnimation(mThumbLeft, tmpLeft);
                break;
        }
        return true;
    }

    /**
     * Each frame writes mThumbLeft, moves the marker and redraws; at the end the price text is
     * shown again.
     */
    private void doAnimation(float start, float end) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(DURATION);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isDrawText = true;
                invalidate();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = (float) animator.getAnimatedValue();
                mThumbLeft = value;
                caculateLocLeftAndTop();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The hit area is refreshed from the current thumb position before testing. A press is
     * accepted inside any stop area or the thumb; a move only inside the thumb area, which follows
     * the thumb as it moves. An accepted touch centres the thumb on the finger, clamped between
     * mViewLeft and mThumbLeftMax.
     */
    private void modifySeekBar(MotionEvent event, int type) {
        mThumbRect.left = (int) (mThumbLeft - mThumblocWidth/2);
        mThumbRect.right = (int) (mThumbLeft + mThumbWidth + mThumblocWidth/2);
        if (type == MotionEvent.ACTION_DOWN) {
            if (include((int) event.getX(), (int) event.getY()) || singleInclude(mThumbRect,(int) event.getX(), (int) event.getY())) {
                mThumbLeft = event.getX() - mThumbWidth / 2;
                if (mThumbLeft < mViewLeft) {
                    mThumbLeft = mViewLeft;
                }
                if (mThumbLeft > mThumbLeftMax) {
                    mThumbLeft = mThumbLeftMax;
                }
                caculateLocLeftAndTop();
                invalidate();
            }

        } else if (type == MotionEvent.ACTION_MOVE) {
            if (singleInclude(mThumbRect,(int) event.getX(), (int) event.getY())) {
                isDrawText = false;
                mThumbLeft = event.getX() - mThumbWidth / 2;
                if (mThumbLeft < mViewLeft) {
                    mThumbLeft = mViewLeft;
                }
                if (mThumbLeft > mThumbLeftMax) {
                    mThumbLeft = mThumbLeftMax;
                }
                caculateLocLeftAndTop();
                invalidate();
            }
        }
    }

    /**
     * Uses the five rectangles built in the layout listener; modifySeekBar consults it only on
     * ACTION_DOWN.
     */
    public boolean include(int x, int y) {
        // 判断该坐标是否在任意一个区间点的触摸区域内
        return singleInclude(mTouchRect[0], x, y) || singleInclude(mTouchRect[1], x, y)
               ||  singleInclude(mTouchRect[2], x, y) ||  singleInclude(mTouchRect[3], x, y)
                ||  singleInclude(mTouchRect[4], x,y);

    }

    // 判断触摸的位置是否在该区域内
    public boolean singleInclude(Rect rect,int x, int y) {
        // Rect.contains includes the left and top edges and excludes the right and bottom edges.
        return rect.contains(x, y);
    }

    /**
     * 设置价格数据，并把小数形式的时长转换为小时或分钟文字
     */

    public void setPriceData(List<ParkInfoModel.DataEntity.TimepriceEntity> priceentitys){
        // A null or empty list is ignored; otherwise the list is kept by reference and its
        // entries' times are rewritten in place.
        if(priceentitys==null||priceentitys.isEmpty()) return;
        mCosts = priceentitys;
        for (ParkInfoModel.DataEntity.TimepriceEntity data:mCosts){
            data.setPrice(data.getPrice());
            // Only times containing a dot are converted. For example, "0.5" gives hour 0 and
            // minute 0.5*60, so it becomes "30分钟", while "2.0" becomes "2小时". Times without a dot are
            // kept as given.
            int index = data.getTime().indexOf(".");
            if(index!=-1){
                // splitDecimal drops any trailing unit, so "1.5h" becomes "1.5": hour 1, minute
                // 30, text "1小时30分钟". The index comes from the untrimmed string, which is safe
                // here because the digits before the dot are kept.
                String number = splitDecimal(data.getTime());
                String zheng = number.substring(0, index);
                int hour = Integer.parseInt(zheng);
                String xiaoshu = number.substring(index + 1);
                // "1.25" gives round(0.25*60) = 15 minutes.
                int minute = (int) Math.round(Double.parseDouble("0." + xiaoshu) * 60);
                if(hour>0){
                    data.setTime(minute>0 ? hour+"小时"+minute+"分钟" : hour+"小时");
                }else{
                    data.setTime(minute+"分钟");
                }
            }
        }
        // The thumb price resets to the first entry; the thumb position is left unchanged.
        mCost = mCosts.get(0).getPrice();
        invalidate();
    }

    /**
     * Returns the longest prefix made only of digits and dots, or "" when the first character is
     * neither.
     */
    public String splitDecimal(String str) {
        int i;
        for (i = 0; i < str.length(); i++) {
            if (!"0123456789.".contains("" + str.charAt(i))) {
                break;
            }
        }
        String number = str.substring(0, i);
        return number;
    }
}
