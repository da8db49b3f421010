/*
 * Returns, when invoked, a fixed log message that device authorization scheduling was not
 * required.
 */
package core.authorization.logs

import com.moengage.core.internal.authorization.AuthorizationHandler

internal class ScheduleSkippedLog(private val handler: AuthorizationHandler) : Function0<String> {
    override fun invoke(): String {
        return "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): scheduling not required  "
    }
}
