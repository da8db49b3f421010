/*
 * Gson-mapped registration result holding a title plus start and end timestamps, which default to
 * 0.
 */
package app.mocktest.model

import com.google.gson.annotations.SerializedName

data class FixedMockTestRegistrationResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("startTime") val startTime: Long = 0L,
    @SerializedName("endTime") val endTime: Long = 0L
)
