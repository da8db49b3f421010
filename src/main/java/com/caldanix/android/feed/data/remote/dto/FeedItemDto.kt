/*
 * Holds one feed entry from a remote response, mixing server fields such as content and thumbnail
 * URLs, quiz metadata and timestamps with mutable client state for reactions, comment data,
 * position and bookmarking. Only feedId and feedType are required without a default, so partial
 * payloads still construct.
 */
package com.caldanix.android.feed.data.remote.dto

import androidx.annotation.Keep
import com.caldanix.android.lcs.domain.model.response.CommentListResponse

/**
 * Keep stops shrinking tools from removing or renaming the class and its fields.
 */
@Keep
data class FeedItemDto(
    val contentUrl: String?,
    val courseId: Int?,
    val createdAt: Long?,
    val feedId: Int,
    val feedType: String,
    val noOfQuestion: Int?,
    val quizDuration: Int?,
    var quizStatus: String? = "",
    var quizZipUrl: String? = "",
    val thumbnailUrl: String? = "",
    val title: String? = "",
    val updatedAt: Long?,
    var lcsData: CommentListResponse?,
    var lcsApiData: CommentListResponse?,
    val commentEnabled: Boolean = true,
    val referenceId: String?,
    val videoDuration: Long? = 0L,
    var statusChecked: Boolean = false,
    var position: Int = 0,
    var reactionType: Int = 0,
    var myPostReactionType: Int = 0,
    var myCommentReactionType: Int = 0,
    var myTempCommentReactionType: Int = 0,
    var commentIdForLike: String? = null,
    var reactionsCount: String? = null,
    var commentsCount: String? = null,
    var preMyPostReactionType : Int = 0,
    var preMyCommentReactionType : Int = 0,
    var lcsDataAssign: Boolean = false,
    var loadImageOnlyFirstTime: Boolean = false,
    var isBookmarked: Boolean = true
) {
    companion object {
        /**
         * Builds a placeholder entry with feedType "LOADING", feedId 0, optional server fields
         * null and comments disabled. Unlisted fields keep their defaults, so isBookmarked stays
         * true.
         */
        private val loading = FeedItemDto(
            contentUrl = null,
            courseId = null,
            createdAt = null,
            feedId = 0,
            feedType = "LOADING",
            noOfQuestion = null,
            quizDuration = null,
            quizStatus = null,
            quizZipUrl = null,
            thumbnailUrl = null,
            title = null,
            updatedAt = null,
            lcsData = null,
            lcsApiData = null,
            commentEnabled = false,
            referenceId = null
        )
    }
}
