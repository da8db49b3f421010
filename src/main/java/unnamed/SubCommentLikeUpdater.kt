/*
 * Applies a like, a change of like type or an unlike to one sub-comment without waiting for a
 * server reply. It rebuilds the per-type counts and the total, writes the result into the
 * sub-comment state and the screen reaction state, and then patches the matching reply inside the
 * view model's comment list so the list state emits again. The add and remove branches share the
 * same list-patching steps.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.LikeTypeList
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import app.core.Resource
import util.ReactionUtils

/**
 * The sub-comment state and the reaction state are both read and written here. The view model's
 * comment list is updated to match them.
 */
class SubCommentLikeUpdater(val subCommentState: MutableState<SubCommentList>, val commentScreenState: MutableState<CommentScreenActivity.ReactionType>, val viewModel: FeedCommentViewModel) : Function1<LikeCommentRequest, Unit> {
    override fun invoke(request: LikeCommentRequest) {

                val likeType = request

                // Get current state and create updated copy
                val subComment = subCommentState
                val subCommentMetaData = subComment.value.subCommentMetaData
                val updatedLikeTypeList = subCommentMetaData.alllikeTypeList.toMutableList()
                // Worked example of adding a first like: totals 4, counts [("1",2)], active
                // request "1" gives 5 and [("1",3)].
                var totalLikes = subCommentMetaData.totalLikes

                // An active request either adds a like or switches its type. An inactive request
                // removes one.
                if (likeType.active) {
                    // Adding/changing like
                    if (!subCommentMetaData.likedByUser) {
                        // No previous like - adding first like
                        totalLikes += 1
                        val existingItem = updatedLikeTypeList.find { it.likeType == likeType.likeType }
                        if (existingItem == null) {
                            updatedLikeTypeList.add(LikeTypeList(likeType.likeType, 1))
                        } else {
                            // The entry is removed and its copy is appended, so an updated type
                            // moves to the end of the list.
                            updatedLikeTypeList.remove(existingItem)
                            updatedLikeTypeList.add(existingItem.copy(likeCount = existingItem.likeCount + 1))
                        }
                    } else {
                        // Changing from previous like
                        val existingItem = updatedLikeTypeList.find { it.likeType == likeType.likeType }
                        // The previous type is read from the reaction state before the assignment
                        // further down overwrites it, so this lookup must stay ahead of that line.
                        val oldItem = updatedLikeTypeList.find { it.likeType == commentScreenState.value.code.toString() }
                        
                        if (existingItem == null) {
                            updatedLikeTypeList.add(LikeTypeList(likeType.likeType, 1))
                        } else {
                            updatedLikeTypeList.remove(existingItem)
                            updatedLikeTypeList.add(existingItem.copy(likeCount = existingItem.likeCount + 1))
                        }
                        
                        updatedLikeTypeList.remove(oldItem)
                        // Worked example: counts [("1",3),("2",1)], previous code 2, new "1" gives
                        // ("1",4), and ("2",1) drops to 0 and is not re-added.
                        val newCount = if (oldItem != null) oldItem.likeCount - 1 else 0
                        if (newCount > 0 && oldItem != null) {
                            updatedLikeTypeList.add(oldItem.copy(likeCount = newCount))
                        }
                    }
                    
                    // toInt throws when likeType is not numeric, so the request's likeType must
                    // hold a number.
                    commentScreenState.value = ReactionUtils.toReactionType(likeType.likeType.toInt())
                    
                    // Create updated metadata
                    val updatedMetaData = subCommentMetaData.copy(
                        userLikeTypes = arrayListOf(likeType.likeType.toInt()),
                        totalLikes = totalLikes,
                        likedByUser = true,
                        alllikeTypeList = updatedLikeTypeList as ArrayList<LikeTypeList>
                    )
                    
                    // Update state
                    val updatedSubComment = subComment.value.copy(
                        subCommentMetaData = updatedMetaData
                    )
                    // The sub-comment state is replaced with a new copy, not mutated, so its
                    // readers see the change.
                    subCommentState.value = updatedSubComment
                    
                    // Update viewModel state
                    val commentListResponse = viewModel.commentListResponse
                    // toMutableList copies the list but not its items, so a comment changed in
                    // place below is the same object the view model holds.
                    val commentListData = commentListResponse?.commentList?.toMutableList()
                    var index = -1
                    if (commentListData != null) {
                        for (item in commentListData) {
                            if (item.commentId == updatedSubComment.commentId) {
                                // Any comment whose commentId matches the sub-comment's commentId
                                // is taken as the parent. If none matches, index stays -1 and
                                // getOrNull gives null.
                                index = commentListData.indexOf(item)
                            }
                        }
                    }
                    val comment = commentListData?.getOrNull(index)
                    
                    if (comment != null) {
                        // Only the matching reply slot of the matched comment is overwritten.
                        val replyIndex = comment.subCommentMap.replyList.indexOfFirst { it.copy(subCommentMetaData = updatedMetaData) == updatedSubComment }
                        if (replyIndex >= 0) comment.subCommentMap.replyList[replyIndex] = updatedSubComment
                        commentListData?.set(index, comment)
                    }

                    if (commentListData != null) {
                        // The copied list is written back only when the response and its list
                        // exist.
                        viewModel.commentListResponse?.commentList = commentListData.toList()
                    }
                    // The list state is reassigned even when nothing was patched, so observers are
                    // still notified.
                    viewModel.commentListState.value = Resource.withData(viewModel.commentListState.value, viewModel.commentListResponse)
                    
                } else {
                    // Removing a like
                    val code = likeType.likeType

                    val existingItem = updatedLikeTypeList.find { it.likeType == code }
                    // A missing entry yields -1 here, and because only counts above zero are
                    // re-added, nothing is appended in that case.
                    val newCount = (existingItem?.likeCount ?: 0) - 1
                    
                    updatedLikeTypeList.remove(existingItem)
                    // Worked example: counts [("3",1)], code "3" gives newCount 0, so the entry is
                    // dropped and totals go from 5 to 4.
                    if (newCount > 0) {
                        existingItem?.let { updatedLikeTypeList.add(it.copy(likeCount = newCount)) }
                    }
                    
                    // Code 0 resets the screen reaction, matching userLikeTypes [0] in the new
                    // metadata.
                    commentScreenState.value = ReactionUtils.toReactionType(0)
                    // The total is clamped at zero so a repeated unlike never makes it negative.
                    val finalTotalLikes = if (totalLikes > 0) totalLikes - 1 else 0
                    
                    // Create updated metadata
                    val updatedMetaData = subCommentMetaData.copy(
                        userLikeTypes = arrayListOf(0),
                        totalLikes = finalTotalLikes,
                        likedByUser = false,
                        alllikeTypeList = updatedLikeTypeList as ArrayList<LikeTypeList>
                    )
                    
                    // Update state
                    val updatedSubComment = subComment.value.copy(
                        subCommentMetaData = updatedMetaData
                    )
                    subCommentState.value = updatedSubComment
                    
                    // Update viewModel state
                    val commentListResponse = viewModel.commentListResponse
                    val commentListData = commentListResponse?.commentList?.toMutableList()
                    var index = -1
                    if (commentListData != null) {
                        for (item in commentListData) {
                            if (item.commentId == updatedSubComment.commentId) {
                                index = commentListData.indexOf(item)
                            }
                        }
                    }
                    val comment = commentListData?.getOrNull(index)
                    
                    if (comment != null) {
                        // Same matching as the add branch: the reply is found by all fields except
                        // the metadata and replaced in place.
                        val replyIndex = comment.subCommentMap.replyList.indexOfFirst { it.copy(subCommentMetaData = updatedMetaData) == updatedSubComment }
                        if (replyIndex >= 0) comment.subCommentMap.replyList[replyIndex] = updatedSubComment
                        commentListData?.set(index, comment)
                    }

                    if (commentListData != null) {
                        // This path mirrors the add branch. The list state is reassigned
                        // afterwards even when the response is null.
                        viewModel.commentListResponse?.commentList = commentListData.toList()
                    }
                    viewModel.commentListState.value = Resource.withData(viewModel.commentListState.value, viewModel.commentListResponse)
                }

    }
}
