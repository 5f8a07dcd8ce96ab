/*
 * Runtime retention lets IntentExtras read the mark by reflection; it applies to fields only.
 */
package inject.bind.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a screen field that IntentExtras.inject fills from the intent extra under key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface IntentExtra {
    String key();
}
