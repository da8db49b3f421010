/*
 * Shows the comments screen for one feed post. onCreate parses the post's details from a JSON
 * intent extra, asks the view model for comments, reactions and the pinned comment, and composes a
 * title, the comment list and an input box. CommentsContent switches on the comment-list status,
 * and on success CommentList builds one scrolling column: a reactions row, a sticky pinned
 * comment, the comments and loading spinners. The input either posts a new comment or, after
 * CommentSheet's onEdit has stored an update request, sends that edit instead. commentCount,
 * reactionCount, attachmentUri and startTimeMillis are activity fields that the composables write
 * and trackCommentPosted reads for its analytics event.
 */
package com.caldanix.android.lcs.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Divider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.ui.focus.FocusRequester
import app.analytics.AnalyticsTracker
import com.google.gson.Gson
import com.caldanix.android.R
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.CommentListResponse
import com.caldanix.android.models.moEngage.MoEngageEvent
import comments.CommentAction
import app.comment2.CommentUpdateTarget
import androidx.compose.material.rememberScaffoldState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.caldanix.android.lcs.data.bottomsheet.ImageTypeData
import unnamed.CommentInput
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import reactions.ReactedUser
import app.core.Resource.Status
import theme.AppTheme
import theme.appFontFamily
import app.utils.AppUtils.onScreenResumed
import app.utils.AppUtils.showToast

@AndroidEntryPoint
class CommentScreenActivity : Hilt_CommentScreenActivity() {

    /**
     * Assigned only when the setContent body first composes, so any read before that, as in
     * onResume, throws because the property is not yet initialized.
     */
    lateinit var viewModel: FeedCommentViewModel

    /**
     * Copied from the parsed feed data in onCreate so that onResume can reload replies without the
     * intent.
     */
    var referenceId: String? = null
    /**
     * Overwritten by CommentList from the latest response's post metadata, and passed to
     * trackCommentPosted as the count before the new comment.
     */
    var commentCount: Int = 0
    /**
     * Set by ReactionsSection to the number of distinct reacting users, then reported as
     * reactionsCount in the analytics event.
     */
    var reactionCount: Int = 0
    var pendingComment: String = ""
    /**
     * trackCommentPosted reports hasAttachment as "yes" only when this is non-null.
     */
    var attachmentUri: Uri? = null

    var commentPosted = false
    var draftText: String = ""
    /**
     * Taken when the activity instance is constructed; trackCommentPosted measures time on screen
     * from here, not from when the comment was written.
     */
    val startTimeMillis = System.currentTimeMillis()

    /**
     * Non-null only between CommentSheet's onEdit and the next submit. While it is set, a submit
     * updates the comment in editedCommentId instead of posting a new one.
     */
    var updateRequest: UpdateCommentRequest? = null
    /** The comment whose options sheet is open (report, edit, delete, share), if any. */
    val sheetTarget = mutableStateOf<CommentUpdateTarget?>(null)
    var editedCommentId: String = ""

    var pendingResult: Any? = null

    /* ------------------ LIFECYCLE ------------------ */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "feed_details_data" extra must hold JSON that Gson can map to FeedDataForMoE, as
        // createIntent supplies it.
        val feedData: FeedDataForMoE = Gson().fromJson(
            intent.getStringExtra("feed_details_data"),
            FeedDataForMoE::class.java
        )

