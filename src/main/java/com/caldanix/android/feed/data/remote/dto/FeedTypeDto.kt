package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FeedType
import json.JsonKey

/**
 * typeId is a String here, unlike FeedTrendingDto's Int typeId.
 */
@Keep
data class FeedTypeDto(
    @JsonKey("type_id")
    val typeId: String,
    @JsonKey("type_name")
    val typeName: String,
) {
    fun toFeedType(): FeedType =
        FeedType(
            typeId = typeId,
            typeName = typeName,
        )
}
