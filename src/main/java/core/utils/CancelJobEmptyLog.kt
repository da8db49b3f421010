/*
 * Returns the bare cancelScheduledJob() log prefix, with no detail appended.
 */
package core.utils

internal object CancelJobEmptyLog : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils cancelScheduledJob() : "
    }
}
