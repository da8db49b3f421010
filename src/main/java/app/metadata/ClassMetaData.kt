/*
 * Describes one class session and collects its usage figures and feedback, with a nested record
 * for extra event details.
 */
package app.metadata

/**
 * Times and consumption counters default to zero, while quality, report reason and the three
 * ratings stay null until set. Each instance gets its own fresh nested metadata object by default.
 */
data class ClassMetaData(
    val classId: String = "",
    val packageId: String = "",
    val packageName: String = "",
    val teacherName: String? = "",
    val topic: String = "",
    val classStartTime: Long = 0,
    val classEndTime: Long = 0,
    var mobileDataConsumption: Long = 0,
    var wifiDataConsumption: Long = 0,
    var minutesConsumed: Long = 0,
    var playerQuality: String? = null,
    var reportReason: String? = null,
    var interfaceRating: Int? = null,
    var teacherRating: Int? = null,
    var contentRating: Int? = null,
    val moEngageMetaData: MoEngageMetaData = MoEngageMetaData()
)
