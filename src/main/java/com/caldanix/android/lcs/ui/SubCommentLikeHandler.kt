/*
 * Applies a like or unlike result to the in-memory sub-comment list. It finds the target by
 * discussionId, rebuilds its per-type like counts and total, and updates the shared reaction
 * state. It then publishes the new list to both the Compose state and the view model. All edits go
 * to a mutable copy, so observers see the list change only at the single assignment at the end.
 * likeState holds the user's current reaction, and it must be read before it is overwritten when
 * the reaction type changes.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.utils.AppUtils
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import com.caldanix.android.lcs.domain.model.response.SubCommentList

class SubCommentLikeHandler(
    private val subComments: MutableState<List<SubCommentList>>,
    private val likeState: MutableState<CommentScreenActivity.ReactionType>,
    private val viewModel: FeedCommentViewModel
) : (LikeCommentRequest) -> Unit {

    override fun invoke(request: LikeCommentRequest) {
        val currentList = subComments.value.toMutableList()
        // The request must name a sub-comment in the list. With no match, pos is -1 and the index
        // on the next line throws.
        val pos = currentList.indexOfFirst { request.discussionId == it.subCommentId }
        val comment = currentList[pos]
        val oldMetaData = comment.subCommentMetaData

        val newLikeTypeList = oldMetaData.alllikeTypeList.toMutableList()
        var totalLikes = oldMetaData.totalLikes

        if (request.active) {
            // The total rises only when the user had not liked before. For example, a total of 4
            // with type "2" at count 1 becomes 5, with "2" at 2. Remove-then-add moves the entry
            // to the end of the list.
            if (!oldMetaData.likedByUser) {
                // unliked -> like
                totalLikes++
                val existing = newLikeTypeList.find { it.likeType == request.likeType }
                if (existing == null) {
                    newLikeTypeList.add(LikeTypeList(request.likeType, 1))
                } else {
                    newLikeTypeList.remove(existing)
                    newLikeTypeList.add(existing.copy(likeCount = existing.likeCount + 1))
                }
            } else {
                // already liked, changing like type
                val newLikeType = newLikeTypeList.find { it.likeType == request.likeType }
                val currentLikeType = newLikeTypeList.find { it.likeType == likeState.value.code.toString() }

                if (newLikeType == null) {
                    newLikeTypeList.add(LikeTypeList(request.likeType, 1))
                } else {
                    newLikeTypeList.remove(newLikeType)
                    newLikeTypeList.add(newLikeType.copy(likeCount = newLikeType.likeCount + 1))
                }
                if (currentLikeType != null) {
                    newLikeTypeList.remove(currentLikeType)
                }
                // Switching types leaves totalLikes unchanged and moves one count from the old
                // type to the new. An old count of 3 is re-added as 2, while a count of 1 drops
                // the entry.
                val updatedCount = if (currentLikeType != null) currentLikeType.likeCount - 1 else 0
                if (updatedCount > 0 && currentLikeType != null) {
                    newLikeTypeList.add(currentLikeType.copy(likeCount = updatedCount))
                }
            }
            likeState.value = AppUtils.toReactionState(request.likeType.toInt())

            val updatedComment = comment.copy(
                subCommentMetaData = oldMetaData.copy(
                    likeTypeUser = arrayListOf(request.likeType.toInt()),
                    totalLikes = totalLikes,
                    likedByUser = true,
                    alllikeTypeList = newLikeTypeList as ArrayList<LikeTypeList>
                )
            )
            currentList[pos] = updatedComment
        } else {
            // unlike
            val existing = newLikeTypeList.find { it.likeType == request.likeType }
            if (existing != null) {
                newLikeTypeList.remove(existing)
                val updatedCount = existing.likeCount - 1
                if (updatedCount > 0) {
                    newLikeTypeList.add(existing.copy(likeCount = updatedCount))
                }
            }
            likeState.value = AppUtils.toReactionState(0)
            // The total is floored at zero, so unliking a sub-comment with no recorded likes never
            // goes negative.
            if (totalLikes > 0) totalLikes--

            val updatedComment = comment.copy(
                subCommentMetaData = oldMetaData.copy(
                    likeTypeUser = arrayListOf(0),
                    totalLikes = if (totalLikes > 0) totalLikes else 0,
                    likedByUser = false,
                    alllikeTypeList = newLikeTypeList as ArrayList<LikeTypeList>
                )
            )
            currentList[pos] = updatedComment
        }

        // Both stores get the same list, which keeps the screen state and the view model's copy in
        // step.
        subComments.value = currentList
        viewModel.setSubComments(currentList)
    }
}
