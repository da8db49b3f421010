/*
 * Renders one row of a lazy comment list as a class implementing the composable item lambda,
 * looking up the comment by its index. When the row sits near the end of the loaded comments, it
 * launches LoadCommentsAction in the view model's scope to fetch the next page and logs a scroll
 * event. It then works out the row's starting reaction type and keeps per-row remembered state for
 * that reaction and for reply attachments. Last, it renders CommentItem with one of two sets of
 * handlers, depending on whether the row is the user's own fresh top comment while more data
 * remains.
 */
package app.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import app.analytics.trackEvent
import app.utils.AppUtils
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.lcs.domain.model.response.Reaction
import com.caldanix.android.lcs.ui.AttachmentListForwarder
import com.caldanix.android.lcs.ui.AttachmentListForwarder2
import com.caldanix.android.lcs.ui.CommentScreenActivity
import com.caldanix.android.lcs.ui.FeedCommentViewModel
import com.caldanix.android.lcs.ui.FlagResetCoroutine
import com.caldanix.android.lcs.ui.LikeRequestHandler
import com.caldanix.android.lcs.ui.LikeRequestHandler2
import com.caldanix.android.lcs.ui.OpenSubCommentAction
import com.caldanix.android.lcs.ui.OpenSubCommentHandler
import com.caldanix.android.models.moEngage.MoEngageEvent
import kotlinx.coroutines.launch

/**
 * The index passed to invoke reads from comments, while pagination counts commentsState.value, so
 * both lists must line up for the trigger to fire at the right row.
 */
class CommentItemLambda(
    private val comments: List<Comment>,
    private val commentsState: MutableState<MutableList<Comment>>,
    private val commentListResponse: CommentListResponse,
    private val showLoadingComment: MutableState<Boolean>,
    private val viewModel: FeedCommentViewModel,
    private val feedData: FeedDataForMoE,
    private val onCommentAction: (Comment) -> Unit,
    private val repliesState: MutableState<MutableMap<Int, ArrayList<Comment>>>,
    private val onItemToggle: (List<CommentAttachmentBody>) -> Unit,
    private val reactionState: MutableState<Reaction?>,
    private val colorState: State<i2.e0_2>,
    private val activity: CommentScreenActivity
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // Throws if index is outside comments, so the lazy list's item count must not exceed
        // comments.size.
        val comment = comments[index]
        // Request the next page once the second-to-last loaded comment is shown
        if (index == commentsState.value.size - 2) {
            // Keyed on the loaded size, so each page is requested once rather than per recomposition.
            LaunchedEffect(commentsState.value.size) {
                // Fetches only while fewer comments are loaded than the server's total. A missing
                // postMetaData or commentCount counts as 0, so no fetch happens. Example: 18
                // loaded of 40, row 16 shows, 18 < 40, so a page is requested.
                if (commentsState.value.size < (commentListResponse.postMetaData?.commentCount ?: 0)) {
                    // Set before launching so the loading indicator shows at once;
                    // LoadCommentsAction is given the same state.
                    showLoadingComment.value = true
                    // Launched in viewModelScope, not the effect's own scope, so the load keeps
                    // running if this row leaves composition.
                    viewModel.viewModelScope.launch {
                        LoadCommentsAction(
                            viewModel = viewModel,
                            referenceId = feedData.referenceId,
                            showLoadingComment = showLoadingComment,
                            commentsState = commentsState
                        ).invoke()
                    }
                    // Logged when the page request starts, not when it finishes.
                    MoEngageEvent.FeedCommentsScrolled.trackEvent()
                }
            }
        }
        // An empty likeType list gives DEFAULT; otherwise only the first entry counts, and a null
        // entry is read as 0.
        val likeType = if (comment.commentData.likeType.isNotEmpty()) {
            AppUtils.getReactionType(comment.commentData.likeType[0] ?: 0)
        } else {
            CommentScreenActivity.ReactionType.DEFAULT
        }

        // Unkeyed remember keeps the first computed type for this row's lifetime; later likeType
        // changes on the comment do not reset it, and the like handlers receive this state.
        val subLikeType = remember {
            mutableStateOf(
                likeType
            )
        }

        // Starts empty for each row and is shared with CommentItem, which receives the same state
        // holder.
        val attachmentsSub = remember {
            mutableStateOf(
                arrayListOf<CommentAttachmentBody>()
            )
        }
        // The special branch needs all four: the first row, a comment created by "self", not
        // edited, and viewModel.hasMore true.
        if (index == 0 && comment.createdBy == "self" && !comment.edited && viewModel.hasMore) {
            // Keyed on the comment, so FlagResetCoroutine runs again whenever a different comment
            // lands in the top row.
            LaunchedEffect(key1 = comment,
                block = FlagResetCoroutine(
                    viewModel = viewModel,
                    reactionState = reactionState
                )
            )
            // remember(onItemToggle) keeps one forwarder until the callback changes, while the
            // reply and like handlers are rebuilt on every recomposition.
            CommentItem(
                isFirst = true,
                attachmentsSub=attachmentsSub,
                viewModel = viewModel,
                subLikeType = subLikeType,
                comment = comment,
                commentUser = viewModel.commentUsers[comment.commentId],
                onCommentAction = onCommentAction,
                colorInt = colorState.value.a,
                hasMoreReply = viewModel.hasMore,
                repliesState = repliesState,
                onItemToggle = remember(onItemToggle) { AttachmentListForwarder(onItemToggle) },
                onLoadMoreReply = OpenSubCommentHandler(
                    viewModel,
                    activity,
                    feedData
                ),
                onLikeRequest = LikeRequestHandler(
                    commentsState,
                    subLikeType,
                    viewModel
                )
            )
        } else {
            // Same inputs as the branch above, but with the alternate forwarder, reply and like
            // handler classes and a fixed color.
            CommentItem(
                isFirst = true,
                attachmentsSub=attachmentsSub,

                viewModel = viewModel,
                subLikeType = subLikeType,
                comment = comment,
                commentUser = viewModel.commentUsers[comment.commentId],
                onCommentAction = onCommentAction,
                colorInt = i2.e0_2.g,
                hasMoreReply = viewModel.hasMore,
                repliesState = repliesState,
                onItemToggle = remember(onItemToggle) { AttachmentListForwarder2(onItemToggle) },
                onLoadMoreReply = OpenSubCommentAction(
                    viewModel,
                    activity,
                    feedData
                ),
                onLikeRequest = LikeRequestHandler2(
                    commentsState,
                    subLikeType,
                    viewModel
                )
            )
        }
    }
}
