package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import app.feed.FeedDetails
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import serialization.JsonKey

/**
 * JSON keys mix snake_case and camelCase (commentEnabled, isBookmarked), so each JsonKey must
 * match the server spelling exactly.
 */
@Keep
data class FeedDetailsDto(
    @JsonKey("feed_id") val feedId: Int,
    @JsonKey("feed_type") val feedType: String,
    @JsonKey("feed_title") val feedTitle: String,
    @JsonKey("feed_description") val feedDescription: String?,
    @JsonKey("content_link") val contentLink: String?,
    @JsonKey("image_url") val imageUrl: String?,
    @JsonKey("video_url") val videoUrl: String?,
    @JsonKey("video_thumbnail") val videoThumbnail: String?,
    @JsonKey("video_duration") val videoDuration:Long?,
    @JsonKey("update_at") val updateAt: Long,
    @JsonKey("lcs_data") val commentListResponse: CommentListResponse?,
    @JsonKey("reference_id") val reference_id: String?,
    @JsonKey("commentEnabled") val commentEnabled: Boolean,
    @JsonKey("isBookmarked") val isBookmarked : Boolean
) {
    fun toFeedDetails(): FeedDetails {
        // Arguments are positional, so their order must match the FeedDetails constructor;
        // description, image, thumbnail and duration are dropped.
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
