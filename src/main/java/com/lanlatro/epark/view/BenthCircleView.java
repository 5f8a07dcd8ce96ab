/*
 * Draws a ring gauge: a full background circle, an arc whose sweep is the fraction
 * currentNum/total, and the two numbers as centred text. initParam reads colours and sizes from
 * the BenthCircleView styleable, with gray and green colours, a 5sp ring, 21sp and 10dp text as
 * defaults. update stores the numbers and sets persent either at once or through a 2-second
 * animator that raises it from 0 to the final fraction. Each change posts a redraw, and onDraw
 * reads persent to size the arc.
 */
package com.lanlatro.epark.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lanlatro.epark.R;

public class BenthCircleView extends View {
	private Paint mPaint, textPaint;

	private int firstColor;// 第一个圆的颜色
	private int secondColor;// 第二个圆的颜色
	private int secondTextColor;// 第二个字的颜色

	private int cirleWidth;// 圆的宽度
	private int firstTextSize;// 第一个字的大小
	private int secondTextSize;// 第二个字的大小

	private int circleValueDuration;// 动画的时间

	/**
	 * Fraction from 0 to 1 of the ring covered by the arc; the sweep is 360 times this value.
	 */
	private float persent;// 已用百分比(扇形)
	/**
	 * Arc start in degrees, where 0 is three o'clock and negative values go counter-clockwise, so
	 * -80 starts 10 degrees clockwise of twelve o'clock.
	 */
	private int DEFUALT_START_ANGLE = -80;// 开始的角度

	private int currentNum = 0;// 当前数量
	private int total = 100;// 当前总量

