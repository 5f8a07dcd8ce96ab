// Stand-in for the push SDK's layout of an in-app message window (app.push.sdk.layout.LayoutInfo,
// an internal of the JPush in-app message engine; not served): where the message window sits and
// how large it is, as the float bindings read it. The SDK fills it from the server's display
// request; unset, a message is as large as its content, at the top of the screen.
package app.push.sdk.layout;

import android.view.Gravity;
import android.view.ViewGroup;

public class LayoutInfo {
    /** Size in px as the window takes it (MATCH_PARENT/WRAP_CONTENT allowed). */
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /** Size as the request gave it, before it was fitted to the screen. */
    public int rawWidth;
    public int rawHeight;
    /** Offsets of the window from the edges its gravity names, in px. */
    public int marginX;
    public int marginY;
    public int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    /** WindowManager.LayoutParams flags the window gets besides the float's own. */
    public int windowFlags;
    /** Length of the slide in and out, in ms. */
    public int animationDuration = 300;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRawWidth() {
        return rawWidth;
    }

    public int getRawHeight() {
        return rawHeight;
    }

    public int getMarginX() {
        return marginX;
    }

    public int getMarginY() {
        return marginY;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWindowFlags() {
        return windowFlags;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }
}
