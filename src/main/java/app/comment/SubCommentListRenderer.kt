/*
 * Renders one sub-comment row of a lazy list. If subCommentLastEvaluatedKey names this row, the
 * row turns on the loading indicator and launches RemoveCourseCallback with that key. It seeds a
 * remembered reaction from the user's first like type. It then draws SubCommentItem with either
 * the colorState colour and CommentFlashCoroutine, or the default colour.
 */
package app.comment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import app.utils.AppUtils
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import com.caldanix.android.lcs.ui.CommentFlashCoroutine
import com.caldanix.android.lcs.ui.SubCommentLikeRequestHandler
import com.caldanix.android.lcs.ui.AttachmentListCallback
import com.caldanix.android.lcs.ui.LikeCommentAction
import com.caldanix.android.lcs.ui.AttachmentListForwarder3
import com.google.gson.internal.h_2
import unnamed.SubCommentItem
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.LaunchedEffect
import app.bridge.e0_2
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1

class SubCommentListRenderer(
    private val subComments: List<SubCommentList>,
    private val viewModel: FeedCommentViewModel,
    private val onSubCommentClick: Function1<*, *>,
    private val selectedState: MutableState<Any?>,
    private val onReply: Function1<*, *>,
    parentFlags: Int,
    private val flags: Int,
    private val showLoadingComment: MutableState<Boolean>,
    private val commentsState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val colorState: State<e0_2>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if the index falls outside subComments, so the list's
        // item count must match this list.
        val sub = subComments[index]

        viewModel.subCommentLastEvaluatedKey?.let {
            // Only a row whose subCommentId equals the key's "subCommentId" entry starts the work
            // below.
            if (it["subCommentId"] == sub.subCommentId) {
                // Keyed on the map, the effect runs once per new key, not on every recomposition.
                // The work is launched in viewModelScope, so it keeps going if this row leaves
                // composition.
                LaunchedEffect(it) {
                    showLoadingComment.value = true
                    viewModel.viewModelScope.launch {
                        RemoveCourseCallback(
                            viewModel,
                            sub.commentId,
                            it,
                            showLoadingComment,
                            commentsState
                        ).invoke(this)
                    }
                }
            }
        }

        // The user's first like type sets the starting reaction, and a null first entry is passed
        // as 0. With no like types, the reaction is DEFAULT.
        val reactionType = if (sub.subCommentMetaData.likeTypeUser.isNotEmpty()) {
            AppUtils.getReactionType(sub.subCommentMetaData.likeTypeUser[0] ?: 0)
        } else {
            CommentScreenActivity.ReactionType.DEFAULT
        }
        // Built from reactionType only on the first composition, the state then keeps reaction
        // changes across recompositions.
        val reactionState = remember {
            h_2.k(reactionType)
        }

        val subCommentUserData = viewModel.subCommentUsers[sub.subCommentId]

        // Only the first row, when created by "self" with hasMore true, gets the colorState colour
        // and starts CommentFlashCoroutine once per sub value. Every other row uses e0_2.g.
        if (index == 0 && sub.createdBy == "self" && viewModel.hasMore) {
            LaunchedEffect(sub) {
                CommentFlashCoroutine(viewModel, expandedState).invoke(this)
            }
            val color = colorState.value.a
            // The reply handler is remembered against onReply, so a new wrapper is made only when
            // onReply changes.
            SubCommentItem(
                reactionState = reactionState,
                subComment = sub,
                userData = subCommentUserData,
                onItemClick = onSubCommentClick,
                color = color,
                isFlashing = viewModel.hasMore,
                selectedItemState = selectedState,
                onReplyClick = remember(onReply) { SubCommentLikeRequestHandler(onReply) },
                onReactionChange = AttachmentListCallback(commentsState, reactionState, viewModel)
            )
        } else {
            val defaultColor = e0_2.g
            val userData = viewModel.subCommentUsers[sub.subCommentId]
            SubCommentItem(
                reactionState = reactionState,
                subComment = sub,
                userData = userData,
                onItemClick = onSubCommentClick,
                color = defaultColor,
                isFlashing = viewModel.hasMore,
                selectedItemState = selectedState,
                onReplyClick = remember(onReply) { LikeCommentAction(onReply) },
                onReactionChange = AttachmentListForwarder3(commentsState, reactionState, viewModel)
            )
        }
    }
}
