/*
 * Carries optional details of session events, such as errors, handouts, seeks, polls, doubt
 * uploads, stream status, buffering and player latency. Every field is nullable and mutable, so
 * each can be filled in as it becomes known.
 */
package app.metadata

/**
 * Each field defaults to null, so a fresh instance records no details; seek positions and poll
 * correctness are held as strings.
 */
data class MoEngageMetaData(
    var errorMessage: String? = null,
    var handoutTitle: String? = null,
    var seekStart: String? = null,
    var seekEnd: String? = null,
    var onStageDuration: Long? = null,
    var isCorrectPollOption: String? = null,
    var pollType: String? = null,
    var doubtFileType: String? = null,
    var doubtFileSource: String? = null,
    var doubtUploadStatus: String? = null,
    var isDoubtPolicyViolated: Boolean? = null,
    var doubtFileUrl: String? = null,
    var pkgLinkFlc: String? = null,
    var streamStatus: String? = null,
    var bufferingLogsScheduleId: String? = null,
    var bufferingLogs: String? = null,
    var bufferingDueToLowDownNetworkCount: Int? = null,
    var bufferingDueToLowUpNetworkCount: Int? = null,
    var classMinutesConsumed: Int? = null,
    var playerLatency: Long? = null,
    var averagePlayerLatency: Long? = null
)
