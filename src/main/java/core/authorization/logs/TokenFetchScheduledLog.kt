/*
 * Returns, when invoked, a fixed log message that trySchedulingDeviceAuthorization() is scheduling
 * a token fetch.
 */
package core.authorization.logs

import com.moengage.core.internal.authorization.AuthorizationHandler

internal class TokenFetchScheduledLog(private val handler: AuthorizationHandler) : Function0<String> {
    override fun invoke(): String {
        return "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): Scheduling Token Fetch "
    }
}
