package app.mocktest.model

import json.JsonKey

/**
 * response defaults to a fresh empty list for each instance, so it is never null.
 */
data class FixedMockTestStatusApiResponse(
    @JsonKey("status") val status: Int? = null,
    @JsonKey("message") val message: String? = null,
    @JsonKey("response") val response: ArrayList<FixedMockTestStatus> = arrayListOf()
)
