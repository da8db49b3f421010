package app.mocktest.model

import json.JsonKey

/**
 * Every field has a default, so a no-argument instance is valid. registered starts false and
 * duration starts null.
 */
data class FixedMockTestStatus(
    @JsonKey("title") val title: String? = null,
    @JsonKey("startTime") val startTime: Long = 0L,
    @JsonKey("endTime") val endTime: Long = 0L,
    @JsonKey("resultTime") val resultTime: Long = 0L,
    @JsonKey("duration") val duration: Int? = null,
    @JsonKey("mappingId") val mappingId: Int = 0,
    @JsonKey("exam") val exam: String? = null,
    @JsonKey("subject") val subject: String? = null,
    @JsonKey("registered") val registered: Boolean = false

)
