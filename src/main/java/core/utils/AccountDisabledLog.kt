/*
 * Returns a fixed message that the account is disabled, so the request cannot be processed.
 */
package core.utils

internal object AccountDisabledLog : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils canProcessRequestInCurrentState() : Account Disabled, cannot process request."
    }
}
