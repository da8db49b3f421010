package com.caldanix.android.models.response

import json.JsonKey

/**
 * One entry of a package's "content_type" list; no field is nullable, so each entry needs all
 * three keys.
 */
data class ContentAvailability(
    @JsonKey("name")
    val name: String,
    @JsonKey("count")
    val count: Int,
    @JsonKey("icon")
    val icon: String
)
