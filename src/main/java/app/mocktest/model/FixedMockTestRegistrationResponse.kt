package app.mocktest.model

import json.JsonKey

/**
 * Every field has a default, and both times default to 0L.
 */
data class FixedMockTestRegistrationResponse(
    @JsonKey("title") val title: String? = null,
    @JsonKey("startTime") val startTime: Long = 0L,
    @JsonKey("endTime") val endTime: Long = 0L
)
