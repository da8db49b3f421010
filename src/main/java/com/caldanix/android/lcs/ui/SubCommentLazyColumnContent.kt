/*
 * Builds the reply screen's lazy list as a function applied to a LazyListScope, in a fixed order:
 * a header, the parent comment, a welcome row, then the replies, and finally a loading indicator.
 * The shared Compose states come from the activity's SubCommentContent and are handed to each row
 * renderer, so the rows and the screen read and write the same loading, scroll, highlight, input
 * and list states. While the list is being built, it also sets loadingState: false when the
 * response has replies and true when it has none.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.UserData
import androidx.compose.ui.focus.FocusRequester
import app.comment2.CommentUpdateTarget

class SubCommentLazyColumnContent(
    private val subCommentListResponse: SubCommentListResponse,
    private val loadingState: MutableState<Boolean>,
    private val subCommentList: MutableState<List<SubCommentList>>,
    private val activity: SubCommentScreenActivity,
    private val userData: UserData,
    private val commentState: MutableState<Comment>,
    private val viewModel: FeedCommentViewModel,
    private val isSending: MutableState<Boolean>,
    private val onAction: (CommentUpdateTarget) -> Unit,
    private val isScrollEnabled: MutableState<Boolean>,
    private val onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
    private val inputState: MutableState<FocusRequester>,
    private val isLoadingMore: MutableState<Boolean>,
    private val isHighlighted: MutableState<Boolean>,
    private val highlightColor: State<Color>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        val modifier = Modifier
        // Builds a SubCommentHeaderItem and applies it straight away with the item scope as its
        // receiver, so the header is always the first row.
        listScope.item {
            SubCommentHeaderItem(modifier , activity , userData , commentState , viewModel , isSending)(this)
        }
        listScope.item {
            // The parent comment is the second row, and it shares the input focus requester and
            // the attachment callback with the reply rows.
            with(CommentItemContent(commentState, viewModel, userData, onAction, isScrollEnabled, onAttachmentsChanged, inputState)) { invoke() }
        }
        listScope.item {
            // WelcomeUserItem reads loadingState, which is written further down in this same pass,
            // so it sees the value from this pass only if it reads it lazily.
            WelcomeUserItem(isSending, loadingState, viewModel)(this)
        }
        // Checks the response's list rather than subCommentList.value. SubCommentContent copies
        // the first into the second just before building, so both start out equal on each pass.
        val hasSubComments = subCommentListResponse.subCommentList.isNotEmpty()
        if (hasSubComments) {
            listScope.item { with(SubCommentSpacerItem(modifier)) { Item() } }
            // When replies exist, loadingState becomes false. For example, a response with 3
            // replies gives false, and an empty one gives true through the else branch.
            loadingState.value = false
            val list = subCommentList.value
            // subCommentId is the item key, so it must be unique within the list. LazyColumn
            // rejects duplicate keys, and stable keys keep item state when replies are inserted or
            // removed.
            listScope.items(list, key = { it.subCommentId }) { subComment ->
               SubCommentListRenderer(
                   subComment = subComment,
                   viewModel = viewModel,
                   onAction = onAction,
                   isScrollEnabled = isScrollEnabled,
                   onAttachmentsChanged = onAttachmentsChanged,
                   isLoadingMore = isLoadingMore,
                   subCommentList = subCommentList,
                   isHighlighted = isHighlighted,
                   highlightColor = highlightColor
               )
            }
        } else {
            loadingState.value = true
        }
        // Added after both branches, so the indicator is always the last row, driven by
        // isLoadingMore, whether or not there are replies.
        listScope.item { with(LoadingIndicatorItem(isLoadingMore)) { Content() } }
    }
}
