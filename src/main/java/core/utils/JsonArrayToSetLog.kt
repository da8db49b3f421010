/*
 * Defines the shared Core module prefix and a fixed log message for jsonArrayToStringSet().
 */
package core.utils

internal const val MODULE_CORE = "Core"

internal object JsonArrayToSetLog : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_ApiUtils jsonArrayToStringSet() : "
    }
}
