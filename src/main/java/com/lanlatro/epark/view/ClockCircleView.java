/*
 * Draws a ring with one dot on it that moves one position around the ring on every redraw, with 60
 * positions per lap. initParams reads the ring width and the two colours by index from the
 * HalfCircleView styleable. Attaching to a window loads the rotate_circle animation and sets it on
 * the view, and detaching clears it. A HalfCircleClickListener can be stored with setListener, and
 * clickEvent calls it only when one is set.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlatro.epark.R;

/**
 * 表盘，一个点在抖动 构建告诉闪烁的效果
 * 
 */
public class ClockCircleView extends View {
	private Paint mPaint;

	private int circleWidth;// 外边大圆的宽度
	private int circleBgColor;// 外边大圆背景颜色
	private int count = 60;// 总共多少个点
	private int moveIndex = 0;// 移动了多少
	private Animation animCircle;
	private int pointRadius;// 小圆的半径
	private int pointColor;

	private HalfCircleClickListener clicListener;

	public ClockCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initParams(context, attrs, defStyleAttr);
	}

	public ClockCircleView(Context context) {
		this(context, null);
	}

	public ClockCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 初始化参数
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HalfCircleView, defStyleAttr, 0);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 默认5dp
		circleWidth = ta.getDimensionPixelSize(3, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, dm));
		// 外层圆背景
		circleBgColor = ta.getColor(1, Color.BLACK);

		pointColor = ta.getColor(7, Color.BLACK);

		ta.recycle();
		mPaint = new Paint();

	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2;
		int radius = center - circleWidth / 2;

		drawCirclebg(canvas, center, radius);// 绘制外层圆
		drawOnePoint(canvas, center);// 绘制一个点
	}

	/**
	 * 绘制圆里边的一个点
	 * 
	 * @param canvas
	 * @param center
	 */
	private void drawOnePoint(Canvas canvas, int center) {
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setColor(pointColor);
		float y;
		float x;
		// The dot's path uses the same radius as the ring's stroke centre, so the dot rides along
		// the middle of the ring.
		pointRadius = (center - circleWidth / 2);

		// moveIndex keeps growing, and the modulo wraps it into the 60 positions, so position 60
		// is drawn where position 0 was.
		int index = moveIndex % count;

		// Each step is 360/60 = 6 degrees plus a 180 offset, and the subtraction below mirrors the
		// point: index 0 lands at the right of the ring (center + radius, center) and index 15 at
		// the bottom, so the dot moves clockwise on screen.
		y = (float) (Math.sin((index * 1.0f * 360 / count + 180) * Math.PI / 180) * pointRadius);
		x = (float) (Math.cos((index * 1.0f * 360 / count + 180) * Math.PI / 180) * pointRadius);

		// A radius of half the ring width minus 1 keeps the dot inside the stroke.
		canvas.drawCircle(center - x, center - y, circleWidth / 2 - 1, mPaint);
		// Only this line changes moveIndex, so the dot moves only as often as the view redraws.
		moveIndex++;
	}

	/**
	 * 绘制外层圆
	 * 
	 * @param canvas
	 */
	private void drawCirclebg(Canvas canvas, int center, int radius) {

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(circleWidth);
		mPaint.setColor(circleBgColor);
		mPaint.setAntiAlias(true);
		canvas.drawCircle(center, center, radius, mPaint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		doAnimation();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animCircle != null) {
			clearAnimation();
		}
	}

	private void doAnimation() {
		animCircle = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_circle);
		setAnimation(animCircle);
	}

	// 设置监听器
	public void setListener(HalfCircleClickListener listener) {
		clicListener = listener;
	}

	// 点击事件监听
	private void clickEvent() {
		if (clicListener != null) {
			clicListener.clickEvent();
		}
	}

	// 按钮点击监听回调方法
	public interface HalfCircleClickListener {
		void clickEvent();
	}

}
