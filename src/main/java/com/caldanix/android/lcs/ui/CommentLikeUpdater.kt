/*
 * Recomputes a comment's like data after a like request and writes it back to the shared Compose
 * state. It works on a mutable copy of the per-type like counts, adjusts the total likesCount and
 * sets the selected reaction in likeTypeState. It then publishes a new Comment copy so observers
 * recompose. It handles three cases: an unlike, a first like, and a switch from the current
 * reaction type to another.
 */
package com.caldanix.android.lcs.ui

import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import androidx.compose.runtime.MutableState
import app.utils.AppUtils

/**
 * Applies a like, an unlike or a change of the like type to the locally shown comment.
 */
class CommentLikeUpdater(
    private val commentState: MutableState<Comment>,
    private val likeTypeState: MutableState<CommentScreenActivity.ReactionType>,
) : (LikeCommentRequest) -> Unit {

    override fun invoke(request: LikeCommentRequest) {
        val currentComment = commentState.value
        val commentData = currentComment.commentData
        val commentList = commentData.likeTypeList.toMutableList()
        var likesCount = commentData.likesCount

        // For an unlike, the matching type entry loses one and is dropped when it reaches zero,
        // and the total never goes below zero. Example: with [A:3, B:1], unliking B gives [A:3],
        // and unliking A gives [B:1, A:2], because updated entries are added back at the end.
        if (!request.active) {
            val typeItem = commentList.find { it.likeType == request.likeType }
            val newCount = (typeItem?.likeCount ?: 0) - 1
            commentList.remove(typeItem)
            if (newCount > 0 && typeItem != null) {
                commentList.add(typeItem.copy(likeCount = newCount))
            }
            likeTypeState.value = AppUtils.getLikeState(0)
            if (likesCount > 0) {
                likesCount--
            }
            val updatedData = commentData.copy(
                liked = false,
                likesCount = if (likesCount > 0) likesCount else 0,
                likeTypeList = commentList as ArrayList<LikeTypeList>,
                likeType = arrayListOf(0),
            )
            commentState.value = currentComment.copy(commentData = updatedData)
        } else {
            // A first like raises the total by one. A switch of type keeps the total and moves one
            // count from the old type to the new one.
            if (!commentData.liked) {
                likesCount++
                val typeItem = commentList.find { it.likeType == request.likeType }
                if (typeItem == null) {
                    commentList.add(LikeTypeList(request.likeType, 1))
                } else {
                    commentList.remove(typeItem)
                    commentList.add(typeItem.copy(likeCount = typeItem.likeCount + 1))
                }
            } else {
                val typeItem = commentList.find { it.likeType == request.likeType }
                // The old type is looked up from the reaction currently held in likeTypeState,
                // before that state is overwritten below. Example: a comment liked as 1 with [1:2]
                // that switches to 2 ends with [2:1, 1:1].
                val oldTypeItem = commentList.find {
                    it.likeType == likeTypeState.value.code.toString()
                }
                if (typeItem == null) {
                    commentList.add(LikeTypeList(request.likeType, 1))
                } else {
                    commentList.remove(typeItem)
                    commentList.add(
                        typeItem.copy(likeCount = typeItem.likeCount + 1)
                    )
                }
                commentList.remove(oldTypeItem)
                val newQuantity = (oldTypeItem?.likeCount ?: 0) - 1
                if (newQuantity > 0 && oldTypeItem != null) {
                    commentList.add(oldTypeItem.copy(likeCount = newQuantity))
                }
            }
            // toInt throws NumberFormatException if likeType is not a decimal integer.
            likeTypeState.value = AppUtils.getLikeState(request.likeType.toInt())
            val updatedData = commentData.copy(
                liked = true,
                likesCount = likesCount,
                likeTypeList = commentList as ArrayList<LikeTypeList>,
                likeType = arrayListOf(request.likeType.toInt()),
            )
            commentState.value = currentComment.copy(commentData = updatedData)
        }
    }
}
