/*
 * Builds a trySchedulingDeviceAuthorization() log line holding the retry count, read from the
 * handler only when invoked.
 */
package core.authorization.logs

import com.moengage.core.internal.authorization.AuthorizationHandler

internal class RetryCountLog(private val handler: AuthorizationHandler) : Function0<String> {
    override fun invoke(): String {
        return "Core_AuthorizationHandler trySchedulingDeviceAuthorization(): Retry Count: ${handler.d.retryCount}"
    }
}
