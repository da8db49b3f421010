package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import serialization.JsonKey

@Keep
data class ValriNoData(
    @JsonKey("description") val description: String,
    @JsonKey("heading") val heading: String,
    @JsonKey("subheading") val subheading: String,
    @JsonKey("title") val title: String,
)
