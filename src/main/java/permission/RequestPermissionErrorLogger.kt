/*
 * Lazily builds the error log text for requestNotificationPermission(), prefixed with activity.a.
 */
package permission

import com.moengage.pushbase.internal.activity.PermissionActivity

class RequestPermissionErrorLogger(private val activity: PermissionActivity) :
    Function0<String> {
    override fun invoke(): String =
        activity.a + " requestNotificationPermission() : "
}
