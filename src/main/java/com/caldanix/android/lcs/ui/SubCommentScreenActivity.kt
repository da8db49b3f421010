/*
 * Shows the reply thread for one parent comment. onCreate parses the feed, user and parent comment
 * from JSON intent extras, which IntentFactory writes under the same keys, and passes them to
 * ActivityComposeContent. The companion composables work from the view model's flows.
 * SubCommentScreen switches on the load status of the replies and, on success, calls the
 * activity's SubCommentContent, which builds the LazyColumn. ObserveCommentRequest clears an
 * in-progress flag once a comment request leaves the loading state, and ObserveCommentEvent hands
 * comment events to the view model. logCommentPosted sends an analytics event whose consumption
 * flag depends on the time since the activity was created.
 */
package com.caldanix.android.lcs.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.caldanix.android.feed.domain.model.FeedDataForMoE
import com.caldanix.android.lcs.domain.model.request.CommentAttachmentBody
import com.caldanix.android.lcs.domain.model.request.UpdateCommentRequest
import com.caldanix.android.lcs.domain.model.response.Comment
import com.caldanix.android.lcs.domain.model.response.SubCommentList
import com.caldanix.android.lcs.domain.model.response.SubCommentListResponse
import com.caldanix.android.lcs.domain.model.response.UserData
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.R
import androidx.compose.ui.focus.FocusRequester
import app.comment2.CommentUpdateTarget
import app.analytics.AnalyticsTracker
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import app.utils.AppUtils

@AndroidEntryPoint
class SubCommentScreenActivity : Hilt_SubCommentScreenActivity() {
    var handler: Any? = null
    var updateCommentRequest: UpdateCommentRequest? = null
    var isEditMode: Boolean = false
    var selectedUri: Uri? = null
    var comment: Comment? = null
    var commentText: String = ""
    /**
     * Set once when the activity is constructed. logCommentPosted measures the time spent from
     * this value in whole seconds.
     */
    val startTime = System.currentTimeMillis()
    var selectedFileName: String = ""
    /**
     * Starts as true, and onCreate overwrites it from the "commentedByUser" extra, which also
     * falls back to true when the extra is missing.
     */
    var commentedByUser : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each extra must be a JSON string of the matching type, written under the same key by
        // IntentFactory.createIntent.
        val feedDetailsData: FeedDataForMoE = Gson().fromJson(
            intent.getStringExtra("feed_details_data"), FeedDataForMoE::class.java
        )

