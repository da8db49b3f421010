/*
 * Lazily builds the log line announcing a requestNotificationPermission() request, prefixed with
 * activity.a.
 */
package permission

import com.moengage.pushbase.internal.activity.PermissionActivity

class RequestPermissionLogger(private val activity: PermissionActivity) :
    Function0<String> {
    override fun invoke(): String =
        activity.a + " requestNotificationPermission() : Requesting permission"
}
