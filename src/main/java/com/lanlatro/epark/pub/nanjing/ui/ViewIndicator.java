/*
 * Draws a row of round dots, one per page, showing the dot at the current position with the
 * selected drawable and, optionally, the selected size. Each setter stores its value and calls
 * refresh only when something changed. refresh then matches the child ImageViews to getCount and
 * getPosition, which subclasses may override to read from another source. The constructor sets a
 * 5dp dot size and default colors before any count is set, so no dots appear until the count is
 * above one.
 */
package com.lanlatro.epark.pub.nanjing.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlatro.epark.pub.nanjing.R;

public class ViewIndicator extends LinearLayout {

    /**
     * Index of the highlighted dot; it is only read through getPosition, so a subclass can take it
     * from elsewhere.
     */
    public int position;
    public int count;
    /**
     * Alpha values from 0 to 255 (255 is opaque), applied to the drawables only when setColors
     * sees them change.
     */
    public int normalAlpha = 255;
    public int selectedAlpha = 255;
    /**
     * Dot size in dp, converted to pixels in refresh.
     */
    public int dotWidth;
    public int dotHeight;
    public ShapeDrawable normalDrawable;
    public ShapeDrawable selectedDrawable;
    /**
     * Optional selected dot size in dp, used only when both values are above zero; otherwise the
     * selected dot uses dotWidth and dotHeight.
     */
    public int selectedWidth;
    public int selectedHeight;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        setSize(5);
        setColorResources(R.color.color_4094b7ff, R.color.color_ff94b7ff);
    }

    public int getCount() {
        return count;
    }

    /**
     * An unchanged value skips the refresh.
     */
    public void setCount(int count) {
        if (count != this.count) {
            this.count = count;
            refresh();
        }
    }

    public void setColorResources(int normalColor, int selectedColor) {
        setColors(getResources().getColor(normalColor), getResources().getColor(selectedColor), normalAlpha, selectedAlpha);
    }

    /**
     * Uses one color for both states and sets the normal alpha to 96, so unselected dots differ
     * from the selected one only by transparency.
     */
    public void setColorResourcesForAlpha(int color1) {
        setColors(getResources().getColor(color1), getResources().getColor(color1), 96, selectedAlpha);
    }

    public void setColors(int normalColor, int selectedColor, int normalAlpha, int selectedAlpha) {
        // The one-element array serves as a mutable flag; a newly created drawable or a changed
        // color sets it and triggers refresh.
        final boolean[] changed = {false};
        if (null == normalDrawable) {
            normalDrawable = new ShapeDrawable(new OvalShape());
            normalDrawable.getPaint().setStyle(Paint.Style.FILL);
            changed[0] = true;
        }
        if (null == selectedDrawable) {
            selectedDrawable = new ShapeDrawable(new OvalShape());
            selectedDrawable.getPaint().setStyle(Paint.Style.FILL);
            changed[0] = true;
        }
        if (normalDrawable.getPaint().getColor() != normalColor) {
            changed[0] = true;
            normalDrawable.getPaint().setColor(normalColor);
        }
        if (selectedDrawable.getPaint().getColor() != selectedColor) {
            changed[0] = true;
            selectedDrawable.getPaint().setColor(selectedColor);
        }
        // Alpha changes go straight onto the shared drawables and do not set the flag, so they
        // cause no refresh by themselves.
        if (this.normalAlpha != normalAlpha) {
            this.normalAlpha = normalAlpha;
            normalDrawable.setAlpha(this.normalAlpha);
        }
        if (this.selectedAlpha != selectedAlpha) {
            this.selectedAlpha = selectedAlpha;
            selectedDrawable.setAlpha(this.selectedAlpha);
        }
        if (changed[0]) {
            refresh();
        }
    }

    /**
     * Square dots; setDotSize repeats the same equality check.
     */
    public void setSize(int size) {
        if (dotWidth != size || dotHeight != size)
            setDotSize(size, size);
    }

    public void setDotSize(int width, int height) {
        if (dotWidth != width || dotHeight != height) {
            this.dotWidth = width;
            this.dotHeight = height;
            refresh();
        }
    }

    public void refresh() {
        // Does nothing while the view is hidden or gone, so changes made then only show on a later
        // refresh.
        if (getVisibility() != View.GONE && getVisibility() != View.INVISIBLE) {
            setVisibility(VISIBLE);
            final int count = getCount();
            // One page or none needs no indicator, so every dot is removed.
            if (count <= 1) {
                removeAllViews();
                return;
            }
            // Extra dots are dropped from the front, and the rest are restyled below; for example,
            // 5 children with a count of 3 removes two and keeps three.
            if (getChildCount() > count) {
                while (getChildCount() - count > 0) {
                    removeView(getChildAt(0));
                }
            }

            for (int i = 0; i < count; i++) {
                // Missing dots are appended one at a time, so child i always exists when it is
                // read next.
                if (getChildCount() <= i) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    addView(new ImageView(getContext()), params);
                }
                View dot = getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dot.getLayoutParams();
                // Example: dotWidth 5 at density 2.0 gives 10px, and margins of 3px on each side
                // (10 / 3 by integer division).
                int vw = dpToPx(dotWidth);
                int vh = dpToPx(dotHeight);
                if (i == getPosition() && selectedHeight > 0 && selectedWidth > 0) {
                    params.width = dpToPx(selectedWidth);
                    params.height = dpToPx(selectedHeight);
                } else {
                    params.width = vw;
                    params.height = vh;
                }
                // margins always follow the normal dot width
                params.leftMargin = params.rightMargin = vw / 3;
                dot.setVisibility(View.VISIBLE);
                // Children that are not ImageViews keep their layout params and background.
                if (dot instanceof ImageView) {
                    dot.setLayoutParams(params);
                    ((ImageView) dot).setBackgroundDrawable(i == getPosition() ? selectedDrawable : normalDrawable);
                }
            }
        }
    }

    public int getPosition() {
        return position;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; for example, 5dp at density 1.5
     * gives 7.5 + 0.5, which becomes 8px.
     */
    public final int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return (int) ((dp * displayMetrics.density) + 0.5f);
    }
}
