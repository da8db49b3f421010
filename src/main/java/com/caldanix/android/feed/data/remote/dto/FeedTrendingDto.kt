/*
 * Holds one trending feed item from JSON and maps it to the domain FeedTrending, renaming the
 * "feed_id" value (typeId here) to feedId.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import app.feed.FeedTrending
import com.google.gson.annotations.SerializedName

@Keep
data class FeedTrendingDto(
    @SerializedName("feed_id")
    val typeId: Int,
    @SerializedName("feed_type")
    val feedType: String,
    @SerializedName("feed_title")
    val feedTitle: String,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("lcs_data")
    val lcsData: CommentListResponse?,
    @SerializedName("reference_id")
    val referenceId: String?,
    var position: Int = 0,
) {
    /**
     * position has no JSON key, starts at 0 and is a var so it can be set after parsing, and its
     * current value is copied.
     */
    fun toFeedTrending(): FeedTrending =
        FeedTrending(
            feedId = typeId,
            feedType = feedType,
            feedTitle = feedTitle,
            imageUrl = imageUrl,
            lcsData = lcsData,
            referenceId = referenceId,
            position = position,
        )
}
