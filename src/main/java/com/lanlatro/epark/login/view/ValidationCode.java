/*
 * Draws a random numeric code as a view, with each digit in its own color and tilt plus optional
 * noise dots and a curve, and hands the current code back through getCodeString. A new code comes
 * from getCharAndNumr, at construction and on each click; it sets hasChanged, and the next onDraw
 * then rebuilds the noise, paint colors and per-digit styles. Later draws without a new code reuse
 * the stored styles in codeARGBList, so the image stays the same across redraws.
 */
package com.lanlatro.epark.login.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.lanlatro.epark.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ValidationCode extends View {

    /**
     * Set by getCharAndNumr and cleared at the end of onDraw; it decides whether onDraw
     * regenerates the random styles and noise.
     */
    private boolean hasChanged;
    private int mCodeCount;
    private String mCodeString;
    private int mHeight;
    private Paint mPathPaint;
    private Paint mPointPaint;
    private Paint mTextPaint;
    private float mTextSize;
    private float mTextWidth;
    private int mWidth;

    private ArrayList<PointF> mPoints = new ArrayList();
    private SecureRandom mRandom = new SecureRandom();
    private ArrayList<Path> mPaths = new ArrayList();
    private boolean hasMixPath = true;
    private boolean hasMixPoint = true;
    /**
     * Holds one entry per digit, filled while hasChanged is true and read by index on every draw,
     * so it must hold at least as many entries as mCodeString has characters.
     */
    private List<CodeARGB> codeARGBList = new ArrayList<>();

    public ValidationCode(Context context) {
        this(context, null);
    }

    public ValidationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationCode(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrValues(context, attrs);
        init();
    }

    /**
     * 函数功能说明：获取xml里定义的属性
     */
    private void getAttrValues(Context context, AttributeSet attrs) {
        // Reads the code length at index 0 (default 6) and the text size at index 1; the fallback
        // is 20sp converted to pixels, since unit 2 is TypedValue.COMPLEX_UNIT_SP.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndentifyingCode);
        //验证码有效字符个数
        mCodeCount = typedArray.getInteger(0, 6);
        //验证码默认字符大小
        mTextSize = typedArray.getDimension(1, typedArray.getDimensionPixelSize(1, (int) TypedValue.applyDimension(2, 20.0F, getResources().getDisplayMetrics())));
        //变量用完必须回收
        typedArray.recycle();
    }

    /**
     * 函数功能说明：设置尺寸
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    protected void onDraw(Canvas canvas) {
        // Runs only on the first draw after a new code; initData needs the laid-out size, which is
        // why this happens here and not in init.
        if (this.hasChanged) {
            this.initData();
            this.mPointPaint.setARGB(128, this.mRandom.nextInt(200) + 20, this.mRandom.nextInt(200) + 20, this.mRandom.nextInt(200) + 20);
            this.mPathPaint.setARGB(255, this.mRandom.nextInt(200) + 20, this.mRandom.nextInt(200) + 20, this.mRandom.nextInt(200) + 20);
            codeARGBList.clear();
        }
        int nCodeLen = this.mCodeString.length();
        // Splits the text width set in init evenly: with a width of 120 and six digits each gets
        // 20, and digit i is drawn at x = 10 + 20i, two thirds of the way down.
        float eachWidth = this.mTextWidth / nCodeLen;//每个字符平均分配的宽
        int eachI = 0;
        int cidOffDegree = 0;
        for (int i = 0; i < nCodeLen; i = i + 1) {
            if (hasChanged){
                // The angle from nextInt(15) is 0 to 14 and is negated when nextInt(2) gives 0,
                // giving a tilt of -14 to 14 degrees about the view's center; each color channel
                // falls in 20 to 219.
                cidOffDegree = this.mRandom.nextInt(15);
                //随机偏移角度
                eachI = this.mRandom.nextInt(2);
                if (eachI != 1)
                    cidOffDegree = -cidOffDegree;
                codeARGBList.add(new CodeARGB(255, this.mRandom.nextInt(200) + 20,
                        this.mRandom.nextInt(200) + 20, this.mRandom.nextInt(200) + 20, cidOffDegree));
            }
            canvas.save();
            CodeARGB codeARGB = codeARGBList.get(i);
            canvas.rotate((float) codeARGB.offsetDegree, this.mWidth / 2, this.mHeight / 2);
            this.mTextPaint.setARGB(codeARGB.alpha, codeARGB.red, codeARGB.green, codeARGB.blue);
            canvas.drawText(String.valueOf(this.mCodeString.charAt(i)), 10.0F + i * eachWidth * 1.0F, 2.0F * this.mHeight / 3.0F, this.mTextPaint);
            canvas.restore();
        }
        // Cleared only after the loop, so every digit in this pass gets a fresh style before later
        // draws switch to reuse.
        this.hasChanged = false;
        for (PointF pointF : this.mPoints) {
            canvas.drawPoint(pointF.x, pointF.y, this.mPointPaint);
        }
        for (Path path : this.mPaths) {
            canvas.drawPath(path, this.mPathPaint);
        }
        canvas.save();

    }

    /**
     * Random bounds come from getWidth and getHeight, and nextInt requires a positive bound, so
     * width and height must be at least 3 pixels when this runs, because the path uses a third of
     * each.
     */
    private void initData() {
        this.mHeight = getHeight();
        this.mWidth = getWidth();
        this.mPoints.clear();
        if (this.hasMixPoint) {
            int pointCount = 20;
            for (int j = 0; j < pointCount; j++) {
                PointF pointF = new PointF(this.mRandom.nextInt(this.mWidth) + 10, this.mRandom.nextInt(this.mHeight) + 10);
                this.mPoints.add(pointF);
            }
        }
        this.mPaths.clear();
        if (this.hasMixPath) {
            int pathCount = 1;
            for (int j = 0; j < pathCount; j++) {
                Path path = new Path();
                // The curve starts in the top-left third plus a 10 px margin and ends in the
                // lower-right half minus 10, with its control point at half the absolute distance
                // between the two: start (20,15) and end (150,60) put it at (65,22).
                int startX = 10 + this.mRandom.nextInt(this.mWidth / 3);
                int startY = 10 + this.mRandom.nextInt(this.mHeight / 3);
                int endX = -10 + (this.mWidth / 2 + this.mRandom.nextInt(this.mWidth / 2));
                int endY = -10 + (this.mHeight / 2 + this.mRandom.nextInt(this.mHeight / 2));
                path.moveTo(startX, startY);
                path.quadTo(Math.abs(endX - startX) / 2, Math.abs(endY - startY) / 2, endX, endY);
                this.mPaths.add(path);
            }
        }
    }

    private void init() {

        mCodeString = getCharAndNumr(mCodeCount);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click makes a new code and invalidates; getCharAndNumr has set hasChanged, so
                // the redraw restyles everything.
                mCodeString = getCharAndNumr(mCodeCount);
                invalidate();
            }
        });

        // 实例化绘制字符串画笔
        this.mTextPaint = new Paint();
        this.mTextPaint.setStrokeWidth(3.0f);
        this.mTextPaint.setTextSize(this.mTextSize);

        //实例化绘制干扰点画笔
        this.mPointPaint = new Paint();
        this.mPointPaint.setStrokeWidth(6.0f);
        this.mPointPaint.setStrokeCap(Paint.Cap.ROUND);

        //实例化绘制干扰线画笔
        this.mPathPaint = new Paint();
        this.mPathPaint.setStrokeWidth(5.0f);
        this.mPathPaint.setColor(Color.GRAY);
        this.mPathPaint.setStyle(Paint.Style.STROKE);
        this.mPathPaint.setStrokeCap(Paint.Cap.ROUND);

        //确定文字的宽度
        this.mTextWidth = this.mTextPaint.measureText(this.mCodeString);
    }

    /**
     * Both branches append one digit from 0 to 9, so the result is codeCount digits long and
     * numeric only; a count of 0 returns an empty string.
     */
    public String getCharAndNumr(int codeCount) {
        /**
         * 每次设置验证码变化
         */
        this.hasChanged = true;
        String randStr = "";
        Random random = new Random();
        int flagCode = 0;

        for (int i = 0; i < codeCount; i++) {
            if (flagCode == 0) {
                int randomVeriCode = random.nextInt(10);
                String strVeriCode = String.valueOf(randomVeriCode);
                randStr += strVeriCode;
                flagCode = 1;
            } else {
                int randomVeriCode = random.nextInt(10);
                String strVeriCode = String.valueOf(randomVeriCode);
                randStr += strVeriCode;
                flagCode = 0;
            }
        }
        return randStr;
    }

    private int measureWidth(int widthMeasureSpec) {
        // The natural width is 1.1 times the text width and the natural height is the text width
        // divided by 1.3, e.g. 132 by 92 for text 120 wide. EXACTLY takes the given size, AT_MOST
        // caps at it, and UNSPECIFIED keeps the natural value.
        int result = (int) (1.1F * this.mTextWidth);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY)
            result = widthSize;
        else if (widthMode == MeasureSpec.AT_MOST)
            result = Math.min(result, widthSize);
        return result;
    }

    private int measureHeight(int heightMeasureSpec) {
        int result = (int) (this.mTextWidth / 1.3F);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY)
            result = heightSize;
        else if (heightMode == MeasureSpec.AT_MOST)
            result = Math.min(result, heightSize);
        return result;
    }

    //---------------------提供给外部操作的方法---------------------

    public String getCodeString() {
        return this.mCodeString;
    }

    /**
     * Only stored; it changes the drawing at the next initData, which runs after the code next
     * changes.
     */
    public void setMixPath(boolean hasMixPath) {
        this.hasMixPath = hasMixPath;
    }

    public void setMixPoint(boolean hasMixPoint) {
        this.hasMixPoint = hasMixPoint;
    }

    private class CodeARGB {
        public int alpha;
        public int red;
        public int green;
        public int blue;
        public int offsetDegree;

        public CodeARGB(int alpha, int red, int green, int blue, int degree) {
            this.alpha = alpha;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.offsetDegree = degree;
        }
    }

}
