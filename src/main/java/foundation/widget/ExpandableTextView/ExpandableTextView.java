/*
 * Keeps a long text folded to its first lines and animates it open or shut on a tap. setText marks
 * the view for a fresh measurement; the next onMeasure measures the whole text once, decides
 * whether folding is needed, and records both the full text height and the folded view height.
 * onClick then flips mExpanded and runs a HeightAnimation from the current height to one of those
 * recorded heights. While mAnimating is true, further clicks are ignored and child touches are
 * intercepted. A tap only gives the right heights after a measure pass has followed setText.
 */
package foundation.widget.ExpandableTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.widget.expand.ExpandAnimationListener;
import app.widget.expand.ExpandOffsetTask;

/**
 * A text that shows its first lines only; a tap unfolds the whole text, and another folds it
 * again, both animated (the text fades in a little while its height changes).
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    /**
     * Also the threshold for folding: only a text with more lines than this makes the view
     * clickable.
     */
    public static final int MAX_COLLAPSED_LINES = 3;
    /**
     * Length of the height animation in milliseconds.
     */
    public static final int ANIMATION_DURATION = 300;

    public TextView mTextView;
    /**
     * Flipped in onClick before the animation starts; onMeasure reads it to decide whether to fold
     * the text again.
     */
    public boolean mExpanded;
    /**
     * Set by setText and cleared by the first visible measure pass, so only that pass recomputes
     * the heights.
     */
    public boolean mRelayout;
    /**
     * Set to true right before startAnimation; in the shown code only setAnimating sets it back to
     * false.
     */
    public boolean mAnimating;
    /**
     * Measured height of the whole view with the text folded; used as the target when collapsing.
     */
    public int mCollapsedHeight;
    /**
     * Height of the TextView showing every line, including its compound padding.
     */
    public int mTextHeightWithMaxLines;
    /**
     * Kept between the bottom of the text and the bottom of the view during the animation; 0
     * unless setMarginBetweenTxtAndBottom sets it.
     */
    public int mMarginBetweenTxtAndBottom;
    /**
     * Text alpha at the start of the animation; it rises linearly to 1, e.g. at the halfway point
     * 0.7 + 0.5 * 0.3 = 0.85.
     */
    public float mAnimAlphaStart = 0.7f;
    public ExpandListener mListener;

    public interface ExpandListener {
        /** collapsed: whether the text is folded now. */
        void onExpandStateChanged(TextView textView, boolean collapsed);
    }

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public static void applyStartValue(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static float getStartValue(ExpandableTextView view) {
        return view.mAnimAlphaStart;
    }

    public static void setAnimating(ExpandableTextView view, boolean animating) {
        view.mAnimating = animating;
    }

    public static ExpandListener getExpandListener(ExpandableTextView view) {
        return view.mListener;
    }

    public static boolean isExpanded(ExpandableTextView view) {
        return view.mExpanded;
    }

    public static void setMarginBetweenTxtAndBottom(ExpandableTextView view, int margin) {
        view.mMarginBetweenTxtAndBottom = margin;
    }

    public void setOnExpandStateChangeListener(ExpandListener listener) {
        mListener = listener;
    }

    public void setText(CharSequence text) {
        mRelayout = true;
        mTextView.setText(text);
        // Empty or null text hides the view. onMeasure skips its work while the view is GONE, so
        // mRelayout stays set until the view shows again.
        setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        requestLayout();
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    @Override
    public void onClick(View view) {
        // The view is not clickable when the text fits in MAX_COLLAPSED_LINES lines, so a short
        // text never toggles.
        if (!isClickable() || mAnimating) {
            return;
        }
        mExpanded = !mExpanded;
        if (mExpanded) {
            // The animation bounds the height of the text from here on.
            mTextView.setMaxLines(Integer.MAX_VALUE);
        }
        int startHeight = getHeight();
        // Expanding grows the view by however much the full text exceeds the current TextView,
        // e.g. view 120, TextView 100, full text 260 gives 280; collapsing returns to the stored
        // folded height.
        int endHeight = mExpanded ? startHeight + mTextHeightWithMaxLines - mTextView.getHeight() : mCollapsedHeight;
        Animation animation = new HeightAnimation(startHeight, endHeight);
        animation.setDuration(ANIMATION_DURATION);
        // Keeps the final frame applied once the animation ends.
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        // Stops any animation still attached before the new one starts.
        clearAnimation();
        mAnimating = true;
        startAnimation(animation);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the height changes the children get no touches.
        return mAnimating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!mRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        mRelayout = false;
        // Unlimited lines first, so the line count and line tops below cover the whole text.
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A short text has nothing to fold.
        setClickable(mTextView.getLineCount() > MAX_COLLAPSED_LINES);
        if (!isClickable()) {
            return;
        }
        // getLineTop(lineCount) is the bottom of the last line; adding the compound paddings gives
        // the full TextView height.
        mTextHeightWithMaxLines = mTextView.getLayout().getLineTop(mTextView.getLineCount())
                + mTextView.getCompoundPaddingTop() + mTextView.getCompoundPaddingBottom();
        if (!mExpanded) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        // Measures again so that, when collapsed, the measured height reflects the three folded
        // lines.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mExpanded) {
            post(new ExpandOffsetTask(this));
            // The second measure pass has just run with the folded text, so this is the folded
            // height of the whole view.
            mCollapsedHeight = getMeasuredHeight();
        }
    }

    /** Grows or shrinks the view from one height to another, keeping the gap below the text. */
    public class HeightAnimation extends Animation {
        public final int startHeight;
        public final int endHeight;

        public HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear step between the two heights, e.g. 120 to 280 at 0.5 gives 200; the cast
            // truncates.
            int newHeight = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            mTextView.setMaxHeight(newHeight - mMarginBetweenTxtAndBottom);
            applyStartValue(mTextView, mAnimAlphaStart + interpolatedTime * (1.0f - mAnimAlphaStart));
            // Writing the layout height directly and requesting layout resizes the view on every
            // frame.
            getLayoutParams().height = newHeight;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
