/*
 * A ViewFlipper configured from MarqueeViewStyle attributes. These set the flip interval,
 * animation duration, text size and colour, single-line mode, gravity, and a direction that
 * selects a pair of in/out animation resources. The notices list and the item click listener are
 * only stored by this class. getPosition reads the current child's tag as the index.
 */
package foundation.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ViewFlipper;

import app.res.Anim;
import com.lanlatro.epark.pub.nanjing.R;

import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * the marqueeView that flips notices in a configurable direction
 */

public class MarqueeView extends ViewFlipper {

    /**
     * Flip interval in milliseconds, passed to setFlipInterval.
     */
    public int interval = 3000;

    /**
     * Records whether the XML supplied a duration, as distinct from the default of 1000.
     */
    public boolean animDurationSet = false;
    public int animDuration = 1000;

    public int textSize = 14;
    public int textColor = 0xFFFFFFFF;
    public boolean singleLine = false;
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

    public boolean directionSet = false;
    // 0 up, 1 down, 2 left, 3 right
    public int direction = 0;
    /**
     * These defaults match direction 0 (up).
     */
    public int inAnim = Anim.anim_bottom_in, outAnim = Anim.anim_top_out;

    public List<? extends CharSequence> notices = new ArrayList<>();

    public OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs, 0);
    }

    /**
     * Runs from the constructor; final keeps subclasses from overriding it during construction.
     */
    public final void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle, defStyleAttr, 0);
        interval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, interval);
        animDurationSet = a.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = a.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);

        singleLine = a.getBoolean(R.styleable.MarqueeViewStyle_mvSingleLine, false);
        if (a.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, which are converted back to dp. Text size changes only
            // when the attribute is present.
            textSize = (int) a.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = DensityUtils.pxToDp(context, textSize);
        }
        textColor = a.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);

        // Gravity values 0, 1 and 2 map to left, centre and right. Any other value keeps the
        // field's initial left/centre-vertical gravity.
        switch (a.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0)) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        directionSet = a.hasValue(R.styleable.MarqueeViewStyle_mvDirection);
        direction = a.getInt(R.styleable.MarqueeViewStyle_mvDirection, direction);
        // An unlisted direction such as 5 leaves the default bottom-in/top-out pair in place while
        // direction holds 5.
        if (directionSet) {
            switch (direction) {
                case 0:// up
                    inAnim = Anim.anim_bottom_in;
                    outAnim = Anim.anim_top_out;
                    break;
                case 1:// down
                    inAnim = Anim.anim_top_in;
                    outAnim = Anim.anim_bottom_out;
                    break;
                case 2:// left
                    inAnim = Anim.anim_right_in;
                    outAnim = Anim.anim_left_out;
                    break;
                case 3:// right
                    inAnim = Anim.anim_left_in;
                    outAnim = Anim.anim_right_out;
                    break;
                default:
                    break;
            }
        } else {
            inAnim = Anim.anim_bottom_in;
            outAnim = Anim.anim_top_out;
        }
        a.recycle();

        // Applied after the attributes are read, so an XML interval takes effect.
        setFlipInterval(interval);
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public int getPosition() {
        // Unboxes the current child's tag. A null tag throws NullPointerException, and a tag that
        // is not an Integer throws ClassCastException.
        return (int) getCurrentView().getTag();
    }

    public void setNotices(List<? extends CharSequence> notices) {
        // The list is stored by reference, and no child views are rebuilt here.
        this.notices = notices;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The interface declares no methods.
     */
    public interface OnItemClickListener {

    }
}
