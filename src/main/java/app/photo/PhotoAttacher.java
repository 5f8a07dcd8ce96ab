/*
 * Only holds the photo tap listener interface; the class keeps no state.
 */
package app.photo;

import android.view.View;

/**
 * Tap handling of a zoomable photo view.
 */
public class PhotoAttacher {

    /**
     * A tap on the photo; x and y are the tap's position relative to the photo (0..1).
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }
}
