/*
 * Builds the replies screen in Compose. SubCommentRoute stacks the thread list over a reply input
 * and, while sheetTarget is set, lays CommentSheet over both. Its remembered state is shared
 * through callbacks: the list writes sheetTarget, CommentSheet's edit action fills editing and the
 * input text, and the input's send handler reads editing to choose between updating that comment
 * and posting a new reply. SubCommentsSection counts an in-flight reply as one more,
 * WelcomeUserText shows that pending reply, and SubCommentListRenderer draws one reply and turns a
 * like tap into a request whose callback rewrites that reply in the view model's list.
 */
package com.caldanix.android.lcs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.comment2.CommentUpdateTarget
import app.comments.ui.CommentBottomSheetHost
import androidx.compose.ui.text.TextRange
import com.caldanix.android.lcs.domain.model.request.ReportCommentRequest
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.LikeCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.UserData
import theme.appFontFamily
import com.caldanix.android.app.AppController
import unnamed.CommentInput

/**
 * The replies screen: the thread of [comment] above the reply input. A reply is sent to the
 * comment the screen was opened for; a comment or reply's options go to [sheetTarget].
 */
@Composable
fun SubCommentRoute(
    viewModel: FeedCommentViewModel,
    activity: SubCommentScreenActivity,
    comment: Comment,
    feedData: FeedDataForMoE,
    isReplyClick: Boolean,
    userData: UserData
) {
    // Shared with the list, CommentSheet and ObserveCommentEvent; its coroutines are cancelled
    // when this composable leaves composition.
    val scope = rememberCoroutineScope()
    // Holds the shown comment so a finished edit can replace it in place; new replies are still
    // posted under the parameter's commentId, which an edit does not change.
    val commentState = remember { mutableStateOf(comment) }
    // Set when a reply is sent and handed to the list, the input and ObserveCommentRequest; while
    // it is true the send handler ignores new replies and SubCommentsSection counts one extra.
    val isSending = remember { mutableStateOf(false) }
    // One requester shared by the list, the input and the edit callback, which focuses the input
    // on it.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    // The same list state goes to both the thread list and the input.
    val listState = rememberLazyListState()
    val isLoaded = remember { mutableStateOf(false) }
    // commentText and textFieldValue both hold the input's text; every reset and the edit prefill
    // set both, so they stay in step.
    val commentText = remember { mutableStateOf("") }
    val textFieldValue = remember { mutableStateOf(TextFieldValue("")) }
    // Null means no sheet: CommentSheet draws nothing until the list sets a target, and clears it
    // again on close.
    val sheetTarget = remember { mutableStateOf<CommentUpdateTarget?>(null) }
    // The comment being edited (its id and request) while the input holds its new text.
    val editing = remember { mutableStateOf<Pair<String, UpdateCommentRequest>?>(null) }
    // The outer Box lets CommentSheet, a BoxScope extension, cover the column and align its sheet
    // to the bottom.
    Box(Modifier.fillMaxSize()) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        // weight(1f) gives the list all the height the input does not take, keeping the input at
        // the bottom.
        Box(Modifier.weight(1f)) {
            SubCommentScreenActivity.SubCommentScreen(
                activity, viewModel, commentState, userData, isSending, focusRequester, listState,
                { sheetTarget.value = it }, scope, isLoaded, feedData, {}
            )
        }
        // The image controls get fresh states that start off and empty. The trailing lambda
        // receives the text when the user sends.
        CommentInput(
            requestFocus = isReplyClick,
            data = userData,
            isEnabled = false,
            showImageUploadProgress = remember { mutableStateOf(false) },
            modifier = Modifier,
            comment = isSending,
            showCameraAndGallery = remember { mutableStateOf(false) },
            focusRequester = focusRequester,
            commentText = commentText,
            state = listState,
            imageUri = remember { mutableStateOf(emptyList<ImageTypeData>()) },
            isReply = true,
            textFieldValueState = textFieldValue,
            scaffoldState = rememberScaffoldState()
        ) { text ->
            val edit = editing.value
            // A pending edit takes precedence: while editing is set, sending updates that comment
            // instead of posting a reply, whatever isSending holds.
            if (edit != null) {
                // Cleared first so the next send posts a new reply again.
                editing.value = null
                // The update keeps the original request's postId and attachments and replaces only
                // the content.
                viewModel.updateComment(edit.first, UpdateCommentRequest(edit.second.postId, text, edit.second.attachments))
                // The server gets the text as typed while the local copy gets it trimmed and
                // marked edited; for example " ok " is sent as " ok " and shown as "ok".
                commentState.value = commentState.value.copy(content = text.trim(), edited = true)
                commentText.value = ""
                textFieldValue.value = TextFieldValue("")
            } else if (text.isNotBlank() && !isSending.value) {
                // Set before posting, so a second tap before isSending is cleared fails the guard
                // above and sends nothing.
                isSending.value = true
                // Always posted under the comment the screen opened for, never under a reply's id.
                viewModel.postSubComment(comment.commentId, text, null)
                // The logged count is viewModel.subCommentsCount as read at send time.
                SubCommentScreenActivity.logCommentPosted(
                    activity, feedData, text, true, activity.commentedByUser, viewModel.subCommentsCount
                )
                // Both text holders are cleared together, as in the edit branch.
                commentText.value = ""
                textFieldValue.value = TextFieldValue("")
            }
        }
    }
    // Placed after the Column in the Box so it draws over it. The edit callback stores the target,
    // prefills the input with the cursor at the end of the text and focuses it; deleting the main
    // comment finishes the activity from deleteComment's callback.
    CommentSheet(sheetTarget, viewModel, activity, scope, onEdit = { id, request ->
        editing.value = id to request
        commentText.value = request.content
        textFieldValue.value = TextFieldValue(request.content, TextRange(request.content.length))
        focusRequester.value.requestFocus()
    }, onCommentDeleted = { activity.finish() })
    }
    // Both observers are composed beside the Box; ObserveCommentRequest receives isSending.
    SubCommentScreenActivity.ObserveCommentRequest(activity, viewModel, isSending)
    SubCommentScreenActivity.ObserveCommentEvent(activity, LocalContext.current, scope, viewModel)
}

