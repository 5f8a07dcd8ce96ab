/*
 * RecyclerView decoration that draws a vertical timeline in a left gutter. getItemOffsets reserves
 * the gutter, and onDraw draws a marker at each visible child's vertical anchor plus line segments
 * toward its neighbours. The nested Builder collects settings through chained setters, and build()
 * hands it to the constructor, whose init turns radii, gaps and colours into paints once. The
 * builder stays shared, so icons, centerX, indicatorOffset and labelAlignment are read from it
 * again on every draw.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.util2.DensityUtils;

public class TimelineDecoration extends RecyclerView.ItemDecoration {
    public TimelineDecoration.Builder builder;
    public int itemOffset;
    public Paint linePaint;
    public Paint dotPaint;
    public Paint ringPaint;
    public Paint activeDotPaint;
    public int dotRadius;
    public int ringRadius;
    public int lineGap;

    public TimelineDecoration(TimelineDecoration.Builder builder) {
        this.builder = builder;
        init();
    }

    public final void init() {
        // The gutter width is centerX plus indicatorOffset, applied as a left inset to every item.
        // It is fixed here, so later builder changes do not resize it.
        itemOffset = TimelineDecoration.Builder.getCenterX(builder) + TimelineDecoration.Builder.getIndicatorOffset(builder);
        dotRadius = TimelineDecoration.Builder.getDotRadius(builder);
        // The ring sits 2dp (converted by dipToPx) outside the filled dot. ringPaint below strokes
        // it at a fixed width of 5 with the active colour passed through withAlpha with 0.3f.
        ringRadius = TimelineDecoration.Builder.getDotRadius(builder) + DensityUtils.dipToPx(TimelineDecoration.Builder.getContext(builder), 2f);
        // lineGap leaves an empty margin between a marker and each line segment, and also extends
        // the upper segment above the child's top.
        lineGap = DensityUtils.dipToPx(TimelineDecoration.Builder.getContext(builder), 4f);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(TimelineDecoration.Builder.getLineColor(builder));
        linePaint.setStrokeWidth(TimelineDecoration.Builder.getLineWidth(builder));

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(TimelineDecoration.Builder.getDotColor(builder));

        activeDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activeDotPaint.setStyle(Paint.Style.FILL);
        activeDotPaint.setColor(TimelineDecoration.Builder.getActiveDotColor(builder));

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5);
        ringPaint.setColor(DensityUtils.withAlpha(0.3f, TimelineDecoration.Builder.getActiveDotColor(builder)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(itemOffset, 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Circles and lines are drawn at this x: the child's left edge minus its left margin
            // and indicatorOffset, which lies inside the reserved gutter.
            int left = view.getLeft() - params.leftMargin - TimelineDecoration.Builder.getIndicatorOffset(builder);
            int top = view.getTop() - lineGap;
            int bottom = view.getBottom() - params.bottomMargin;
            // Example: bottom 300 and height 90 put cy at 255. With alignment 0 it becomes 300 −
            // (90/3)*2 = 240, and because of integer division a height of 100 gives 300 − 66.
            int cy = bottom - view.getHeight() / 2;
            int size = dotRadius;
            // alignment 0 places the dot two thirds up from the item's bottom
            if (TimelineDecoration.Builder.getLabelAlignment(builder) == 0) {
                cy = bottom - (view.getHeight() / 3) * 2;
            }
            // A child without an adapter position (NO_POSITION, −1) falls to the middle-marker
            // branch and gets no upper line below.
            int index = parent.getChildAdapterPosition(view);
            if (index == 0) {
                // Position 0 is the head: it shows firstIcon centred horizontally on centerX and
                // vertically on cy, or, without one, the active dot circled by the ring.
                if (TimelineDecoration.Builder.getFirstIcon(builder) != null) {
                    int l = TimelineDecoration.Builder.getCenterX(builder) - TimelineDecoration.Builder.getFirstIcon(builder).getIntrinsicWidth() / 2;
                    int t = cy - TimelineDecoration.Builder.getFirstIcon(builder).getIntrinsicHeight() / 2;
                    int r = l + TimelineDecoration.Builder.getFirstIcon(builder).getIntrinsicWidth();
                    int b = t + TimelineDecoration.Builder.getFirstIcon(builder).getIntrinsicHeight();
                    TimelineDecoration.Builder.getFirstIcon(builder).setBounds(l, t, r, b);
                    TimelineDecoration.Builder.getFirstIcon(builder).draw(c);
                    // size is half the marker's height, so the line segments stop lineGap short of
                    // the marker's edge.
                    size = TimelineDecoration.Builder.getFirstIcon(builder).getIntrinsicHeight() / 2;
                } else {
                    c.drawCircle(left, cy, dotRadius, activeDotPaint);
                    c.drawCircle(left, cy, ringRadius, ringPaint);
                    size = ringRadius;
                }
            } else if (TimelineDecoration.Builder.getMiddleIcon(builder) != null) {
                size = TimelineDecoration.Builder.getMiddleIcon(builder).getIntrinsicHeight() / 2;
                int l = TimelineDecoration.Builder.getCenterX(builder) - TimelineDecoration.Builder.getMiddleIcon(builder).getIntrinsicWidth() / 2;
                int t = cy - TimelineDecoration.Builder.getMiddleIcon(builder).getIntrinsicHeight() / 2;
                int r = l + TimelineDecoration.Builder.getMiddleIcon(builder).getIntrinsicWidth();
                int b = t + TimelineDecoration.Builder.getMiddleIcon(builder).getIntrinsicHeight();
                TimelineDecoration.Builder.getMiddleIcon(builder).setBounds(l, t, r, b);
                TimelineDecoration.Builder.getMiddleIcon(builder).draw(c);
            } else {
                c.drawCircle(left, cy, dotRadius, dotPaint);
                size = dotRadius;
            }
            // Example: cy 255, size 8 and lineGap 8 end the upper segment at 239 and start the
            // lower one at 271. The first item gets no upper segment and the last adapter item no
            // lower one, so the line stops at both ends.
            if (index > 0) {
                c.drawLine(left, top, left, cy - size - lineGap, linePaint);
            }
            if (index < parent.getAdapter().getItemCount() - 1) {
                c.drawLine(left, cy + size + lineGap, left, bottom, linePaint);
            }
        }
        c.restore();
    }

    /**
     * Holds the decoration's settings; any int field left unset stays 0. The static getters take
     * the builder as an argument and are how the decoration reads it.
     */
    public static class Builder {
        public Builder(Context context) {
            this.context = context;
        }

        public Drawable middleIcon;
        public Drawable firstIcon;
        public int lineColor;
        public int lineWidth;
        public int dotRadius;
        public int dotColor;
        public int indicatorOffset;
        public int centerX;
        public int labelAlignment;
        public Context context;
        public int activeDotColor;

        public static int getCenterX(TimelineDecoration.Builder builder) {
            return builder.centerX;
        }

        public static int getActiveDotColor(TimelineDecoration.Builder builder) {
            return builder.activeDotColor;
        }

        public Builder setActiveDotColor(int activeDotColor) {
            this.activeDotColor = activeDotColor;
            return this;
        }

        public static int getIndicatorOffset(TimelineDecoration.Builder builder) {
            return builder.indicatorOffset;
        }

        public static int getDotRadius(TimelineDecoration.Builder builder) {
            return builder.dotRadius;
        }

        public static Context getContext(TimelineDecoration.Builder builder) {
            return builder.context;
        }

        public static int getLineColor(TimelineDecoration.Builder builder) {
            return builder.lineColor;
        }

        public static int getLineWidth(TimelineDecoration.Builder builder) {
            return builder.lineWidth;
        }

        public static int getDotColor(TimelineDecoration.Builder builder) {
            return builder.dotColor;
        }

        public static int getLabelAlignment(TimelineDecoration.Builder builder) {
            return builder.labelAlignment;
        }

        public static Drawable getFirstIcon(Builder builder) {
            return builder.firstIcon;
        }

        public static Drawable getMiddleIcon(Builder builder) {
            return builder.middleIcon;
        }

        public Builder setMiddleIcon(Drawable icon) {
            this.middleIcon = icon;
            return this;
        }

        public Builder setFirstIcon(Drawable icon) {
            this.firstIcon = icon;
            return this;
        }

        public Builder setCenterX(int centerX) {
            this.centerX = centerX;
            return this;
        }

        public Builder setLineColor(int lineColor) {
            this.lineColor = lineColor;
            return this;
        }

        public Builder setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setDotRadius(int dotRadius) {
            this.dotRadius = dotRadius;
            return this;
        }

        public Builder setIndicatorOffset(int indicatorOffset) {
            this.indicatorOffset = indicatorOffset;
            return this;
        }

        public Builder setDotColor(int dotColor) {
            this.dotColor = dotColor;
            return this;
        }

        public Builder setLabelAlignment(int labelAlignment) {
            this.labelAlignment = labelAlignment;
            return this;
        }

        /**
         * Each call builds a new decoration that shares this builder, so later setter calls change
         * what existing decorations draw for the fields onDraw re-reads.
         */
        public TimelineDecoration build() {
            return new TimelineDecoration(this);
        }
    }

}
