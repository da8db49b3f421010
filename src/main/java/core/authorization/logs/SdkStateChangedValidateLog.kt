/*
 * Returns, when invoked, a fixed log message that onSdkStateChanged() will validate the device if
 * needed.
 */
package core.authorization.logs

import com.moengage.core.internal.authorization.AuthorizationHandler

internal class SdkStateChangedValidateLog(private val handler: AuthorizationHandler) : Function0<String> {
    override fun invoke(): String {
        return "Core_AuthorizationHandler onSdkStateChanged(): Will validate device if needed"
    }
}
