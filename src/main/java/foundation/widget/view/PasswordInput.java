/*
 * Draws its own row of LENGTH slots in place of the text, which is limited to LENGTH digits and
 * made transparent. Each slot's look lives in alphas, hollowRadii and innerRadii, and onDraw
 * paints only from those arrays. onTextChanged starts ValueAnimators just for slots whose filled
 * state changed; their listeners get this view and the slot index and work with the arrays through
 * the static accessors. onFocusChanged runs a value from 1 to 0.1 and back into a color listener
 * told whether the field now has focus.
 */
package foundation.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import app.widget.view.PasswordInputColorAnimatorListener;
import app.widget.view.PasswordInputAlphaAnimatorListener;
import app.widget.view.PasswordInputHollowRadiusAnimatorListener;
import app.widget.view.PasswordInputInnerRadiusAnimatorListener;

/**
 * A password field drawn as a row of rings, one per digit: a typed digit fills its ring with a
 * dot, a deleted one empties it again. The colors change, behind a short fade of the dots, when the
 * field gains or loses the focus.
 */
public class PasswordInput extends EditText {
    public static final int LENGTH = 6;
    /**
     * Milliseconds for the slot animations; the focus animation takes twice as long.
     */
    public static final int ANIMATION_DURATION = 200;

    /**
     * Per slot: dot opacity from 0 to 1, ring radius from ringRadius down to 0, and dot radius
     * from 0 up to dotRadius.
     */
    public float[] alphas;
    public int[] hollowRadii;
    public int[] innerRadii;
    public Paint firstPaint;
    public Paint secondPaint;
    public int firstNormalColor = Color.parseColor("#CCCCCC");
    public int firstActiveColor = Color.parseColor("#69BE91");
    public int secondNormalColor = Color.parseColor("#999999");
    public int secondActiveColor = Color.parseColor("#333333");
    /**
     * Pixel sizes from 10 and 5 dp; at density 2 they are 20 and 10, and at 1.5 the cast truncates
     * the dot's 7.5 to 7.
     */
    public int ringRadius;
    public int dotRadius;
    /**
     * Filled state each slot was last animated to, so a text change animates only the slots it
     * changed.
     */
    private boolean[] filledSlots = new boolean[LENGTH];
    /**
     * The three animators last started for each slot, null until the slot first changes.
     */
    private ValueAnimator[][] slotAnimators = new ValueAnimator[LENGTH][];

    public PasswordInput(Context context) {
        this(context, null);
    }

    public PasswordInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringRadius = (int) (10 * density);
        dotRadius = (int) (5 * density);
        alphas = new float[LENGTH];
        hollowRadii = new int[LENGTH];
        innerRadii = new int[LENGTH];
        // Every slot starts empty, as a full ring with no dot.
        for (int i = 0; i < LENGTH; i++) {
            hollowRadii[i] = ringRadius;
        }
        firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstPaint.setStyle(Paint.Style.STROKE);
        firstPaint.setStrokeWidth(density);
        firstPaint.setColor(firstNormalColor);
        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setColor(secondNormalColor);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public static float[] getAlphas(PasswordInput input) {
        return input.alphas;
    }

    public static int[] getHollowRadii(PasswordInput input) {
        return input.hollowRadii;
    }

    public static int[] getInnerRadii(PasswordInput input) {
        return input.innerRadii;
    }

    public static Paint getFirstPaint(PasswordInput input) {
        return input.firstPaint;
    }

    public static Paint getSecondPaint(PasswordInput input) {
        return input.secondPaint;
    }

    public static int getFirstNormalColor(PasswordInput input) {
        return input.firstNormalColor;
    }

    public static int getFirstActiveColor(PasswordInput input) {
        return input.firstActiveColor;
    }

    public static int getSecondNormalColor(PasswordInput input) {
        return input.secondNormalColor;
    }

    public static int getSecondActiveColor(PasswordInput input) {
        return input.secondActiveColor;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView sets its text while it is built, before the slots exist.
        if (alphas == null) {
            return;
        }
        // A digit typed fills its slot: the ring shrinks away while the dot grows and shows;
        // a digit deleted does the reverse.
        for (int i = 0; i < LENGTH; i++) {
            // A slot is filled when the text reaches it: "123" fills slots 0 to 2.
            boolean filled = i < text.length();
            if (filled == filledSlots[i]) {
                continue;
            }
            filledSlots[i] = filled;
            // Cancelling keeps the old and new animators from both writing the slot's values.
            if (slotAnimators[i] != null) {
                for (ValueAnimator running : slotAnimators[i]) {
                    running.cancel();
                }
            }
            // Each animation starts from the slot's current value, so deleting a digit halfway
            // through its fill-in, say at alpha 0.5, runs from 0.5 to 0 without a jump.
            ValueAnimator alpha = filled ? ValueAnimator.ofFloat(alphas[i], 1f) : ValueAnimator.ofFloat(alphas[i], 0f);
            alpha.addUpdateListener(new PasswordInputAlphaAnimatorListener(this, i));
            ValueAnimator hollow = filled ? ValueAnimator.ofInt(hollowRadii[i], 0) : ValueAnimator.ofInt(hollowRadii[i], ringRadius);
            hollow.addUpdateListener(new PasswordInputHollowRadiusAnimatorListener(this, i));
            ValueAnimator inner = filled ? ValueAnimator.ofInt(innerRadii[i], dotRadius) : ValueAnimator.ofInt(innerRadii[i], 0);
            inner.addUpdateListener(new PasswordInputInnerRadiusAnimatorListener(this, i));
            slotAnimators[i] = new ValueAnimator[]{alpha, hollow, inner};
            for (ValueAnimator animator : slotAnimators[i]) {
                animator.setDuration(ANIMATION_DURATION).start();
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.1f, 1f);
        animator.addUpdateListener(new PasswordInputColorAnimatorListener(this, focused));
        animator.setDuration(2 * ANIMATION_DURATION).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a width of 600 and no padding, each slot is 100 px wide and the centers fall at 50,
        // 150, up to 550.
        float slotWidth = (float) (getWidth() - getPaddingLeft() - getPaddingRight()) / LENGTH;
        float cy = getHeight() / 2f;
        for (int i = 0; i < LENGTH; i++) {
            float cx = getPaddingLeft() + slotWidth * (i + 0.5f);
            // A ring shrunk to 0 is skipped, as is a fully faded dot.
            if (hollowRadii[i] > 0) {
                canvas.drawCircle(cx, cy, hollowRadii[i], firstPaint);
            }
            if (alphas[i] > 0) {
                // setAlpha changes the paint's color, so the color is saved and restored after
                // drawing for the next slot and for the color listener.
                int color = secondPaint.getColor();
                secondPaint.setAlpha((int) (255 * alphas[i]));
                canvas.drawCircle(cx, cy, innerRadii[i], secondPaint);
                secondPaint.setColor(color);
            }
        }
    }
}
