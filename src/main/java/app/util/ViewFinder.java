/*
 * Looks up a view by id under parent, or in the activity when parent is null.
 */
package app.util;

import android.content.Context;
import android.view.View;

import foundation.base.activity.BaseActivity;

public class ViewFinder {
    public static View findView(Context ctx, View parent, int resId) {
        // With a null parent, ctx must be a BaseActivity, or the cast throws ClassCastException.
        return parent != null ? parent.findViewById(resId) : ((BaseActivity)ctx).findViewById(resId);
    }

}
