/*
 * Gson-mapped schedule and registration state of one mock test: start, end and result times,
 * duration, mappingId, exam and subject labels, and a registered flag that defaults to false.
 */
package app.mocktest.model

import com.google.gson.annotations.SerializedName

data class FixedMockTestStatus(
    @SerializedName("title") val title: String? = null,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L,
    @SerializedName("resultTime") val resultTime: Long = 0L,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("mappingId") val mappingId: Int = 0,
    @SerializedName("exam") val exam: String? = null,
    @SerializedName("subject") val subject: String? = null,
    @SerializedName("registered") val registered: Boolean = false

)
