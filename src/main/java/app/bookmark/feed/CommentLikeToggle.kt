/*
 * Applies a comment reaction change on screen before it is sent. The temporary reaction type
 * becomes the item's reaction, and the first comment's liked flag, total count and per-type counts
 * are adjusted. The list row is then refreshed, and a like action is launched in the comment view
 * model's scope if a comment id exists. Per-type entries are replaced by copies instead of being
 * edited, so each change removes the old entry and adds the new one at the end of the list.
 */
package app.bookmark.feed

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import app.comment.LikeFeedCommentAction
import logging.AppLogger
import kotlinx.coroutines.launch

class CommentLikeToggle(private val activity: BookmarkActivity) : Function1<FeedItemDto, Unit> {
    override fun invoke(dto: FeedItemDto) {
        Log.d(TAG, "viewModel.myTempCommentReactionType  " + dto.myTempCommentReactionType)

        val temp = dto.myTempCommentReactionType

        val old = dto.myCommentReactionType
        dto.myCommentReactionType = temp

        // Only the first comment in lcsData is updated, and its reaction list is reset to hold
        // just the new type.
        dto.lcsData!!.commentList[0].commentData.likeType = arrayListOf(dto.myCommentReactionType)

        var likesCount = dto.lcsData!!.commentList[0].commentData.likesCount

        // Type 0 clears liked and takes one from the total, while any other type marks the comment
        // liked. Example: going from type 2 to 0 with likesCount 5 and a type-2 entry of count 1
        // gives likesCount 4, and the type-2 entry is removed.
        if (dto.myCommentReactionType == 0) {
            dto.lcsData!!.commentList[0].commentData.liked = false

            likesCount -= 1
            dto.lcsData!!.commentList[0].commentData.likesCount = likesCount

            val typeList = dto.lcsData!!.commentList[0].commentData.likeTypeList
            val firstOrNull: LikeTypeList? =
                typeList.find { it!!.likeType.toInt() == old }

            // The old reaction's entry is dropped once its count reaches zero
            val remaining = completedCount(firstOrNull)
            val copy: LikeTypeList? =
                if (remaining > 0 && firstOrNull != null) firstOrNull.copy(likeCount = remaining) else null
            if (firstOrNull != null) {
                typeList.remove(firstOrNull)
            }
            if (copy != null) {
                typeList.add(copy)
            }

            dto.lcsData!!.commentList[0].commentData.likeTypeList = typeList
        } else {
            val typeList = dto.lcsData!!.commentList[0].commentData.likeTypeList
            val isLiked = dto.lcsData!!.commentList[0].commentData.liked

            // A first reaction adds one to the total. Changing type while already liked leaves the
            // total as it is and moves one count from the old type to the new one.
            if (!isLiked) {
                dto.lcsData!!.commentList[0].commentData.likesCount = likesCount + 1

                val firstOrNull: LikeTypeList? =
                    typeList.find { it!!.likeType.toInt() == temp }

                val copy: LikeTypeList = when {
                    firstOrNull == null ->
                        LikeTypeList(temp.toString(), 1)
                    else -> firstOrNull.copy(likeCount = baseValue(firstOrNull))
                }
                if (firstOrNull != null) {
                    typeList.remove(firstOrNull)
                }
                typeList.add(copy)
            } else {
                // Switching reactions: take one from the old type, add one to the new type
                typeList.find { it!!.likeType.toInt() == old }.let { oldType ->
                    val remaining = completedCount(oldType)
                    val copy: LikeTypeList? =
                        if (remaining > 0 && oldType != null) oldType.copy(likeCount = remaining) else null
                    if (oldType != null) {
                        typeList.remove(oldType)
                    }
                    if (copy != null) {
                        typeList.add(copy)
                    }
                }

                // Example: switching from type 1 with count 3 to type 4 with no entry leaves type
                // 1 at 2 and adds a type-4 entry with count 1.
                typeList.find { it!!.likeType.toInt() == temp }.let { oldType ->
                    val copy =
                        oldType?.copy(likeCount = baseValue(oldType))
                    if (oldType != null) {
                        typeList.remove(oldType)
                    }
                    typeList.add(copy ?: LikeTypeList(temp.toString(), 1))
                }
            }

            dto.lcsData!!.commentList[0].commentData.liked = true

            dto.lcsData!!.commentList[0].commentData.likeTypeList = typeList
        }

        activity.feedMainListAdapter.updateItem(dto)

        val model = activity.feedCommentViewModel
        val commentId = dto.commentIdForLike
        // Without a comment id the change stays in the list but nothing is sent, and the dto is
        // only logged.
        if (commentId == null) {
            val logger = AppLogger.Default
            logger.tag("FeedCommentViewModel")
            logger.log("likeFeedComment data ==  $dto")
            Log.d("likeFeedComment", "commentId is null")
        } else {
            Log.d(
                "likeFeedComment",
                "feedItemDto.myTempCommentReactionType  ${dto.myTempCommentReactionType}"
            )
            model.viewModelScope.launch { LikeFeedCommentAction(model, dto)(this) }
        }
    }

    /**
     * Gives the count left after removing one reaction. A result of 0 makes the callers drop the
     * entry instead of keeping a zero count.
     */
    private fun completedCount(oldType: LikeTypeList?): Int {
        return if (oldType != null) oldType.likeCount - 1 else 0
    }

    /**
     * Gives the count after adding one reaction. Callers use it only when the entry exists.
     */
    private fun baseValue(oldType: LikeTypeList?): Int {
        return if (oldType != null) oldType.likeCount + 1 else 0
    }

    companion object {
        private const val TAG = "likeLPOnComment"
    }
}
