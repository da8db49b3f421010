package com.caldanix.android.lcs.domain.model.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * firstName and id are non-null without defaults; lastName and profileImage may be null.
 */
@Keep
data class UserData(
    @JsonKey("firstName") var firstName: String,
    @JsonKey("lastName") var lastName: String?,
    @JsonKey("profileImage") val profileImage: String?,
    @JsonKey("id") var id: String,
    @JsonKey("legacyId") var legacyId: Int = 0,
    @JsonKey("role") var role: String = "",
)
