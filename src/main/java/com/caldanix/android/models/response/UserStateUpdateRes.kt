package com.caldanix.android.models.response

import tq.JsonKey

/**
 * The JSON key "id" is read into userId, not a property named id.
 */
data class UserStateUpdateRes(
    @JsonKey("id") val userId: Int,
    @JsonKey("email") val email: String,
)
