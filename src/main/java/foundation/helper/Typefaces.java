/*
 * Loads typefaces from the app's assets once per asset path and serves later requests from one
 * static cache shared by all callers, with lookup and creation done under the cache's lock.
 */
package foundation.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class Typefaces {

    private static final String TAG = "Typefaces";
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    Typeface t = Typeface.createFromAsset(c.getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + assetPath
                            + "' because " + e.getMessage());
                    // A failed load is not cached, so each later call for the same path tries the
                    // asset again, and callers must handle a null result.
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

}
