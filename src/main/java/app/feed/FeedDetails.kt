/*
 * Holds one feed item's details: id, type, title, optional content and video links, update time,
 * optional comment data, and comment and bookmark flags.
 */
package app.feed

import com.caldanix.android.lcs.domain.model.response.CommentListResponse

data class FeedDetails(
    val feedId: Int,
    val feedType: String,
    val feedTitle: String,
    val contentLink: String?,
    val videoUrl: String?,
    val updateAt: Long,
    val commentListResponse: CommentListResponse?,
    val reference_id: String?,
    val commentEnabled: Boolean,
    val isBookmarked: Boolean
)
