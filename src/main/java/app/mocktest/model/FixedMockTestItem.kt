package app.mocktest.model

import json.JsonKey

/**
 * examId, title, userTestStatus and v2Json have no defaults, so they must always be supplied.
 * userTestStatus is the only field that can be reassigned after construction.
 */
data class FixedMockTestItem(
    @JsonKey("id") val id: Int = 0,
    @JsonKey("mappingId") val mappingId: Int = 0,
    @JsonKey("examId") val examId: String,
    @JsonKey("title") val title: String,
    @JsonKey("questionCount") val questionCount: Int? = null,
    @JsonKey("duration") val duration: Int = 0,
    @JsonKey("maxMarks") val maxMarks: Int? = null,
    @JsonKey("userTestStatus") var userTestStatus: String,
    @JsonKey("windowStartTime") val windowStartTime: Long = 0L,
    @JsonKey("windowEndTime") val windowEndTime: Long = 0L,
    @JsonKey("resultTime") val resultTime: Long = 0L,
    @JsonKey("sfJson") val sfJson: String? = null,
    @JsonKey("v2Json") val v2Json: String,
    @JsonKey("remainingTime") val remainingTime: String? = null,
    @JsonKey("zipUpdatedAt") val zipUpdatedAt: Long = 0L,
    @JsonKey("attemptedOn") val attemptedOn: Long = 0L,
    @JsonKey("live") val live: Boolean = false,
    @JsonKey("courseId") val courseId: Int = 0
)
