/*
 * Holds one feed item's details as parsed from JSON by Gson, with each field bound to its JSON key
 * through @SerializedName, and turns them into a FeedDetails through toFeedDetails.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FeedDetails
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.google.gson.annotations.SerializedName

@Keep
data class FeedDetailsDto(
    @SerializedName("feed_id") val feedId: Int,
    @SerializedName("feed_type") val feedType: String,
    @SerializedName("feed_title") val feedTitle: String,
    @SerializedName("feed_description") val feedDescription: String?,
    @SerializedName("content_link") val contentLink: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("video_url") val videoUrl: String?,
    @SerializedName("video_thumbnail") val videoThumbnail: String?,
    @SerializedName("video_duration") val videoDuration:Long?,
    @SerializedName("update_at") val updateAt: Long,
    @SerializedName("lcs_data") val commentListResponse: CommentListResponse?,
    @SerializedName("reference_id") val reference_id: String?,
    @SerializedName("commentEnabled") val commentEnabled: Boolean,
    @SerializedName("isBookmarked") val isBookmarked : Boolean
) {
    fun toFeedDetails(): FeedDetails {
        // Arguments are positional, so their order must match the FeedDetails constructor;
        // description, image URL, video thumbnail and video duration are not passed on.
        return FeedDetails(
            feedId,
            feedType,
            feedTitle,
            contentLink,
            videoUrl,
            updateAt,
            commentListResponse,
            reference_id,
            commentEnabled,
            isBookmarked,
        )
    }
}
