// Stand-in for PermissionsDispatcher 2.x's @OnShowRationale (permissions.dispatcher, not served): marks
// the method that explains why the permissions are asked for.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
