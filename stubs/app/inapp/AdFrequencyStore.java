// Stand-in for the push SDK's in-app frequency store (app.inapp.AdFrequencyStore, an internal of the
// JPush in-app message engine; not served): stamps when an event of a message (e.g. its dismissal)
// happened, in the preferences the display limits (InAppHelper) keep theirs in.
package app.inapp;

import android.content.Context;

import app.messaging.sdk.model.InAppMessage;

public class AdFrequencyStore {

    /** With perMessage set the stamp is kept for that message's content alone, else for the key. */
    public static void record(Context context, String key, InAppMessage.Entity entity, boolean perMessage) {
        String name = perMessage && entity != null ? key + "_" + entity.content : key;
        context.getSharedPreferences("jg_in_app", Context.MODE_PRIVATE).edit()
                .putLong(name, System.currentTimeMillis()).apply();
    }
}
