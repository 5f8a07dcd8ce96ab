// Stand-in for EasyPermissions' @AfterPermissionGranted (pub.devrel.easypermissions, 2.x for the
// support library, not served): the method run again once every permission of that request code
// is granted.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
