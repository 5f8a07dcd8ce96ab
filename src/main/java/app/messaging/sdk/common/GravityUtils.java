/*
 * Picks the gravity flags for showing and for hiding a banner; neither method reads the context
 * argument.
 */
package app.messaging.sdk.common;

import android.content.Context;
import android.view.Gravity;

/**
 * Where an in-app banner sits: at the top of the screen, or at the bottom when reverse is set.
 */
public class GravityUtils {

    public static int getShownGravity(Context context, boolean reverse) {
        // Horizontal centring is always added, so only the vertical edge changes with reverse.
        return (reverse ? Gravity.BOTTOM : Gravity.TOP) | Gravity.CENTER_HORIZONTAL;
    }

    /**
     * A hidden banner keeps its edge, so it slides out the way it came in.
     */
    public static int getHiddenGravity(Context context, boolean reverse) {
        return getShownGravity(context, reverse);
    }
}
