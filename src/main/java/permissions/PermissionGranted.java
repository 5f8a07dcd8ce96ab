/*
 * Kept at run time so PermissionHelper.runGrantedMethods can find it by reflection. The marked
 * method is invoked with no arguments, and value must equal the request code.
 */
package permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that {@link PermissionHelper#onRequestPermissionsResult} runs once every
 * permission of the request with this code has been granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionGranted {
    int value();
}
