/*
 * Sends a reaction request through the view model and, in its callback, applies the change locally
 * to the matching comment. The callback copies the list, finds the comment by discussionId, and
 * rebuilds its per-type counts, total likes and liked fields. It covers three cases: withdrawing a
 * reaction, adding a first one, or switching away from the type held in actionState. actionState
 * is read before it is overwritten, so it must hold the previous choice.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.runtime.MutableState
import app.utils.AppUtils
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.LikeTypeList

private class LikeRequestHandler2(
    private val viewModel: FeedCommentViewModel,
    private val commentsState: MutableState<List<Comment>>,
    private val actionState: MutableState<CommentScreenActivity.ReactionType>
) : (LikeCommentRequest) -> Unit {
    override fun invoke(originalRequest: LikeCommentRequest) {
        viewModel.likeCommentRequest(originalRequest) { request ->
                val mutable = commentsState.value.toMutableList()
                val idx = mutable.indexOfFirst { it.commentId == request.discussionId }
                // The comment must be in the list, because indexOfFirst gives -1 when it is absent
                // and this lookup then throws.
                val item = mutable[idx]
                val data = item.commentData
                val types = data.likeTypeList.toMutableList()
                var count = data.likesCount
                // An inactive request means the reaction is being withdrawn.
                val updated = if (!request.active) {
                    val existing = types.firstOrNull { it.likeType == request.likeType }
                    // Entries are replaced rather than mutated; for example, a type with count 3
                    // becomes 2, and a type with count 1 is dropped.
                    val newCount = (existing?.likeCount ?: 0) - 1
                    if (existing != null) types.remove(existing)
                    if (newCount > 0 && existing != null) types.add(existing.copy(likeCount = newCount))
                    actionState.value = AppUtils.reactionTypeOf(0)
                    // The total is clamped at zero, and likedTypes resets to a single 0.
                    item.copy(
                        commentData = data.copy(
                            liked = false,
                            likesCount = if (count > 0) count - 1 else 0,
                            likeTypeList = types as ArrayList<LikeTypeList>,
                            likedTypes = arrayListOf(0)
                        )
                    )
                } else {
                    // Only a comment that is not already liked raises the total; switching
                    // reactions leaves the total unchanged.
                    if (!data.liked) {
                        count++
                        val existing = types.firstOrNull { it.likeType == request.likeType }
                        if (existing == null) {
                            types.add(LikeTypeList(request.likeType, 1))
                        } else {
                            types.remove(existing)
                            types.add(existing.copy(likeCount = existing.likeCount + 1))
                        }
                    } else {
                        // Switching reactions: count the new one up and the previously selected one down
                        val existing = types.firstOrNull { it.likeType == request.likeType }
                        // actionState still holds the previous reaction here, because it is
                        // overwritten only after this branch.
                        val toRemove = types.firstOrNull { it.likeType == actionState.value.code.toString() }
                        if (existing == null) {
                            types.add(LikeTypeList(request.likeType, 1))
                        } else {
                            types.remove(existing)
                            types.add(existing.copy(likeCount = existing.likeCount + 1))
                        }
                        if (toRemove != null) types.remove(toRemove)
                        val prevCount = (toRemove?.likeCount ?: 0) - 1
                        if (prevCount > 0 && toRemove != null) types.add(toRemove.copy(likeCount = prevCount))
                    }
                    actionState.value = AppUtils.reactionTypeOf(request.likeType.toInt())
                    item.copy(
                        commentData = data.copy(
                            liked = true,
                            likesCount = count,
                            likeTypeList = types as ArrayList<LikeTypeList>,
                            likedTypes = arrayListOf(request.likeType.toInt())
                        )
                    )
                }
                mutable[idx] = updated
                // A new list instance is published so Compose sees a changed state value, and then
                // the view model is synced with the same list.
                commentsState.value = mutable
                viewModel.setComments(mutable)
            }
    }
}
