/*
 * Self-drawn on/off switch whose fraction animatedValue drives both the track color and the thumb
 * position. A click flips opened and runs a ValueAnimator from the current fraction to the new end
 * point. Its values go to a SwitchUpdateListener that is given this view. setOpened jumps straight
 * to the end point without animating.
 */
package foundation.widget.switchview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import app.animation.SwitchUpdateListener;

/**
 * An on/off switch drawn as a rounded track with a round thumb; a tap toggles it and the thumb
 * slides across.
 */
public class SwitchView extends View implements View.OnClickListener {
    public static final int ANIMATION_DURATION = 200;

    public boolean opened;
    public float previousValue;
    public float currentValue;
    // 0 = thumb at the left (off), 1 = thumb at the right (on)
    public float animatedValue;
    public int colorOn = Color.parseColor("#4BD763");
    public int colorOff = Color.parseColor("#E3E3E3");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public static float getPreviousValue(SwitchView view) {
        return view.previousValue;
    }

    public static void setPreviousValue(SwitchView view, float value) {
        view.previousValue = value;
    }

    public static void setCurrentValue(SwitchView view, float value) {
        view.currentValue = value;
    }

    public static void setAnimatedValue(SwitchView view, float value) {
        view.animatedValue = value;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        // Sets the fraction directly, so the thumb jumps to its end on the next draw.
        animatedValue = opened ? 1 : 0;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        opened = !opened;
        // The animation starts from the current fraction, not from 0 or 1.
        ValueAnimator animator = opened ? ValueAnimator.ofFloat(animatedValue, 1) : ValueAnimator.ofFloat(animatedValue, 0);
        animator.addUpdateListener(new SwitchUpdateListener(this));
        animator.setDuration(ANIMATION_DURATION).start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Preferred size is 50 by 30 dp, for example 150 by 90 px at density 3, unless the
        // parent's specs require otherwise.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        rect.set(0, 0, width, height);
        // The track color switches at the halfway point instead of blending.
        paint.setColor(animatedValue > 0.5f ? colorOn : colorOff);
        canvas.drawRoundRect(rect, radius, radius, paint);
        float inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // The thumb center moves from radius to width minus radius. At 150 by 90 px it goes from x
        // 45 to 105, and with the 2 dp inset at density 3 the thumb's radius is 39.
        float cx = radius + (width - 2 * radius) * animatedValue;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, radius, radius - inset, paint);
    }
}
