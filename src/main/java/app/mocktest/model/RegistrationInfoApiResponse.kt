package app.mocktest.model

import json.JsonKey

/**
 * data is non-null. When it is not supplied, it defaults to MockTestDetails(null).
 */
data class RegistrationInfoApiResponse(
    @JsonKey("success")
    val success: Int? = null,

    @JsonKey("msg")
    val msg: String? = null,              // API message

    @JsonKey("data")
    val data: MockTestDetails = MockTestDetails(null)
)
