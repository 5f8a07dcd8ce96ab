/*
 * Tints its picture gray while pressed. Each drawable state change checks the pressed flag and
 * sets or clears a multiply color filter.
 */
package foundation.widget.imageview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * A cell of the nine-grid: the picture darkens while it is pressed.
 */
public class GridImageView extends AppCompatImageView {

    public GridImageView(Context context) {
        super(context);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (isPressed()) {
            // MULTIPLY with gray darkens every pixel; releasing clears the filter and shows the
            // original colors again.
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
