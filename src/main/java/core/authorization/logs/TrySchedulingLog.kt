/*
 * Returns, when invoked, the bare trySchedulingDeviceAuthorization() log prefix with no detail
 * after it.
 */
package core.authorization.logs

import com.moengage.core.internal.authorization.AuthorizationHandler

internal class TrySchedulingLog(private val handler: AuthorizationHandler) : Function0<String> {
    override fun invoke(): String {
        return "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): "
    }
}
