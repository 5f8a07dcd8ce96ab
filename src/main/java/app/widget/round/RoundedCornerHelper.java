/*
 * Clips a view to rounded corners or to a circle, and can draw a border along that shape. init
 * reads the style attributes and builds the Path, Region and Paint. updatePath must then run with
 * the view's size before draw. draw works on the view's existing pixels: when strokeWidth is
 * positive it erases a band and paints the border, and it then keeps only what lies inside the
 * path.
 */
package app.widget.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatro.epark.pub.nanjing.R;

public class RoundedCornerHelper {

    public RectF bounds;

    public int strokeColor;
    public int strokeWidth;
    /**
     * Holds an x/y radius pair for each corner in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    public float[] radii = new float[8];
    /**
     * Used by updatePath as a margin past the view's edges.
     */
    public int offset = 10;//偏移量
    public Path path;
    public Region region;
    public Paint paint;
    public boolean roundAsCircle = false;
    public boolean clipBackground;//是否裁剪background

    public void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs);
        roundAsCircle = ta.getBoolean(R.styleable.RCAttrs_round_as_circle, false);
        strokeColor = ta.getColor(R.styleable.RCAttrs_stroke_color, 0xffffffff);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.RCAttrs_stroke_width, 0);
        clipBackground = ta.getBoolean(R.styleable.RCAttrs_clip_background, false);
        int roundCorner = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner, 0);
        // Each corner falls back to round_corner, so round_corner of 8 px with only top_left set
        // to 0 gives three 8 px corners and one square corner.
        int roundCornerTopLeft = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_left, roundCorner);
        int roundCornerTopRight = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = ta.getDimensionPixelSize(R.styleable.RCAttrs_round_corner_bottom_right, roundCorner);
        // All attribute reads must happen before recycle, because the TypedArray cannot be used
        // afterwards.
        ta.recycle();
        // Both values of each pair are equal, so every corner is a circular arc.
        radii[0] = radii[1] = roundCornerTopLeft;
        radii[2] = radii[3] = roundCornerTopRight;
        radii[4] = radii[5] = roundCornerBottomRight;
        radii[6] = radii[7] = roundCornerBottomLeft;
        path = new Path();
        region = new Region();
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);
    }

    public void updatePath(View me, int width, int height) {
        bounds = new RectF(0, 0, width, height);
        RectF contentRect = new RectF();
        contentRect.left = me.getPaddingLeft();
        contentRect.top = me.getPaddingTop();
        contentRect.right = width - me.getPaddingRight();
        contentRect.bottom = height - me.getPaddingBottom();
        path.reset();
        if (roundAsCircle) {
            // The diameter is the shorter side of the padded content area, so content of 200 by
            // 100 gives a radius of 50.
            float diameter = contentRect.width() >= contentRect.height() ?
                    contentRect.height() : contentRect.width();
            float radius = diameter / 2;
            // The centre comes from the full width and height, not the content rect, so uneven
            // padding moves the circle off the content's centre. Integer division drops half
            // pixels: a width of 201 gives an x of 100.
            PointF center = new PointF(width / 2, height / 2);
            path.addCircle(center.x, center.y, radius, Path.Direction.CW);
        } else {
            path.addRoundRect(contentRect, radii, Path.Direction.CW);
        }
        //加上一个偏移量，让path覆盖整个view
        path.moveTo(-offset, -offset);
        path.moveTo(width + offset, height + offset);//加上view的宽高
        // The clip is the content rect truncated to ints, so the region never reaches into the
        // padding.
        Region clip = new Region((int) contentRect.left,
                (int) contentRect.top,
                (int) contentRect.right,
                (int) contentRect.bottom);
        // region ends up holding the shape's area within the content rect.
        region.setPath(path, clip);
    }

    public void draw(Canvas canvas) {
        if (strokeWidth > 0) {
            // 画笔线
            // 但这样一来,就相当于stroke线条有一半跑到了路径外面了
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(0xffffffff);
            // The erased band is twice strokeWidth wide and centred on the path, so it clears
            // strokeWidth on each side of the edge.
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            // 画笔线(一半),防止与rect交集部分出现剧齿状
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            // The stroke width is still doubled from the step above, so this border also spreads
            // strokeWidth on each side of the path.
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
        // 区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setColor(0xffffffff);
        // FILL must be set again because the stroke steps left the paint in STROKE style.
        paint.setStyle(Paint.Style.FILL);
        // With DST_IN and opaque white, everything outside the path is cleared, including the
        // outer half of the border. A strokeWidth of 3 therefore leaves a 3 px border inside the
        // shape.
        canvas.drawPath(path, paint);
    }

}
