/*
 * Returns a fixed message that storage and/or API calls are disabled, so requests cannot proceed.
 */
package core.utils

internal object StorageDisabledLog : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils canProcessRequestInCurrentState() : Storage and/or API call are disabled, cannot process request"
    }
}
