/*
 * A view that draws a random digit code with per-character colors and tilts, plus noise dots and a
 * curve. The constructor reads the code length and text size. init then creates the code, paints
 * and click listener, and measures the code's width once. randomCode sets needRefresh, and the
 * next onDraw regenerates noise, colors and tilts before clearing the flag, so later redraws
 * repeat the same look until a new code is made.
 */
package com.lanlatro.epark.pub.nanjing.ui;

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

import com.lanlatro.epark.pub.nanjing.R;
import app.ui.listener2.ValidationCodeClickListener;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 验证码类
 */
public class ValidationCode extends View {

    public Paint textPaint, dotPaint, linePaint;
    public SecureRandom   random;
    public String         code;
    public float          textSize;
    public float          textWidth;
    public ArrayList<PointF>           noisePoints;
    public ArrayList<Path>             curvePaths;
    public List<CharStyle>             charStyles;


    public boolean mixPoint;
    public boolean mixPath;
    /**
     * Set by randomCode and cleared at the end of onDraw, so setMixPoint and setMixPath take
     * effect at the next refresh, not the next redraw.
     */
    public boolean needRefresh;

    public int height;
    public int width;
    public int codeLength;

    public ValidationCode(Context context) {
        this(context, null);
    }

    public ValidationCode(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValidationCode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        noisePoints = new ArrayList<>();
        random = new SecureRandom();
        curvePaths = new ArrayList<>();
        mixPath = true;
        mixPoint = true;
        charStyles = new ArrayList<>();

        readAttributes(context, attrs);
        init();
    }

    public String getCodeString() {
        return code;
    }

    /**
     * 读取属性列表
     *
     * @param context context
     * @param attrs   attrs
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndentifyingCode);
        // Index 0 is the code length (default 6) and index 1 the text size; when that is unset the
        // fallback is 20sp converted to pixels.
        codeLength = array.getInteger(0, 6);
        textSize = array.getDimension(1,
                array.getDimensionPixelSize(1,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                                20, getResources().getDisplayMetrics())));
        array.recycle();
    }

    /**
     * 初始化数据
     */
    public final void init() {
        code = randomCode(codeLength);

        setOnClickListener(new ValidationCodeClickListener(this));

        textPaint = new Paint();
        textPaint.setStrokeWidth(3f);
        textPaint.setTextSize(textSize);

        dotPaint = new Paint();
        dotPaint.setStrokeWidth(6);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);

        linePaint = new Paint();
        linePaint.setStrokeWidth(5);
        linePaint.setColor(Color.GRAY);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        // Measured once from the first code; later codes reuse this width for spacing and
        // measuring.
        textWidth = textPaint.measureText(code);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (needRefresh) {
            // generateNoise also stores the current width and height, which the rotation below
            // uses. The first draw always refreshes, because init's randomCode sets the flag.
            generateNoise();
            //生成点的随机颜色
            dotPaint.setARGB(128, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            linePaint.setARGB(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20);
            charStyles.clear();
        }

        int length = code.length();
        float charWidth = textWidth / length;

        for (int i = 0; i < length; i++) {
            if (needRefresh) {
                // Tilt is 0 to 14 degrees, made negative when nextInt(2) gives 0, so each
                // character leans between -14 and 14 degrees about the view center.
                int rotate = random.nextInt(15);
                int nextInt = random.nextInt(2);
                if (nextInt != 1) {
                    rotate = -rotate;
                }
                charStyles.add(new CharStyle(255, random.nextInt(200) + 20, random.nextInt(200) + 20, random.nextInt(200) + 20, rotate));
            }
            canvas.save();
            // Styles exist only from refresh draws, one per character position, and are reused on
            // later draws.
            CharStyle charStyle = charStyles.get(i);
            //旋转用的角度，旋转中心，中心x坐标，中心y坐标
            canvas.rotate(charStyle.rotation, width / 2, height / 2);
            textPaint.setARGB(charStyle.alpha, charStyle.red, charStyle.green, charStyle.blue);
            //绘制单个字符
            canvas.drawText(String.valueOf(code.charAt(i)), i * charWidth * 1.0f + 10, height * 2 / 3F, textPaint);
            canvas.restore();
        }
        needRefresh = false;

        for (PointF point : noisePoints) {
            //绘制干扰点
            canvas.drawPoint(point.x, point.y, dotPaint);
        }


        for (Path curvePath : curvePaths) {
            //绘制路径
            canvas.drawPath(curvePath, linePaint);
        }
        canvas.save();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public final int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Gives the code 10% spare width; for example, textWidth 200 gives 220 unless the parent
        // fixes or caps it.
        int result = (int) (textWidth * 1.1f);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    public final int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Height is textWidth / 1.3, so textWidth 200 gives 153 when unconstrained.
        int result = (int) (textWidth / 1.3f);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }


    /**
     * 随机生成指定位数的数字
     *
     * @param nums 位数
     * @return 数字字符串
     */
    public String randomCode(int nums) {
        // Marks the next draw as a refresh so new noise and styles go with the new code; nums 0
        // gives an empty string.
        needRefresh = true;
        String result = "";
        Random rand = new SecureRandom();
        for (int i = 0; i < nums; i++) {
            result += String.valueOf(rand.nextInt(10));
        }
        return result;
    }

    //生成干扰点和干扰线
    public final void generateNoise() {
        height = getHeight();
        width = getWidth();

        noisePoints.clear();
        //生成点
        if (mixPoint) {
            // Twenty dots, each offset 10 px from a random point inside the view. nextInt throws
            // unless its bound is positive, so the view must have a non-zero size when this runs.
            for (int i = 0; i < 20; i++) {
                PointF point = new PointF(random.nextInt(width) + 10, random.nextInt(height) + 10);
                noisePoints.add(point);
            }
        }

        //生成线
        curvePaths.clear();
        if (mixPath) {
            for (int i = 0; i < 1; i++) {
                Path path = new Path();
                // Start lies in the top-left third and end in the bottom-right half. With width
                // 300 and height 90, start x is 10–109, start y 10–39, end x 140–289 and end y
                // 35–79. The control point is half the absolute difference of the ends.
                int startX = random.nextInt(width / 3) + 10;
                int startY = random.nextInt(height / 3) + 10;
                //结束点
                int endX = random.nextInt(width / 2) + width / 2 - 10;
                int endY = random.nextInt(height / 2) + height / 2 - 10;
                path.moveTo(startX, startY);
                int controlX = Math.abs(endX - startX) / 2;
                int controlY = Math.abs(endY - startY) / 2;
                path.quadTo(controlX, controlY, endX, endY);
                curvePaths.add(path);
            }
        }
    }

    public void setMixPoint(boolean b) {
        mixPoint = b;
    }

    public void setMixPath(boolean b) {
        mixPath = b;
    }

    private class CharStyle {
        public int alpha;
        public int red;
        public int green;
        public int blue;
        public int rotation;

        public CharStyle(int alpha, int red, int green, int blue, int rotation) {
            this.alpha = alpha;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.rotation = rotation;
        }
    }
}
