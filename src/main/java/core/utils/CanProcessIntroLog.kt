/*
 * Returns the fixed opening log line for the canProcessRequestInCurrentState() check.
 */
package core.utils

internal object CanProcessIntroLog : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils canProcessRequestInCurrentState() : Check if SDK can process request  in current state."
    }
}