        val userData: UserData = Gson().fromJson(intent.getStringExtra("user_data"), UserData::class.java)
        val parentComment: Comment = Gson().fromJson(intent.getStringExtra("comment_data"), Comment::class.java)
        // Keeps the parsed parent comment in a field so code outside composition can reach it.
        comment = parentComment
        commentedByUser = intent.getBooleanExtra("commentedByUser", true)
        // Created once per onCreate. setContent then calls it as the root composable, and it gets
        // the view model and seeds the reply count.
        val content = ActivityComposeContent(parentComment, this, feedDetailsData, userData)
        setContent { content() }
    }

    override fun onResume() {
        super.onResume()
        // Failures here are deliberately ignored
        try {AppUtils.onActivityResume(this)} catch (ex: Exception) {}
    }

    @Composable
    fun SubCommentContent(
        commentState: MutableState<Comment>,
        userData: UserData,
        scope: CoroutineScope,
        viewModel: FeedCommentViewModel,
        isSending: MutableState<Boolean>,
        response: SubCommentListResponse,
        inputState: MutableState<FocusRequester>,
        listState: LazyListState,
        onAction: (CommentUpdateTarget) -> Unit,
        subCommentList: MutableState<List<SubCommentList>>,
        feedDetailsData: FeedDataForMoE,
        onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
    ) {
        // Called only from SubCommentScreen while the status is success with data, so the states
        // remembered below are lost whenever the status moves to loading or an error and back.
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            val isLoadingMore = remember { mutableStateOf(false) }
            val loadingState = remember { mutableStateOf(false) }
            val isHighlighted = remember { mutableStateOf(false) }
            // Animates between a fixed tint and transparent each time a reply row flips
            // isHighlighted.
            val highlightColor = animateColorAsState(
                if (isHighlighted.value) Color(0x1AF19E38) else Color.Transparent
            )
            // Reply rows can turn this off to lock user scrolling, and the LazyColumn below reads
            // it on each recomposition.
            val isScrollEnabled = remember { mutableStateOf(true) }
            // Runs on every recomposition, so subCommentList is reset to the response's list each
            // time, before the rows are built.
            subCommentList.value = response.subCommentList
            LazyColumn(
                modifier = Modifier,
                state = listState,
                userScrollEnabled = isScrollEnabled.value,
                content = SubCommentLazyColumnContent(
                    response,
                    loadingState,
                    subCommentList,
                    this@SubCommentScreenActivity,
                    userData,
                    commentState,
                    viewModel,
                    isSending,
                    onAction,
                    isScrollEnabled,
                    onAttachmentsChanged,
                    inputState,
                    isLoadingMore,
                    isHighlighted,
                    highlightColor
                )
            )
        }
    }

    companion object {
        @Composable
        fun SubCommentScreen(
            activity: SubCommentScreenActivity,
            viewModel: FeedCommentViewModel = hiltViewModel(),
            commentState: MutableState<Comment>,
            userData: UserData,
            isSending: MutableState<Boolean>,
            inputState: MutableState<FocusRequester>,
            listState: LazyListState,
            onAction: (CommentUpdateTarget) -> Unit,
            scope: CoroutineScope,
            isSubCommentsLoaded: MutableState<Boolean>,
            feedDetailsData: FeedDataForMoE,
            onAttachmentsChanged: (List<CommentAttachmentBody>) -> Unit,
        ) {
            // Collected in the caller's coroutine context, and every new state recomposes the when
            // block below.
            val commentListState = viewModel.subCommentsState.collectAsState(context = scope.coroutineContext)
            // Remembered here, outside the success branch, so the list state survives while the
            // body swaps between loading, error and content.
            val subCommentList = remember { mutableStateOf(emptyList<SubCommentList>()) }

            // Status ordinals: 0 success, 1 server error, 2 loading, 3 no internet
            when (commentListState.value.status.ordinal) {
                0 -> {
                    val response = commentListState.value.data
                    // A success status with null data shows nothing and leaves isSubCommentsLoaded
                    // as it was.
                    if (response != null) {
                        // Set to true on each recomposition with data, and nothing in this
                        // function sets it back to false.
                        isSubCommentsLoaded.value = true
                        // Keyed on onAttachmentsChanged, so the wrapper lambda stays the same
                        // instance across recompositions until a different callback is passed.
                        val onAttachments = remember(onAttachmentsChanged) {
                            { attachments: List<CommentAttachmentBody> -> onAttachmentsChanged(attachments) }
                        }
                        activity.SubCommentContent(
                            commentState,
                            userData,
                            scope,
                            viewModel,
                            isSending,
                            response,
                            inputState,
                            listState,
                            onAction,
                            subCommentList,
                            feedDetailsData,
                            onAttachments
                        )
                    }
                }

                // Retry asks again for the comment id currently held in commentState, not the one
                // parsed from the intent.
                1 -> {
                    EmptyState(
                        iconRes = R.drawable.ic_server_error,
                        title = stringResource(R.string.err_something_wrong_please_try_again),
                        buttonText = stringResource(R.string.retry),
                        onButtonClick = { viewModel.getSubComments(commentState.value.commentId) }
                    )
                }

                2 -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        LoadingIndicator(Modifier.fillMaxSize())
                    }
                }

                3 -> {
                    EmptyState(
                        iconRes = R.drawable.ic_no_internet,
                        title = stringResource(R.string.no_internet_message),
                        description = stringResource(R.string.no_internet_description),
                        buttonText = stringResource(R.string.retry),
                        onButtonClick = { viewModel.getSubComments(commentState.value.commentId) }
                    )
                }

                else -> {}
            }
        }

        /**
         * Maps each request status to the shared progress flag. Status 2 leaves the flag alone,
         * and every other status clears it.
         */
        @Composable
        fun ObserveCommentRequest(
            activity: SubCommentScreenActivity,
            viewModel: FeedCommentViewModel,
            isRequestInProgress: MutableState<Boolean>
        ) {
            // This scope lives as long as the composable, and its context is used to collect the
            // request state.
            val scope = rememberCoroutineScope()
            val requestState = viewModel.commentRequestState.collectAsState(context = scope.coroutineContext)
            when (requestState.value.status.ordinal) {
                0 -> isRequestInProgress.value = false
                2 -> {}
                3 -> {
                    isRequestInProgress.value = false
                    // Keyed on the state value, so the toast is shown once for each new failure
                    // state and not on every recomposition.
                    LaunchedEffect(requestState.value) {
                        AppUtils.showToast(activity, activity.getString(R.string.internet_is_not_connected), 1)
                    }
                }
                else -> isRequestInProgress.value = false
            }
        }

        @Composable
        fun ObserveCommentEvent(
            activity: SubCommentScreenActivity,
            context: Context,
            scope: CoroutineScope,
            viewModel: FeedCommentViewModel
        ) {
            val isHandled = remember { mutableStateOf(false) }
            // The effect restarts only when the commentEvent instance changes. isHandled is
            // remembered outside it, so its value carries over from one run to the next.
            LaunchedEffect(viewModel.commentEvent) {
                viewModel.handleCommentEvent(context, scope, isHandled)
            }
        }

        fun logCommentPosted(
            activity: SubCommentScreenActivity,
            feedData: FeedDataForMoE,
            message: String,
            isReply : Boolean,
            isCommentedByUser: Boolean,
            upvoteCount: Int
        ) {
            // Integer division truncates the time. For example, 29,999 ms gives 29, which reports
            // "no", and 30,000 ms gives 30, which reports "yes".
            val timeSpent = (System.currentTimeMillis() - activity.startTime) / 1000
                    // A missing title is sent as an empty string. The deeplink, exam category,
                    // reaction count and edit count are fixed values, and the posted message fills
                    // both the comment and edited-comment fields.
                    AnalyticsTracker.trackMoEngageEvent(
                        MoEngageEvent.FeedCommentPosted(
                            title = feedData.title ?: "",
                            feedContentDeeplink = "",
                            source ="comment",
                            contentFullyConsumed = if (timeSpent >= 30) "yes" else "no",
                            examCategory = "",
                            feedType =feedData.feedType,
                            feedPlacement =feedData.position,
                            reactionsCount = 0,
                            commentsCount = upvoteCount,
                            myComment = message,
                            hasAttachment = if (isReply) "yes" else "no",
                            commentEdited = if (isCommentedByUser) "yes" else "no",
                            editedComment= message,
                            editCount =0,
                        )
                    )
    }

    }


    object IntentFactory {
        fun createIntent(
            context: Activity,
            feedDetailsData: String,
            comment: String,
            userData: String,
            commentedByUser: Boolean,
            isReplyClick: Boolean
        ): Intent {
            // The keys here must match the ones onCreate reads, and "isReplyClick" is read by
            // ActivityComposeContent.
            return Intent(context, SubCommentScreenActivity::class.java).apply {
                putExtra("feed_details_data", feedDetailsData)
                putExtra("comment_data", comment)
                putExtra("user_data", userData)
                putExtra("commentedByUser",commentedByUser)
                putExtra("isReplyClick", isReplyClick)
            }
        }
    }
}
