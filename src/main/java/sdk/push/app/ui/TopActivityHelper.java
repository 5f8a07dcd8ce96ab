/*
 * Takes the last entry of ActivityStack.activities while holding that list's lock, so the size
 * read and the get agree. An empty list gives null.
 */
package sdk.push.app.ui;

import android.app.Activity;
import android.content.Context;

import core.ActivityStack;

/**
 * The screen the user sees, taken from the app's open screens.
 */
public class TopActivityHelper {

    public static Activity getTopActivity(Context context) {
        synchronized (ActivityStack.activities) {
            int size = ActivityStack.activities.size();
            return size == 0 ? null : ActivityStack.activities.get(size - 1);
        }
    }
}
