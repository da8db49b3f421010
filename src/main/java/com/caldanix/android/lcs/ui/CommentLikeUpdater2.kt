/*
 * Applies the result of a comment like or unlike to the local comment list. invoke finds the
 * comment whose commentId matches the request's discussionId and rebuilds its likeTypeList,
 * likesCount, liked and myLike, then writes the chosen reaction into likeTypeInSubComment. The new
 * list is stored in commentsState first and then handed to the view model, so the screen and the
 * view model hold the same list instance.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import helpers.reactionTypeOf

class CommentLikeUpdater2(
    private val commentsState: MutableState<List<Comment>>,
    private val likeTypeInSubComment: MutableState<CommentScreenActivity.ReactionType>,
    private val feedCommentViewModel: FeedCommentViewModel
) : Function1<LikeCommentRequest, Unit> {
    override fun invoke(request: LikeCommentRequest) {

        // Get live list
        val updatedList = commentsState.value.toMutableList()

        // Find index
        val commentIndex = updatedList.indexOfFirst {
            request.discussionId == it.commentId
        }

        // Precondition: the request's discussionId must match a comment already present in
        // commentsState.
        val oldComment = updatedList[commentIndex]
        val commentData = oldComment.commentData

        // Mutable copy of likeTypeList
        val updatedLikeTypeList =
            commentData.likeTypeList.toMutableList()

        var likeCount = commentData.likesCount

        // An inactive request is an unlike. An active one is either a first reaction or a change
        // of reaction, and commentData.liked decides which.
        updatedList[commentIndex] = if (!request.active) {

            // UNLIKE
            val oldItem =
                updatedLikeTypeList.find { it.likeType == request.likeType }

            val likeCountItem = oldItem?.let {
                val calculated = it.likeCount - 1
                calculated
            } ?: 0
            // Entries are replaced by remove and then add, so an updated type moves to the end of
            // likeTypeList. Example: a type with count 3 drops to 2 and is re-added, while a type
            // with count 1 drops to 0 and its entry is gone.
            updatedLikeTypeList.remove(oldItem)
            if (likeCountItem > 0 && oldItem != null) {
                val newItem =
                    oldItem.copy(likeCount = likeCountItem)
                updatedLikeTypeList.add(newItem)
            }

            likeTypeInSubComment.value = reactionTypeOf(0)

            // The total only decreases while it is positive, so 5 becomes 4 and 0 stays 0.
            if (likeCount > 0) likeCount--

            oldComment.copy(
                commentData = commentData.copy(
                    liked = false,
                    likesCount = if (likeCount > 0) likeCount else 0,
                    myLike = ArrayList(listOf(0)),
                    likeTypeList = updatedLikeTypeList as ArrayList<LikeTypeList>
                )
            )

        } else {

            // LIKE
            if (!commentData.liked) {

                // Only a first reaction raises likesCount. Switching types keeps the total and
                // just moves one count between entries.
                likeCount++

                val item =
                    updatedLikeTypeList.find { it.likeType == request.likeType }
                if (item == null) {
                    updatedLikeTypeList.add(
                        LikeTypeList(
                            request.likeType, 1
                        )
                    )
                } else {
                    updatedLikeTypeList.remove(item)
                    updatedLikeTypeList.add(
                        item.copy(
                            likeCount = item.likeCount + 1
                        )
                    )
                }

            } else {
                // Move the reaction from the current type to the requested one
                val otherItem =
                    updatedLikeTypeList.find { it.likeType == request.likeType }
                // The current reaction is looked up by the numeric code of likeTypeInSubComment,
                // as a string. That state must still hold the old reaction at this point, and it
                // is overwritten only further down.
                val thisItem =
                    updatedLikeTypeList.find { it.likeType == (likeTypeInSubComment.value.code.toString()) }

                if (otherItem == null) {
                    updatedLikeTypeList.add(
                        LikeTypeList(
                            request.likeType, 1
                        )
                    )
                } else {
                    updatedLikeTypeList.remove(otherItem)
                    updatedLikeTypeList.add(
                        otherItem.copy(
                            likeCount = otherItem.likeCount + 1
                        )
                    )
                }

                updatedLikeTypeList.remove(thisItem)
                // Example: moving from a type with count 1 to a type with count 2 leaves the new
                // type at 3 and removes the old entry.
                val remaining = thisItem?.likeCount?.minus(1) ?: 0

                if (remaining > 0 && thisItem != null) {
                    val newItem = thisItem.copy(
                        likeCount = remaining
                    )
                    updatedLikeTypeList.add(newItem)
                }
            }

            // likeType is parsed with toInt here and again for myLike, so it is expected to be a
            // numeric string.
            likeTypeInSubComment.value = reactionTypeOf(request.likeType.toInt())

            oldComment.copy(
                commentData = commentData.copy(
                    liked = true,
                    likesCount = likeCount,
                    myLike = ArrayList(listOf(request.likeType.toInt())),
                    likeTypeList = updatedLikeTypeList as ArrayList<LikeTypeList>
                )
            )
        }

        // Update the main state
        commentsState.value = updatedList

        // Pass the updated list to the view model
        feedCommentViewModel.setComments(updatedList)
    }
}
