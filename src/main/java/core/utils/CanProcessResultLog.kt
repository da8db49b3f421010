/*
 * Wraps a boolean outcome and, when invoked, logs whether the request can be processed.
 */
package core.utils

internal class CanProcessResultLog(private val canProcess: Boolean) : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils canProcessRequestInCurrentState() : can process request? $canProcess"
    }
}
