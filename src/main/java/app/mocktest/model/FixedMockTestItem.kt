/*
 * Gson-mapped record of one mock test in a listing: identifiers, question count, duration and
 * marks, the user's status, JSON payloads and timestamps for the window, result, zip update and
 * attempt. Each field names its JSON key explicitly, so renaming a property leaves the wire format
 * unchanged.
 */
package app.mocktest.model

import com.google.gson.annotations.SerializedName

/**
 * examId, title, userTestStatus and v2Json have no default, so Kotlin callers must supply them;
 * userTestStatus alone is a var.
 */
data class FixedMockTestItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("mappingId") val mappingId: Int = 0,
    @SerializedName("examId") val examId: String,
    @SerializedName("title") val title: String,
    @SerializedName("questionCount") val questionCount: Int? = null,
    @SerializedName("duration") val duration: Int = 0,
    @SerializedName("maxMarks") val maxMarks: Int? = null,
    @SerializedName("userTestStatus") var userTestStatus: String,
    @SerializedName("windowStartTime") val windowStartTime: Long = 0L,
    @SerializedName("windowEndTime") val windowEndTime: Long = 0L,
    @SerializedName("resultTime") val resultTime: Long = 0L,
    @SerializedName("sfJson") val sfJson: String? = null,
    @SerializedName("v2Json") val v2Json: String,
    @SerializedName("remainingTime") val remainingTime: String? = null,
    @SerializedName("zipUpdatedAt") val zipUpdatedAt: Long = 0L,
    @SerializedName("attemptedOn") val attemptedOn: Long = 0L,
    @SerializedName("live") val live: Boolean = false,
    @SerializedName("courseId") val courseId: Int = 0
)