	public BenthCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initParam(context, attrs, defStyleAttr);
	}

	public BenthCircleView(Context context) {
		this(context, null);

	}

	public BenthCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);

	}

	private void initParam(Context context, AttributeSet attrs, int defStyleAttr) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BenthCircleView, defStyleAttr, 0);
		firstColor = typedArray.getColor(R.styleable.BenthCircleView_firstBenthColor, Color.GRAY);
		secondColor = typedArray.getColor(R.styleable.BenthCircleView_secondBenthColor, Color.GREEN);
		secondColor = typedArray.getColor(R.styleable.BenthCircleView_secondBenthColor, Color.GREEN);
		secondTextColor = typedArray.getColor(R.styleable.BenthCircleView_secondCroleTextColor, Color.GREEN);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		cirleWidth = (int) typedArray.getDimension(R.styleable.BenthCircleView_cirleWidth, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 5, dm));
		firstTextSize = (int) typedArray.getDimension(R.styleable.BenthCircleView_firstTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 21, dm));
		secondTextSize = (int) typedArray.getDimension(R.styleable.BenthCircleView_secondTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm));
		typedArray.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Only the width is used, so the drawing treats the view as square.
		int center = getMeasuredWidth() / 2;// 获取圆心的x坐标
		// The stroke is centred on the radius, so pulling it in by half the ring width keeps the
		// ring inside the view: for width 200 and ring 10, center is 100, radius 95, and the
		// stroke spans 90 to 100 from the centre.
		int radius = center - cirleWidth / 2;// 半径
		mPaint = new Paint();
		drawCircle(canvas, center, radius);// 绘制圆１和圆２

		drawBenthText(canvas, center, radius);// 绘制中间文字

	}

	/**
	 * 绘制底部“车位”两个字
	 * 
	 * @param canvas
	 * @param center
	 * @param radius
	 */
	private void drawBottom(Canvas canvas, int center, int radius) {
		String strBottom = "车位";
		Rect rectBottom = new Rect();

		textPaint.getTextBounds(strBottom, 0, strBottom.length(), rectBottom);
		// Needs textPaint, which only drawBenthText creates, so it can only run after that call;
		// the baseline sits below the width-sized square by the text height minus 20 pixels.
		canvas.drawText("车位", center - rectBottom.width() / 2, getMeasuredWidth() + rectBottom.height() - 20, textPaint);
	}

	/**
	 * 中间的当前数量和总量
	 * 
	 * @param canvas
	 * @param center
	 * @param radius
	 */
	private void drawBenthText(Canvas canvas, int center, int radius) {
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		String currStr = String.valueOf(currentNum);
		String totalStr = " /" + String.valueOf(total);
		Rect rectCurr = new Rect();
		Rect rectTotal = new Rect();

		// Each string is measured at the size it is later drawn with, so the two bounds widths add
		// up to the real width of the line.
		textPaint.setTextSize(firstTextSize);
		textPaint.getTextBounds(currStr, 0, currStr.length(), rectCurr);
		textPaint.setTextSize(secondTextSize);
		textPaint.getTextBounds(totalStr, 0, totalStr.length(), rectTotal);

		int textWidth = rectCurr.width() + rectTotal.width();
		// Centres the combined width of both strings around the circle centre.
		int currStartx = center - textWidth / 2;// 字符串开始位置
		// Half the big number's height below centre puts that number in the vertical middle; the
		// smaller total reuses this baseline so both line up at the bottom.
		int currStarty = center + rectCurr.height() / 2;// 字符串基线位置
		int totalStartx = currStartx + rectCurr.width();// 第一个字符串结束位置

		textPaint.setColor(secondColor);
		textPaint.setTextSize(firstTextSize);
		canvas.drawText(currStr, currStartx, currStarty, textPaint);

		textPaint.setTextSize(secondTextSize);
		textPaint.setColor(secondTextColor);
		canvas.drawText(totalStr, totalStartx, currStarty, textPaint);

	}

	/**
	 * @param canvas
	 * @param center
	 *            圆心xy位置
	 * @param radius
	 *            半径
	 */
	private void drawCircle(Canvas canvas, int center, int radius) {
		RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius); // 用于定义的圆弧的形状和大小的界限

		/** 画第一个圆 **/
		mPaint.setColor(firstColor); // 设置周边环绕颜色
		mPaint.setStrokeWidth(cirleWidth); // 设置圆弧宽度
		mPaint.setAntiAlias(true); // 消除锯齿
		mPaint.setStyle(Paint.Style.STROKE); // 设置空心
		mPaint.setStrokeCap(Paint.Cap.BUTT);// 笔刷的风格，平头笔触
		canvas.drawArc(rectF, 0, 360, false, mPaint); // 画整圆

		/** 画第二个圆 **/
		mPaint.setColor(secondColor);
		// Reuses the stroke settings of the background circle and paints over it; for persent 0.3
		// the sweep is 108 degrees.
		canvas.drawArc(rectF, DEFUALT_START_ANGLE, (float) 360 * persent, false, mPaint);

	}

	/**
	 * The numbers are stored at once, so the text shows final values even while the arc animates;
	 * total should be nonzero because persent divides by it. postInvalidate lets this be called
	 * off the UI thread.
	 */
	public void update(int currentNum, int total, boolean isNeedAni) {
		this.currentNum = currentNum;
		this.total = total;

		if (isNeedAni) {
			circleValueDuration = 2000;
			// Animates a value from 0 to 2000 over 2000 ms; the listener divides it by
			// circleValueDuration to get progress from 0 to 1.
			ValueAnimator mValueAnimator = ValueAnimator.ofFloat(0, circleValueDuration).setDuration(circleValueDuration);
			mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
			mValueAnimator.setStartDelay(50);
			mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {

					float persentTime = (Float) animation.getAnimatedValue();
					// Progress times the final fraction: for currentNum 30, total 100 and an
					// animated value of 1000, persent is 30*1000/100/2000 = 0.15, a 54-degree
					// sweep, reaching 0.3 when the value hits 2000.
					BenthCircleView.this.persent = 1.0f * BenthCircleView.this.currentNum * persentTime / BenthCircleView.this.total / BenthCircleView.this.circleValueDuration;
					BenthCircleView.this.postInvalidate();
				}
			});
			mValueAnimator.start();
		} else {
			persent = 1.0f * this.currentNum / this.total;
			postInvalidate();
		}

	}

}
