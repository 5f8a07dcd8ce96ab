/*
 * Walks the screen's class and its superclasses; for each field marked with IntentExtra whose key
 * the extras hold, it sets the field by reflection to that extra's value.
 */
package inject.bind.core;

import android.app.Activity;
import android.os.Bundle;

import inject.bind.core.annotation.IntentExtra;

import java.lang.reflect.Field;

/**
 * Copies intent extras into the fields marked with IntentExtra; a missing extra leaves the field
 * as it is.
 */
public class IntentExtras {

    public static void inject(Activity activity) {
        Bundle extras = activity.getIntent() == null ? null : activity.getIntent().getExtras();
        if (extras == null) {
            return;
        }
        // Stops at Activity, so fields of the framework classes are never scanned.
        for (Class<?> type = activity.getClass(); type != null && type != Activity.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                IntentExtra extra = field.getAnnotation(IntentExtra.class);
                if (extra == null || !extras.containsKey(extra.key())) {
                    continue;
                }
                try {
                    // Lets private fields be set too.
                    field.setAccessible(true);
                    field.set(activity, extras.get(extra.key()));
                } catch (Exception e) {
                    // an extra of another type leaves the field unset
                }
            }
        }
    }
}
