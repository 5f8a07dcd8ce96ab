/*
 * Draws the letters in a column at the right edge and turns touches on it into a wave.
 * onTouchEvent stores touchY and the row under it in newIndex, then drives ratio toward 1 on down
 * and move, or toward 0 on up and cancel, through animateRatio. The animator's listener gets this
 * view and works with ratio, selectedIndex and newIndex through the static accessors. onDraw leans
 * letters near touchY away from the edge in proportion to ratio and, while ratio is above 0, draws
 * the wave and a ball with newIndex's letter.
 */
package foundation.widget.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.widget.view.WaveSideBarAnimatorListener;

import java.util.Arrays;
import java.util.List;

/**
 * A letter index bar at the right edge: touching it pushes a wave out under the finger with a
 * ball showing the touched letter; once the wave is fully out the letter goes to the listener.
 */
public class WaveSideBarView extends View {
    public static final int ANIMATION_DURATION = 200;

    public List<String> letters = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
    /**
     * Row drawn highlighted, -1 for none.
     */
    public int selectedIndex = -1;
    /**
     * Row under the finger; outside 0 to letters.size() - 1 when the finger is above or below the
     * rows.
     */
    public int newIndex = -1;
    // 0 = wave hidden, 1 = wave fully out
    public float ratio;
    public float touchY;
    public OnLetterChangeListener letterChangeListener;
    /**
     * The ratio animation last started, kept so the next one can cancel it.
     */
    public ValueAnimator animator;

    public final Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path wavePath = new Path();
    public final float density;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter, int index);
    }

    public WaveSideBarView(Context context) {
        this(context, null);
    }

    public WaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        letterPaint.setTextSize(12 * density);
        letterPaint.setTextAlign(Paint.Align.CENTER);
        wavePaint.setColor(Color.parseColor("#BE69BE91"));
    }

    public static float getRatio(WaveSideBarView view) {
        return view.ratio;
    }

    public static void setRatio(WaveSideBarView view, float ratio) {
        view.ratio = ratio;
    }

    public static int getSelectedIndex(WaveSideBarView view) {
        return view.selectedIndex;
    }

    public static void setSelectedIndex(WaveSideBarView view, int index) {
        view.selectedIndex = index;
    }

    public static int getNewIndex(WaveSideBarView view) {
        return view.newIndex;
    }

    public static List<String> getLetters(WaveSideBarView view) {
        return view.letters;
    }

    public static OnLetterChangeListener getLetterChangeListener(WaveSideBarView view) {
        return view.letterChangeListener;
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.letterChangeListener = listener;
    }

    /**
     * With 540 px of content height and 27 letters, each row is 20 px.
     */
    public float itemHeight() {
        return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches on the letter column start the wave; the wave itself may reach further left.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() < getWidth() - 2 * itemWidth()) {
            return false;
        }
        touchY = event.getY();
        // With paddingTop 0 and rows of 20 px, a touch at y 65 gives row 3, "D".
        newIndex = (int) ((touchY - getPaddingTop()) / itemHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                animateRatio(1f);
                break;
            case MotionEvent.ACTION_MOVE:
                // During a move the rise restarts only once no animation runs, not on every move
                // event.
                if (animator == null || !animator.isRunning()) {
                    animateRatio(1f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animateRatio(0f);
                break;
        }
        return true;
    }

    public void animateRatio(float to) {
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the current ratio lets a reversal go on from where the wave stands.
        animator = ValueAnimator.ofFloat(ratio, to);
        animator.addUpdateListener(new WaveSideBarAnimatorListener(this));
        animator.setDuration(ANIMATION_DURATION).start();
    }

    public float itemWidth() {
        return 20 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        // Letters are centered in the rightmost column, one itemWidth wide.
        float centerX = getWidth() - itemWidth() / 2;
        float waveRadius = 4 * itemHeight;
        float ballRadius = 1.5f * itemHeight;
        // Letters near the finger lean away from the edge with the wave.
        for (int i = 0; i < letters.size(); i++) {
            float y = getPaddingTop() + itemHeight * (i + 0.5f);
            float distance = Math.abs(y - touchY);
            // The lean fades linearly with distance: rows of 20 px give a waveRadius of 80, and
            // with itemWidth 40 and ratio 1 a letter 20 px from the touch moves 40 × 0.75 = 30 px
            // left.
            float shift = distance < waveRadius ? ratio * itemWidth() * (1 - distance / waveRadius) : 0;
            letterPaint.setColor(i == selectedIndex ? Color.parseColor("#69BE91") : Color.GRAY);
            // Subtracting half of descent plus ascent, ascent being negative, centers the text
            // vertically on y.
            canvas.drawText(letters.get(i), centerX - shift, y - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
        }
        if (ratio <= 0) {
            return;
        }
        float right = getWidth();
        // At ratio 1 the tip of the wave sits two itemWidths left of the edge.
        float peakX = right - ratio * 2 * itemWidth();
        wavePath.reset();
        // The wave runs from the edge waveRadius above the touch, through two quadratic curves to
        // the tip, and back to the edge waveRadius below.
        wavePath.moveTo(right, touchY - waveRadius);
        wavePath.quadTo(right, touchY - waveRadius / 2, peakX, touchY);
        wavePath.quadTo(right, touchY + waveRadius / 2, right, touchY + waveRadius);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        // The ball appears only when newIndex names a letter, placed a ballRadius plus an
        // itemWidth left of the tip and growing with ratio.
        if (newIndex >= 0 && newIndex < letters.size()) {
            float ballX = peakX - ballRadius - itemWidth();
            canvas.drawCircle(ballX, touchY, ballRadius * ratio, wavePaint);
            letterPaint.setColor(Color.WHITE);
            canvas.drawText(letters.get(newIndex), ballX, touchY - (letterPaint.descent() + letterPaint.ascent()) / 2, letterPaint);
        }
    }
}
