/*
 * Reports an exception to the held Clarity instance as a custom-user-id error. Nothing happens
 * when no instance is held.
 */
package app.callbacks2

import com.microsoft.clarity.models.telemetry.ErrorType
import runtime.ClarityHolder

class CustomUserIdErrorHandler : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        ClarityHolder.instance?.reportError(it, ErrorType.SettingCustomUserId)
    }

    companion object {
        val instance: CustomUserIdErrorHandler = CustomUserIdErrorHandler()
    }
}
