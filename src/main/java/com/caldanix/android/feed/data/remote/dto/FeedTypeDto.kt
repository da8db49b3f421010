/*
 * Parses a feed type's id and name from JSON and maps both unchanged to FeedType.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FeedType
import com.google.gson.annotations.SerializedName

@Keep
data class FeedTypeDto(
    @SerializedName("type_id")
    val typeId: String,
    @SerializedName("type_name")
    val typeName: String,
) {
    fun toFeedType(): FeedType =
        FeedType(
            typeId = typeId,
            typeName = typeName,
        )
}
