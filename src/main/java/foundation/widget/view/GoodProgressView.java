/*
 * Draws a horizontal round-capped progress bar. The finished part is painted with a two-colour
 * linear gradient, and the remainder with a solid background colour. The default colours come from
 * resources and can be overridden by the startColor, endColor and backgroundColors attributes.
 * Drawing scales a 300×30 design canvas to the measured size, keeping the aspect ratio.
 * setProgressValue stores the value, capped at 100, and triggers a redraw.
 */
package foundation.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;

/**
 *
 * 渐变进度条
 */

public class GoodProgressView extends View {

    // 渐变色组
    public int [] mColors;
    // 背景色
    public int mBackgroundColor;
    public Paint mPainter;
    // 进度值0-100
    public int mProgressValue;

    public GoodProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Defaults are set before the attributes are read, so any attribute missing from the XML
        // keeps its resource colour.
        mColors = new int[]{getResources().getColor(R.color.color_FF9106),
                getResources().getColor(R.color.color_FF4E46)};
        mBackgroundColor = getResources().getColor(R.color.window_background);

        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.GoodProgressView,
                defStyle, 0);

        // getIndexCount only covers attributes actually present, so the loop visits only values
        // that were supplied.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.GoodProgressView_startColor) {
                mColors[0] = (a.getColor(attr, getResources().getColor(R.color.color_FF9106)));
            } else if (attr == R.styleable.GoodProgressView_endColor) {
                mColors[1] = (a.getColor(attr, getResources().getColor(R.color.color_FF4E46)));
            } else if (attr == R.styleable.GoodProgressView_backgroundColors) {
                mBackgroundColor = a.getColor(attr, Color.GRAY);
            }
        }
        // The TypedArray must be recycled after reading; later calls to it are not allowed.
        a.recycle();

        mPainter = new Paint();
        mProgressValue = 0;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float STROKE_WIDTH = 10;
        float STROKE_HEIGHT = 30;
        int WIDTH = 300;
        int HEIGHT = 30;
        // 屏幕适配， 相对于原始画布的比值
        float scaledValue = Math.min(getMeasuredWidth()/((float)WIDTH), getMeasuredHeight()/ ((float)HEIGHT));
        // Starts half a stroke width in, so the round cap is not clipped at the left edge (5 ×
        // scale).
        float startX = STROKE_WIDTH / 2 * scaledValue;
        // 进度条总长度
        float lineLength = 258 * scaledValue;
        mPainter.setAntiAlias(true);
        mPainter.setStrokeWidth(STROKE_WIDTH * scaledValue);
        mPainter.setStyle(Paint.Style.STROKE);
        mPainter.setStrokeCap(Paint.Cap.ROUND);
        mPainter.setColor(Color.TRANSPARENT);

        // Centres the line vertically within the 30-unit design height (15 × scale).
        float startY = STROKE_HEIGHT * scaledValue/ 2;

        // Converts progress to a 0–1 fraction along the bar; 150 would give 1.5, which is capped
        // to 1.
        float stopX = mProgressValue / 100f;
        if (stopX > 1) {
            stopX = 1;
        }

        // 复制多一份mColors, 参与着色器初始化
        int [] tempColors = new int[mColors.length];
        System.arraycopy(mColors, 0, tempColors, 0, tempColors.length);

        // 绘制背景
        mPainter.setShader(null);
        mPainter.setColor(mBackgroundColor);
        // Pixel x where the finished part ends. At scale 1 and progress 50, this is 5 + 0.5 × 258
        // = 134.
        float progressX = startX + stopX * lineLength;
        // The shader is cleared first so the background segment uses the solid colour. It runs
        // from the progress point to the bar's end.
        canvas.drawLine(progressX, startY, startX + lineLength, startY, mPainter);

        // 绘制滑过的进度
        LinearGradient lg = new LinearGradient(0, 0, 2 * startX + lineLength, 0, tempColors, null, Shader.TileMode.CLAMP);
        mPainter.setShader(lg);
        canvas.drawLine(startX,  startY, progressX, startY, mPainter);
    }

    // 测量
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST reduces the width to the horizontal padding alone, EXACTLY keeps the given size,
        // and UNSPECIFIED gives 0.
        switch(widthMode) {
            case MeasureSpec.AT_MOST:
                width = getPaddingLeft() + getPaddingRight();
                break;
            // exactly
            case MeasureSpec.EXACTLY:
                break;
            default:width = 0;
        }

        switch(heightMode) {
            // 高度取宽度的十分之一
            case MeasureSpec.AT_MOST:
                // An exact width of 600 with an AT_MOST height gives a height of 60.
                height = width/10;
                break;
            // exactly
            case MeasureSpec.EXACTLY:
                break;
            default:height = 0;
        }

        Log.i("customView", "log: w=" + width + " h=" + height);

        setMeasuredDimension(width, height);
    }

    public void setColors(int [] colors) {
        // The array is kept by reference, and onDraw copies it on each draw. Nothing is
        // invalidated, so new colours appear on the next redraw. LinearGradient needs at least two
        // colours.
        this.mColors = colors;
    }

    /**
     * Stores the value and redraws the bar.
     */
    public void setProgressValue(int progressValue) {
        // Only the upper bound is capped here.
        if (progressValue > 100) {
            progressValue = 100;
        }
        this.mProgressValue = progressValue;
        Log.i("customView", "log: progressValue=" + progressValue);
        invalidate();
    }

    }