        referenceId = feedData.referenceId
        // These three loads sit in the composable body rather than in an effect, so they run again
        // whenever this scope recomposes, not only once.
        setContent {
            viewModel = hiltViewModel()
            viewModel.getComments(feedData.referenceId)
            viewModel.fetchReactions(feedData.referenceId)
            viewModel.fetchPinnedComment(feedData.referenceId)
            AppTheme {
                val context = LocalContext.current
                val scope = rememberCoroutineScope()
                // True from a post until PostCommentStatusObserver sees any status other than
                // LOADING. It blocks a second post and shows the spinner at the top of the list.
                val isSubmitting = remember { mutableStateOf(false) }
                // The requester is wrapped in state so that the empty-state click can swap in a
                // new instance while the input and the edit callback read the current one.
                val focusRequester = remember { mutableStateOf(FocusRequester()) }
                val listState = rememberLazyListState()
                val hasLoaded = remember { mutableStateOf(false) }
                // Both text holders are cleared after every submit and both are filled on edit.
                // The TextFieldValue also carries the cursor position.
                val commentText = remember { mutableStateOf("") }
                val textFieldValue = remember { mutableStateOf(TextFieldValue("")) }
                Box(modifier = Modifier.fillMaxSize()) {
                Column(modifier = Modifier.fillMaxSize()) {
                    TopBar()
                    // Weight 1 gives the list all the height left over, which keeps the input
                    // pinned below it.
                    Box(modifier = Modifier.weight(1f)) {
                    CommentsContent(
                        isSubmitting = isSubmitting,
                        focusRequester = focusRequester,
                        listState = listState,
                        onReply = { },
                        scope = scope,
                        hasLoaded = hasLoaded,
                        feedData = feedData,
                        onAttachmentsSelected = { }
                    )
                    }
                    // The comment input: a new comment on the post, or the new text of the comment
                    // being edited (updateRequest).
                    CommentInput(
                        showImageUploadProgress = remember { mutableStateOf(false) },
                        modifier = Modifier,
                        comment = isSubmitting,
                        showCameraAndGallery = remember { mutableStateOf(false) },
                        focusRequester = focusRequester,
                        commentText = commentText,
                        state = listState,
                        imageUri = remember { mutableStateOf(emptyList<ImageTypeData>()) },
                        isReply = false,
                        textFieldValueState = textFieldValue,
                        scaffoldState = rememberScaffoldState()
                    ) { text ->
                        val edit = updateRequest
                        // The edit path comes first. It keeps the postId and attachments of the
                        // stored request, replaces only the text, and clears updateRequest so the
                        // next submit posts a new comment.
                        if (edit != null) {
                            updateRequest = null
                            viewModel.updateComment(editedCommentId, UpdateCommentRequest(edit.postId, text, edit.attachments))
                        } else if (text.isNotBlank() && !isSubmitting.value) {
                            isSubmitting.value = true
                            viewModel.postComment(text, feedData.referenceId, null)
                            // commentCount still holds the value from the last response, so the
                            // event records the count before this comment.
                            trackCommentPosted(feedData, text, false, false, commentCount)
                        }
                        // The input is reset on both paths and also when a blank or duplicate
                        // submit was ignored.
                        commentText.value = ""
                        textFieldValue.value = TextFieldValue("")
                    }
                }
                // CommentSheet works on whichever comment sheetTarget holds. onEdit stores the id
                // and request, puts the old text in the input with the cursor at its end (for
                // content "Nice", TextRange(4)), then focuses the field.
                CommentSheet(sheetTarget, viewModel, this@CommentScreenActivity, scope, onEdit = { id, request ->
                    editedCommentId = id
                    updateRequest = request
                    commentText.value = request.content
                    textFieldValue.value = TextFieldValue(request.content, TextRange(request.content.length))
                    focusRequester.value.requestFocus()
                }, onCommentDeleted = { })
                }
                // Both observers sit at the root of the content, so they stay active for as long
                // as the screen is composed.
                PostCommentStatusObserver(viewModel, isSubmitting)
                CommentEventsEffect(context, scope, viewModel)
            }
        }
    }

    /**
     * On each resume, replies are reloaded for viewModel.selectedPostId when it and referenceId
     * are both non-null. Any exception is swallowed, including the one raised when viewModel has
     * not been assigned yet.
     */
    override fun onResume() {
        super.onResume()
        try {
            onScreenResumed(this)
            val postId = viewModel.selectedPostId
            if (postId != null && referenceId != null) {
                viewModel.loadMoreReplies(referenceId!!, postId)
            }
        } catch (e: Exception) {
        }

    }

    /* ------------------ REACTIONS ------------------ */

    enum class ReactionType(val code: Int) {DEFAULT(0), LIKE(1), LOVE(2), CURIOUS(3), CELEBRATE(4), INSIGHTFUL(5)}

    /**
     * Collects reactionsState and, on success, joins the user list with the like list by user id.
     * Only users who have a matching like become entries, and the work is users × likes
     * comparisons. LOADING shows a spinner, and every other status shows the no-reactions view.
     */
    @Composable
    fun ReactionsSection(viewModel: FeedCommentViewModel) {
        val scope = rememberCoroutineScope()
        val reactionsState = viewModel.reactionsState.collectAsState(scope.coroutineContext)
        when (reactionsState.value.status) {
            Status.SUCCESS -> {
                val reaction = reactionsState.value.data
                val list = reaction?.let {
                    val reactedUsers = ArrayList<ReactedUser>()
                    // If either userData or likeData is null, the list stays empty and the
                    // no-reactions view is shown.
                    reaction.userData?.let { userData ->
                        for (user in userData.data) {
                            reaction.likeData?.let { likeData ->
                                for (like in likeData.likedList) {
                                    if (user.id == like.userId) {
                                        val firstName = user.firstName
                                        // An empty or null last name is left out of the display
                                        // name, for example "Asha" rather than "Asha ".
                                        val lastName = if (!user.lastName.isNullOrEmpty()) user.lastName.toString() else ""
                                        // The reaction kind is the first element of likeType, so
                                        // each matching like needs at least one entry there.
                                        reactedUsers.add(
                                            ReactedUser(
                                                user.id,
                                                if (lastName.isEmpty()) "$firstName" else "$firstName $lastName",
                                                user.profileImage,
                                                like.likeType[0]
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // A user may appear once per reaction; keep one entry per user
                    reactedUsers.distinctBy { it.id }
                }
                // Null data renders nothing at all, while a list with no users renders
                // NoReactionsView.
                if (list != null) {
                    if (list.isNotEmpty()) {
                        // Writing this field during composition keeps the analytics count equal to
                        // what is on screen.
                        reactionCount = list.size
                        ReactionsList(list)
                    } else {
                        NoReactionsView()
                    }
                }
            }
            Status.LOADING -> LoadingIndicator()
            else -> NoReactionsView()
        }
    }

    /* ------------------ REACTIONS ROW ------------------ */

    @Composable
    fun ReactionsList(list: List<ReactedUser>) {
        // Shows a title above one horizontal row of avatars, followed by an overflow item.
        Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(
                text = "Reactions",
                modifier = Modifier.semantics { contentDescription = "reactionsTitle" },
                lineHeight = 18.sp,
                style = LocalTextStyle.current.merge(
                    TextStyle(
                        color = Color(0xCC373737),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily
                    )
                )
            )
            Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 4.dp)) {
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // At most five avatars are shown. With 8 users, the row shows the first 5, and
                    // MoreReactionsItem still gets all 8.
                    val shownUsers = if (list.size > 5) list.take(5) else list
                    // Keys are user ids, and LazyRow rejects duplicate keys. The distinctBy in
                    // ReactionsSection is what keeps these ids unique.
                    items(shownUsers, key = { it.id }) { user ->
                        ReactionAvatar(user)
                    }
                    item {
                        MoreReactionsItem(list)
                    }
                }
            }
        }
    }

    /* ------------------ TOP BAR ------------------ */

    @Composable
    private fun TopBar() {
        // Static screen title with a semantics description for lookup.
        Column(modifier = Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 10.dp)) {
            Text(
                text = "Comments",
                modifier = Modifier.semantics { contentDescription = "commentsTitle" },
                lineHeight = 18.sp,
                style = LocalTextStyle.current.merge(
                    TextStyle(
                        color = Color(0xCC373737),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = appFontFamily
                    )
                )
            )
        }
    }

    /* ------------------ COMMENT CONTENT ------------------ */

    @Composable
    private fun CommentsContent(
        viewModel: FeedCommentViewModel = hiltViewModel(),
        isSubmitting: MutableState<Boolean>,
        focusRequester: MutableState<FocusRequester>,
        listState: LazyListState,
        onReply: (CommentAction) -> Unit,
        scope: CoroutineScope,
        hasLoaded: MutableState<Boolean>,
        feedData: FeedDataForMoE,
        onAttachmentsSelected: (List<CommentAttachmentBody>) -> Unit
    ) {
        // The default hiltViewModel() here resolves from the same activity owner as in onCreate,
        // so both refer to one view model.
        val commentsState = viewModel.commentListState.collectAsState(scope.coroutineContext)
        // This holder is handed to CommentList, which refills it from each response.
        val comments = remember { mutableStateOf<List<Comment>>(emptyList()) }
        when (commentsState.value.status) {
            Status.SUCCESS -> {
                val response = commentsState.value.data
                if (response != null) {
                    // Set only once a non-null response arrives. A success with null data leaves
                    // it unchanged and draws nothing.
                    hasLoaded.value = true
                    // The wrapper is remembered against onAttachmentsSelected, so CommentList
                    // receives the same lambda until the callback itself changes.
                    val onAttachments: (List<CommentAttachmentBody>) -> Unit = remember(onAttachmentsSelected) {
                        { attachments -> onAttachmentsSelected(attachments) }
                    }
                    CommentList(
                        scope,
                        viewModel,
                        isSubmitting,
                        response,
                        focusRequester,
                        listState,
                        onReply,
                        comments,
                        feedData,
                        onAttachments
                    )
                }
            }
            // Retry repeats the same getComments call that onCreate makes.
            Status.ERROR -> {
                EmptyState(
                    iconRes = R.drawable.ic_server_error,
                    title = stringResource(R.string.server_error_message),
                    buttonText = stringResource(R.string.retry),
                    onButtonClick = { viewModel.getComments(feedData.referenceId) }
                )
            }
            // Centres a full-size spinner while the list loads.
            Status.LOADING -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center
                ) {
                    LoadingIndicator(modifier = Modifier.fillMaxSize())
                }
            }
            // The no-connection state differs from the error state only in its icon, texts and
            // description. Retry works the same way. Any other status draws nothing.
            Status.INTERNET -> {
                EmptyState(
                    iconRes = R.drawable.ic_no_internet,
                    title = stringResource(R.string.no_internet_message),
                    description = stringResource(R.string.no_internet_description),
                    buttonText = stringResource(R.string.retry),
                    onButtonClick = { viewModel.getComments(feedData.referenceId) }
                )
            }
            else -> {}
        }
    }

    /* ------------------ COMMENT LIST ------------------ */

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun CommentList(
        scope: CoroutineScope,
        viewModel: FeedCommentViewModel,
        isSubmitting: MutableState<Boolean>,
        response: CommentListResponse,
        focusRequester: MutableState<FocusRequester>,
        listState: LazyListState,
        onReply: (CommentAction) -> Unit,
        comments: MutableState<List<Comment>>,
        feedData: FeedDataForMoE,
        onAttachmentsSelected: (List<CommentAttachmentBody>) -> Unit
    ) {
        // The column holds the lazy list and, when there are no comments, the empty-comments view
        // below it.
        Column(modifier = Modifier.fillMaxSize()) {
            // Zero when the response has no post metadata.
            commentCount = response.postMetaData?.commentCount ?: 0
            val isLoadingMore = remember { mutableStateOf(false) }
            val showEmptyState = remember { mutableStateOf(false) }
            val isHighlighted = remember { mutableStateOf(false) }
            // Items that set isHighlighted fade to a light tint. When it is cleared they fade back
            // to transparent.
            val highlightColor = animateColorAsState(
                if (isHighlighted.value) Color(0x1AF19E38) else Color.Transparent
            )
            // Passed to every CommentItem so that an item can lock scrolling of the whole list.
            val isScrollEnabled = remember { mutableStateOf(true) }
            val pinnedCommentState = viewModel.pinnedCommentState.collectAsState(scope.coroutineContext)
            // Replaced with the response's list each time this body runs, so the holder always
            // mirrors the latest response.
            comments.value = response.commentList
            LazyColumn(
                modifier = Modifier,
                state = listState,
                userScrollEnabled = isScrollEnabled.value
            ) {
                // Item order is: reactions, pinned comment, posting spinner, divider and comments,
                // then the load-more spinner.
                item {
                    ReactionsSection(viewModel)
                }
                when (pinnedCommentState.value.status) {
                    Status.SUCCESS -> {
                        val pinnedResponse = pinnedCommentState.value.data
                        if (pinnedResponse != null) {
                            val commentList = pinnedResponse.commentList
                            if (commentList != null) {
                                // Storing the pinned response on the view model is a side effect
                                // of composing it.
                                viewModel.pinnedCommentResponse = pinnedResponse
                                // The fixed key "content" allows only one pinned header. As a
                                // sticky header it stays at the top while the comments scroll
                                // under it.
                                stickyHeader(key = "content", contentType = "content") {
                                    PinnedCommentItem(
                                        commentList = commentList,
                                        pinnedResponse = pinnedResponse,
                                        onReply = onReply
                                    )
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // The slot is always present, and the spinner shows only while a post is in
                // flight.
                item {
                    if (isSubmitting.value) {
                        LoadingIndicator()
                    }
                }
                if (response.commentList.isNotEmpty()) {
                    item {
                        Divider(modifier = Modifier.fillMaxWidth())
                    }
                    showEmptyState.value = false
                    // Keyed by commentId, so each comment id must be unique within the list.
                    items(comments.value, key = { it.commentId }) { comment ->
                        CommentItem(
                            comment = comment,
                            comments = comments,
                            response = response,
                            isLoadingMore = isLoadingMore,
                            viewModel = viewModel,
                            feedData = feedData,
                            onReply = onReply,
                            isScrollEnabled = isScrollEnabled,
                            onAttachmentsSelected = onAttachmentsSelected,
                            isHighlighted = isHighlighted,
                            highlightColor = highlightColor.value,
                            onCommentPosted = { text, isEdit, isReply, count ->
                                trackCommentPosted(feedData, text, isEdit, isReply, count)
                            }
                        )
                    }
                } else {
                    // Set from inside the list builder. The flag is read below the LazyColumn to
                    // decide whether the empty view is drawn.
                    showEmptyState.value = true
                }
                item {
                    if (isLoadingMore.value) {
                        LoadingIndicator()
                    }
                }
            }
            if (showEmptyState.value) {
                // Remembered per focus holder. A click focuses the input, then stores a fresh
                // FocusRequester in the shared holder.
                val onEmptyClick: () -> Unit = remember(focusRequester) {
                    {
                        focusRequester.value.requestFocus()
                        focusRequester.value = FocusRequester()
                    }
                }
                EmptyCommentsView(onEmptyClick)
            }
        }
    }

    /* ------------------ EFFECTS ------------------ */

    @Composable
    private fun PostCommentStatusObserver(
        viewModel: FeedCommentViewModel,
        isSubmitting: MutableState<Boolean>
    ) {
        // Every status except LOADING clears isSubmitting, which lets the input accept the next
        // comment.
        val scope = rememberCoroutineScope()
        val postState = viewModel.postCommentState.collectAsState(scope.coroutineContext)
        when (postState.value.status) {
            Status.SUCCESS -> isSubmitting.value = false
            Status.LOADING -> {}
            Status.INTERNET -> {
                isSubmitting.value = false
                // Keyed on the state value, so the no-internet toast shows once for each new
                // INTERNET state and not on every recomposition.
                LaunchedEffect(postState.value) {
                    showToast(this@CommentScreenActivity, this@CommentScreenActivity.getString(R.string.internet_is_not_connected), 1)
                }
            }
            else -> isSubmitting.value = false
        }
    }

    /**
     * Collects one-off messages from commentEvents for as long as this composable stays composed,
     * and shows each as a toast.
     */
    @Composable
    private fun CommentEventsEffect(
        context: Context,
        scope: CoroutineScope,
        viewModel: FeedCommentViewModel
    ) {
        // While this flag is true, incoming messages are skipped. It is cleared by a coroutine
        // launched after the toast, so messages that arrive before that reset runs are dropped.
        val isMessageShown = remember { mutableStateOf(false) }
        LaunchedEffect(viewModel.commentEvents) {
            viewModel.commentEvents.collect { message ->
                if (!isMessageShown.value) {
                    isMessageShown.value = true
                    showToast(context, message, 0)
                    scope.launch { isMessageShown.value = false }
                }
            }
        }
    }

    /**
     * Builds and sends the comment-posted event. The text fills both myComment and editedComment,
     * and editCount is always 0.
     */
    private fun trackCommentPosted(
        feedData: FeedDataForMoE,
        commentText: String,
        isEdit: Boolean,
        isReply: Boolean,
        commentCountBefore: Int
    ) {
        // Whole seconds through integer division. For example, 29,999 ms gives 29 and a "no",
        // while 30,000 ms gives 30 and a "yes".
        val durationSeconds = (System.currentTimeMillis() - startTimeMillis) / 1000
        val isDurationAbove30 = durationSeconds >= 30

        val event = MoEngageEvent.FeedCommentPosted(
            title = feedData.title ?: "",
            feedContentDeeplink = "",
            source = "comment",
            contentFullyConsumed = if (isDurationAbove30) "yes" else "no",
            examCategory = "",
            feedType = feedData.feedType,
            feedPlacement = feedData.position,
            reactionsCount = reactionCount,
            commentsCount = commentCountBefore,
            myComment = commentText,
            hasAttachment = if (attachmentUri != null) "yes" else "no",
            commentEdited = if (isEdit) "yes" else "no",
            editedComment = commentText,
            editCount = 0
        )
        // Hands the finished event to the analytics tracker.
        AnalyticsTracker.trackMoEngageEvent(event)

    }

    /**
     * Builds the launch intent and sets the only extra that onCreate reads. feedDetailsData must
     * be JSON for FeedDataForMoE.
     */
    companion object IntentFactory {
        fun createIntent(
            context: Activity,
            feedDetailsData: String
        ): Intent = Intent(context, CommentScreenActivity::class.java).apply {
            putExtra("feed_details_data", feedDetailsData)
        }
    }
}
