/*
 * Returns a fixed cancelScheduledJob() message that no scheduled job was found.
 */
package core.utils

internal object CancelNoJobLog : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils cancelScheduledJob() : no scheduled job"
    }
}