/**
 * The options sheet of a comment or reply over the screen while [sheetTarget] is set: the
 * report, edit, delete, pinned and share sheets of CommentBottomSheetHost; a tap outside closes it.
 */
@Composable
fun BoxScope.CommentSheet(
    sheetTarget: MutableState<CommentUpdateTarget?>,
    viewModel: FeedCommentViewModel,
    activity: Activity,
    scope: CoroutineScope,
    onEdit: (String, UpdateCommentRequest) -> Unit,
    onCommentDeleted: () -> Unit
) {
    // With no target nothing is drawn, so the scrim and the sheet exist only while sheetTarget is
    // set.
    val target = sheetTarget.value ?: return
    // A full-size translucent scrim; tapping it closes the sheet by clearing the target.
    Box(Modifier.fillMaxSize().background(Color(0x66000000)).clickable { sheetTarget.value = null })
    // The sheet comes after the scrim, so it draws above it and takes taps on its own area.
    Box(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.White)) {
        // Reply deletes run only when the target carries a subCommentId. A reply report rebuilds
        // the request with the reply's id and keeps its reason. A null commentId is passed as an
        // empty string, and the host can replace or clear sheetTarget through the status callback.
        CommentBottomSheetHost.Show(
            bottomSheetType = target,
            coroutineScope = scope,
            closeSheet = { sheetTarget.value = null },
            shareCallback = { activity.startActivity(it) },
            editCallback = onEdit,
            deleteCallback = { id -> viewModel.deleteComment(id) { onCommentDeleted() } },
            deleteSubCommentCallBack = { id, subCommentId -> if (subCommentId != null) viewModel.deleteSubComment(subCommentId, id) },
            reportCallback = { request, _ -> viewModel.reportComment(request, false) },
            reportSubCommentCallback = { request, _, subCommentId ->
                viewModel.reportComment(ReportCommentRequest(subCommentId, request.reasonId), true)
            },
            model = viewModel,
            commentId = target.commentId.orEmpty(),
            request = target.request,
            subCommentId = target.subCommentId,
            bottomsheetStatusChangeCallback = { sheetTarget.value = it },
            pinnedCommentBottomSheetSC = {},
            pinnedCommentResponse = viewModel.pinnedCommentResponse,
            pinnedImageStatus = target.subCommentId
        )
    }
}

/** The app's preferences, as the comment screens read the signed-in user from them. */
val FeedCommentViewModel.prefManager get() = AppController.getInstance().preferences

