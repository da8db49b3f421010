/*
 * Renders one comment as a lazy list item by handing CommentItem the state it prepares here. The
 * first reaction shown comes from the first entry of the comment's likeType list. selectedEmoji
 * and the reply list are remembered so they survive recomposition. Like requests go through
 * LikeCommentRequestHandler, which shares commentState and selectedEmoji, so one like updates both
 * the comment data and the reaction on screen.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.UserData
import app.comment2.CommentUpdateTarget
import unnamed.CommentItem
import app.utils.AppUtils

/**
 * List item showing a single comment with its like state and replies.
 */
class CommentItemContent(
    private val commentState: MutableState<Comment>,
    private val viewModel: FeedCommentViewModel,
    private val userData: UserData?,
    private val onEvent: (CommentUpdateTarget) -> Unit,
    private val isShowingState: MutableState<Boolean>,
    private val onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
    private val repliesState: MutableState<FocusRequester>,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        val currentComment = commentState
        // An empty likeType list means no reaction, and a null first entry is passed to
        // AppUtils.getLikeState as code 0.
        val initialEmoji = if (currentComment.value.commentData.likeType.isNotEmpty()) {
            val likeType = currentComment.value.commentData.likeType[0]
            AppUtils.getLikeState(likeType ?: 0)
        } else {
            CommentScreenActivity.ReactionType.DEFAULT
        }
        // Remembered without keys, so it is seeded only once: later changes to commentState do not
        // reset it, and only the like updater writes to it.
        val selectedEmoji = remember {
            mutableStateOf(initialEmoji)
        }

        val repliesList = remember {
            mutableStateOf(currentComment.value.subCommentMap.replyList)
        }

        val onAttachmentsSelected = remember(onAttachmentsChanged) {
{ attachments: List<CommentAttachmentBody> -> onAttachmentsChanged(attachments) }
        }
        // Calling this moves focus to whichever FocusRequester repliesState holds at the time of
        // the call, not the one it held when this was remembered.
        val onAttachmentsLoaded = remember(repliesState) {
{ repliesState.value.requestFocus() }
        }

        CommentItem(
            shouldGoCommentScreen = false,
            repliesList = repliesList,
            viewModel = viewModel,
            selectedEmoji = selectedEmoji,
            c = currentComment.value,
            currentUser = userData,
            onEvent = onEvent,
            commentBg = Color.Unspecified,
            hasMoreReplies = viewModel.hasMore,
            onAttachmentsSelected = onAttachmentsSelected,
            onAttachmentsContainerVisibilityChange = isShowingState,
            onAttachmentsLoaded = onAttachmentsLoaded,
            onLikeRequest = LikeCommentRequestHandler(currentComment, selectedEmoji, viewModel)
        )
    }
}
