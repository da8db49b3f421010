/*
 * Holds a job id and, when invoked, logs that its job was cancelled.
 */
package core.utils

internal class JobCancelledLog(private val jobId: Int) : Function0<String> {
    override fun invoke(): String {
        return "${MODULE_CORE}_Utils cancelScheduledJob() : job cancelled for $jobId"
    }
}