/** The count of replies under the replies screen's header. */
@Composable
fun SubCommentScreenActivity.SubCommentsSection(viewModel: FeedCommentViewModel, isSending: MutableState<Boolean>) {
    // An in-flight reply counts as one more: with pageCount 4 while sending this shows "5
    // replies", and with pageCount 0 it shows "1 reply".
    val count = viewModel.pageCount + if (isSending.value) 1 else 0
    // Nothing is shown at zero, so an empty thread with no reply in flight has no count line.
    if (count > 0) {
        Text(
            text = if (count == 1) "1 reply" else "$count replies",
            modifier = Modifier.padding(bottom = 8.dp).semantics { contentDescription = "repliesCount" },
            color = Color(0x99373737),
            fontSize = 12.sp,
            fontFamily = appFontFamily
        )
    }
}

/** The signed-in user's reply while it is being posted. */
@Composable
fun WelcomeUserText(userName: String, modifier: Modifier) {
    Row(modifier = modifier.fillMaxWidth().semantics { contentDescription = "postingReply" },
        verticalAlignment = Alignment.CenterVertically) {
        // The weighted column takes the row's free width and keeps the spinner at the end.
        Column(Modifier.weight(1f)) {
            Text(text = userName, fontSize = 14.sp, fontFamily = appFontFamily)
            Text(text = "Posting...", fontSize = 12.sp, color = Color(0x99373737), fontFamily = appFontFamily)
        }
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
    }
}

/**
 * One reply of the thread: its author, text and like (taken back on a second tap). Its options
 * (edit and delete for the user's own reply, report for another's) go to [onAction].
 */
@Composable
fun LazyItemScope.SubCommentListRenderer(
    subComment: SubCommentList,
    viewModel: FeedCommentViewModel,
    onAction: (CommentUpdateTarget) -> Unit,
    isScrollEnabled: MutableState<Boolean>,
    onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
    isLoadingMore: MutableState<Boolean>,
    subCommentList: MutableState<List<SubCommentList>>,
    isHighlighted: MutableState<Boolean>,
    highlightColor: State<Color>
) {
    // The author is looked up by id in the view model's loaded user data; with no match or no data
    // it is null and the name line is empty.
    val author = viewModel.subCommentListResponse?.userData?.data?.firstOrNull { it.id == subComment.createdBy }
    val meta = subComment.subCommentMetaData
    // Only a reply whose createdBy is "self" takes the highlight color, and only while
    // isHighlighted is true.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(if (isHighlighted.value && subComment.createdBy == "self") highlightColor.value else Color.Transparent)
            .padding(start = 72.dp, top = 6.dp, end = 16.dp, bottom = 6.dp)
            .semantics { contentDescription = "reply_${subComment.subCommentId}" }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Joins the first and last name with a space and skips null parts and an empty last
            // name, so a first name alone shows without a trailing space.
            Text(
                text = listOfNotNull(author?.firstName, author?.lastName?.takeIf { it.isNotEmpty() }).joinToString(" "),
                modifier = Modifier.weight(1f), fontSize = 14.sp, fontFamily = appFontFamily
            )
            // Both targets carry the parent comment id and this reply's id; the type chosen from
            // subCommentCreatedByUser decides which options the sheet offers.
            Text(text = "...", fontSize = 14.sp, fontFamily = appFontFamily,
                modifier = Modifier.semantics { contentDescription = "replyOptions" }.clickable {
                    onAction(
                        if (meta.subCommentCreatedByUser) CommentUpdateTarget.SubCommentIdTarget(subComment.commentId, subComment.subCommentId)
                        else CommentUpdateTarget.SubCommentPairTarget(subComment.commentId, subComment.subCommentId)
                    )
                })
        }
        // A reply with null content shows an empty line.
        Text(text = subComment.content.orEmpty(), fontSize = 14.sp, fontFamily = appFontFamily)
        Text(
            text = if (meta.likedByUser) "Liked (${meta.totalLikes})" else "Like (${meta.totalLikes})",
            fontSize = 12.sp,
            fontFamily = appFontFamily,
            modifier = Modifier.padding(top = 4.dp).clickable {
                // The new state is the inverse of the flag read when this row was composed.
                val like = !meta.likedByUser
                viewModel.likeComment(LikeCommentRequest(subComment.subCommentId, like, "1")) {
                    // The callback rebuilds the list from subCommentList as it stands then,
                    // changes only the reply with this id and stores the result through
                    // setSubComments. The count moves by one and never drops below zero: unliking
                    // at 0 stays 0, liking at 3 gives 4.
                    viewModel.setSubComments(subCommentList.value.map {
                        if (it.subCommentId != subComment.subCommentId) it
                        else it.copy(subCommentMetaData = it.subCommentMetaData.copy(likedByUser = like,
                            totalLikes = maxOf(0, it.subCommentMetaData.totalLikes + if (like) 1 else -1)))
                    })
                }
            }
        )
    }
}
