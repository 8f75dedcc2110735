// Stand-in for EasyPermissions' @AfterPermissionGranted (pub.devrel.easypermissions 1.x, not served for support Fragments).
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method that EasyPermissions.onRequestPermissionsResult runs once every permission of request {@code value} is granted. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
