/*
 * Passes every touch to a gesture detector first. A single tap it confirms, one not followed by a
 * second tap, is checked against the photo's drawn rectangle and reported as fractions of that
 * rectangle's width and height. Taps outside the photo, or with no listener set, are dropped.
 */
package foundation.zoom;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import app.photo.PhotoAttacher;

/**
 * An ImageView for full-size photos that reports single taps on the photo to an
 * OnPhotoTapListener, with the tap position relative to the shown photo (0..1).
 */
public class PhotoView extends AppCompatImageView {
    public PhotoAttacher.OnPhotoTapListener photoTapListener;
    public final GestureDetectorCompat gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down lets the detector go on to recognize the tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // With the photo drawn from x 100 to 500, a tap at x 300 reports 0.5.
                    photoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoAttacher.OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Where the photo is drawn inside this view, or null while there is no photo.
     */
    public RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // A drawable without its own size is taken to fill the whole view.
            return new RectF(0, 0, getWidth(), getHeight());
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // The image matrix places the drawable inside the padding, so the padding is added after
        // mapping.
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super.onTouchEvent gets only the events the detector returns false for.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
