/*
 * Holds one trending feed entry: its image, optional comment data and reference, position, and
 * optional reaction and comment counts, which are strings and default to null.
 */
package app.feed

import com.caldanix.android.lcs.domain.model.response.CommentListResponse

data class FeedTrending(
    val feedId: Int,
    val feedType: String,
    val feedTitle: String,
    val imageUrl: String,
    val lcsData: CommentListResponse?,
    val referenceId: String?,
    val position: Int,
    val reactionsCount: String? = null,
    val commentsCount: String? = null
)
