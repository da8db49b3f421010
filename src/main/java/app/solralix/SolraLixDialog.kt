/*
 * Shows a portrait-locked, non-cancelable feedback dialog built in Compose. onCreateView keeps the
 * current step in a FeedbackState, starting at the thumbs prompt, and passes it with the view
 * model's report-reason resource into FeedbackContent, which picks the screen. A thumbs-down moves
 * to the issue list, where tabs drive a pager of sub-issue checkboxes and a shared description.
 * Both the Send button and the like button go through viewModel.submitFeedback while a
 * touch-blocking spinner covers the content. Either result screen closes the dialog itself after
 * two seconds, and the window is styled in onCreateDialog and resized to full width on each
 * resume.
 */
package app.solralix

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.caldanix.android.R
import com.caldanix.android.videoplayer.feedback.data.model.SolraLixResponse
import com.caldanix.android.videoplayer.feedback.ui.SolraLixDialogViewModel
import dimens.dpToPx
import app.ui.components.EmptyState as ErrorStateView
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.core.Resource
import app.core.Resource.Status
import tags.resourceTag as resourceTestTag
import theme.appFontFamily

/**
 * Activity orientation is forced to portrait in onCreate and switched to user portrait in
 * onDestroy, so those two overrides bracket the fragment's whole life.
 */
class SolraLixDialog : BaseFeedbackDialog() {

    /**
     * Shows the dialog and tells whether it is currently showing.
     */
    object Launcher {
        /**
         * Builds a fresh dialog on every call and does not consult isShowing itself; a caller
         * wanting a single instance has to ask isShowing first.
         */
        fun show(
            languageId: Int,
            courseId: Int,
            argContent: Int,
            contentType: Int,
            fragmentManager: FragmentManager,
        ) {
            val dialog = SolraLixDialog().apply {
                // The four ids travel as fragment arguments under these string keys, so anything
                // reading them must use the same spelling.
                arguments = bundleOf(
                    "course_id" to courseId,
                    "language_id" to languageId,
                    "arg_content" to argContent,
                    "content_type" to contentType,
                )
                // With cancel off, back presses and outside taps do not close the dialog; only the
                // close icons and the result timer call dismiss.
                isCancelable = false
            }
            // This tag is the one isShowing searches for; changing one without the other makes
            // isShowing return false.
            dialog.show(fragmentManager, "SolraLixDialog")
        }

        fun isShowing(fragmentManager: FragmentManager): Boolean {
            val existing = fragmentManager.findFragmentByTag("SolraLixDialog")
            // True only when a fragment with the tag exists and is resumed; no fragment gives
            // null, which is not equal to true and yields false, and an added but paused dialog
            // also counts as not showing.
            return existing?.isResumed == true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locks the host activity, not just the dialog, to portrait; with no attached activity the
        // ?. call skips the change.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestFeature has to run before the window gets its content, which is why it comes
        // right after super and before any view is set.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            // White rounded shape used as the window background in place of the default frame.
            val background = GradientDrawable().apply {
                cornerRadius = 8.dpToPx()
                setColor(android.graphics.Color.WHITE)
            }
            // The InsetDrawable leaves a transparent margin of 17 dp, truncated to whole pixels by
            // toInt, on every side, so the white card sits inside the full-width window set in
            // onResume.
            setBackgroundDrawable(InsetDrawable(background, 17.dpToPx().toInt()))
        }
        return dialog
    }

    /**
     * First step: a close icon over a tinted video image, a title, a short message and two thumb
     * buttons. Both callbacks default to no-ops. It emits several children without its own
     * container, so they stack inside the caller's Column.
     */
    @Composable
    fun ThumbsPrompt(
        onLike: () -> Unit = { },
        onDislike: () -> Unit = { }
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.vd_video_icon),
                contentDescription = "video icon",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(70.dp)
                    .align(Alignment.Center)
                    .resourceTestTag(R.string.iv_single_video_image),
                colorFilter = ColorFilter.tint(colorResource(R.color.colorBlueBg)),
            )
            // Aligned top-end inside the Box and drawn over the centered image; indication = null
            // removes the ripple, and a tap dismisses the dialog directly without any submission.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "close icon",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(interactionSource = MutableInteractionSource(), indication = null) { dismiss() }
                    .resourceTestTag(R.string.iv_close),
            )
        }
        Text(
            "We would greatly appreciate your feedback on our content",
            modifier = Modifier
                .padding(start = 14.dp, top = 16.dp, end = 14.dp)
                .fillMaxWidth()
                .resourceTestTag(R.string.tv_title),
            style = TextStyle(
                color = colorResource(R.color.black14142b),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                letterSpacing = 0.25.sp,
                textAlign = TextAlign.Center,
            ),
        )
        Text(
            "Your thoughts and suggestions will help us to improve.",
            modifier = Modifier
                .padding(start = 14.dp, top = 2.dp, end = 14.dp)
                .fillMaxWidth()
                .resourceTestTag(R.string.tv_description),
            style = TextStyle(
                color = colorResource(R.color.text_color_grey),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                letterSpacing = 0.75.sp,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            ),
        )

        // The two paddings stack: 14 dp on each side first, then 46 dp start and 47 dp end inside
        // that, so the thumbs sit 60 and 61 dp in from the edges with SpaceBetween pushing them
        // apart.
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(start = 46.dp, top = 16.dp, end = 47.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // onLike goes straight to clickable; FeedbackContent binds it to the positive path,
            // which submits at once.
            Image(
                painter = painterResource(R.drawable.vd_thumb_up),
                contentDescription = "like video",
                modifier = Modifier
                    .size(48.dp)
                    .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onLike)
                    .resourceTestTag(R.string.iv_like),
            )
            // onDislike submits nothing; FeedbackContent maps it to a switch to the Reasons step.
            Image(
                painter = painterResource(R.drawable.vd_thumb_down),
                contentDescription = "dislike video",
                modifier = Modifier
                    .size(48.dp)
                    .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onDislike)
                    .resourceTestTag(R.string.iv_dislike),
            )
        }
    }

    /**
     * Steps of the dialog: Prompt is the start, Reasons lists issues, Submitted follows a
     * thumbs-up, and Feedback carries the id returned by a thumbs-down send.
     */
    sealed class FeedbackState {
        /**
         * feedbackId decides the text in ResultContent: values above zero show the
         * request-submitted message, zero or below show the thank-you text.
         */
        data class Feedback(val feedbackId: Long) : FeedbackState()
        object Reasons : FeedbackState()
        object Prompt : FeedbackState()
        object Submitted : FeedbackState()
    }

    /**
     * Chooses one screen from currentView inside a white rounded column. Only the Prompt and
     * Reasons branches use the callbacks; both result branches end in ResultContent's timed
     * dismissal.
     */
    @Composable
    fun FeedbackContent(
        reportReason: Resource<SolraLixResponse>,
        currentView: FeedbackState,
        onPositiveFeedback: () -> Unit,
        onStateChange: (FeedbackState) -> Unit = { },
        onSubmit: (issueIds: List<Int>, description: String) -> Unit = { _, _ -> },
        onSubIssueSelected: (parentId: Int, subIssueId: Int, selected: Boolean) -> Unit = { _, _, _ -> },
        onNegativeFeedback: () -> Unit = { },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(6.dp))
                .padding(vertical = 12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (currentView) {
                FeedbackState.Reasons -> IssuesContent(
                    reportReason,
                    onSubmit = onSubmit,
                    onSubIssueSelected = onSubIssueSelected,
                    onNegativeFeedback = onNegativeFeedback
                )

                // Dislike changes the step through onStateChange instead of submitting, so the
                // issue list appears without any request being made here.
                FeedbackState.Prompt -> ThumbsPrompt(
                    onLike = onPositiveFeedback,
                    onDislike = { onStateChange(FeedbackState.Reasons) })

                is FeedbackState.Feedback -> ResultContent(currentView.feedbackId)
                // Both result steps share ResultContent; Submitted uses the default id 0 and so
                // shows the thank-you text, and Feedback shows the same text when the returned id
                // is 0 or negative.
                FeedbackState.Submitted -> ResultContent()
            }
        }
    }

    /**
     * Issue-list step. A header row with a close icon is always shown; below it the resource
     * status picks the tab and pager form, an error or offline view, or a spinner.
     */
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun IssuesContent(
        reportReason: Resource<SolraLixResponse>,
        onSubmit: (issueIds: List<Int>, description: String) -> Unit = { _, _ -> },
        onSubIssueSelected: (parentId: Int, subIssueId: Int, selected: Boolean) -> Unit = { _, _, _ -> },
        onNegativeFeedback: () -> Unit = { }
    ) {

        // A fractional fillMaxHeight takes that share of the height the parent allows, which
        // bounds the pager and lazy list so they scroll inside the dialog.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.616f),
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 14.dp)
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "What's the issue?",
                    modifier = Modifier.resourceTestTag(R.string.tv_dialog_title),
                    style = TextStyle(
                        color = colorResource(R.color.black14142b),
                        fontSize = 16.sp,
                        fontWeight = FontWeight(800),
                        fontFamily = appFontFamily,
                        letterSpacing = 0.25.sp,
                        textAlign = TextAlign.Center,
                    ),
                )
                // Works like the prompt's close icon: it dismisses immediately, and any checked
                // items and typed text are not sent.
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "close icon",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(interactionSource = MutableInteractionSource(), indication = null) { dismiss() }
                        .resourceTestTag(R.string.iv_close),
                )
            }

            // Any status not listed falls to else and leaves only the header row.
            when (reportReason.status) {
                Status.SUCCESS -> {
                    // A null data or issue list becomes an empty list, giving zero tabs and a
                    // pager with no pages.
                    val issues = reportReason.data?.issues.orEmpty()
                    val pagerState = rememberPagerState()
                    val scope = rememberCoroutineScope()
                    // description and showError live outside the pager, so every page shows and
                    // edits the same text and error flag.
                    var description by remember { mutableStateOf("") }
                    var showError by remember { mutableStateOf(false) }

                    // The default indicator and divider are replaced by empty lambdas; the
                    // selected tab is marked only by its own background and wider padding below.
                    ScrollableTabRow(
                        selectedTabIndex = pagerState.currentPage,
                        modifier = Modifier
                            .padding(top = 9.dp)
                            .fillMaxWidth(),
                        backgroundColor = colorResource(R.color.leaderBoardTitleBg),
                        edgePadding = 12.dp,
                        indicator = { },
                        divider = { },
                    ) {
                        // One remembered instance is handed to every tab instead of each tab
                        // making its own.
                        val interactionSource = remember { NoOpInteractionSource() }
                        for (index in issues.indices) {
                            // Selection follows the pager's current page, so after a tap the
                            // highlight moves once the pager reports the new page.
                            val isCurrent = pagerState.currentPage == index
                            // Padding before background leaves a 7 dp vertical gap outside the
                            // pill; padding after it sizes the pill, 20 dp side margins for the
                            // current tab versus 12 dp for the others.
                            Tab(
                                selected = isCurrent,
                                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                                modifier = Modifier
                                    .resourceTestTag(R.string.t_tab)
                                    .padding(vertical = 7.dp)
                                    .background(
                                        if (isCurrent) Color(0xFFEEF3FE) else Color.Transparent,
                                        RoundedCornerShape(9.dp)
                                    )
                                    .padding(horizontal = if (isCurrent) 20.dp else 12.dp, vertical = 5.dp),
                                interactionSource = interactionSource,
                            ) {
                                Text(issues[index].issueName)
                            }
                        }
                    }

                    // Each page reads the sub-issues of the page index the lambda is given. Pages
                    // change only through tab taps, because user swiping is off.
                    HorizontalPager(
                        count = issues.size,
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .fillMaxSize()
                            .resourceTestTag(R.string.hp_pager),
                        state = pagerState,
                        userScrollEnabled = false,
                    ) { page ->
                        val subIssues = issues[page].subIssues
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 14.dp)
                                .fillMaxWidth()
                        ) {
                            // Remembered per page, so each page keeps its own scroll position
                            // while it stays composed.
                            val listState = rememberLazyListState()
                            LazyColumn(
                                modifier = Modifier
                                    .resourceTestTag(R.string.lazy_column)
                                    .weight(1f),
                                state = listState,
                            ) {
                                // Items 0 until subIssues.size hold checkbox rows; the text field
                                // is appended after them as one more item.
                                items(subIssues.size) { subIndex ->
                                    val subIssue = subIssues[subIndex]
                                    Row(verticalAlignment = Alignment.CenterVertically) {
                                        // The box shows subIssue.selected from the resource, not
                                        // local state, so a tap changes it only after the view
                                        // model emits updated data; the callback gets the page
                                        // index and row index as positions, not the issues' own
                                        // ids.
                                        Checkbox(
                                            checked = subIssue.selected,
                                            onCheckedChange = { checked ->
                                                onSubIssueSelected(page, subIndex, checked)
                                            },
                                        )
                                        Text(subIssue.subIssueName)
                                    }
                                }
                                item {
                                    // Typing updates the shared description and clears any shown
                                    // error at once.
                                    OutlinedTextField(
                                        value = description,
                                        onValueChange = {
                                            description = it
                                            showError = false
                                        },
                                        modifier = Modifier.fillMaxWidth(),
                                        isError = showError,
                                    )
                                }
                            }

                            // Sending needs a description or at least one selected issue.
                            val canSend = description.isNotEmpty() || issues.any { it.hasSelectedSubIssue() }
                            // enabled uses isNotEmpty while the click check uses isBlank; with no
                            // boxes checked, text of only spaces enables the button, and a click
                            // then shows the error instead of sending.
                            Button(
                                onClick = {
                                    if (description.isBlank() && issues.none { it.hasSelectedSubIssue() }) {
                                        showError = true
                                        // The text field is the item right after the last
                                        // sub-issue, so its index equals subIssues.size; with
                                        // three sub-issues the rows are 0 to 2 and this scrolls to
                                        // item 3.
                                        scope.launch { listState.animateScrollToItem(subIssues.size) }
                                    } else {
                                        // Sends issue-level ids, one per issue whose
                                        // hasSelectedSubIssue is true, in issue order; if issue 5
                                        // has a checked row and issue 9 has none, ids is [5]. The
                                        // description goes as typed, possibly empty.
                                        onSubmit(issues.filter { it.hasSelectedSubIssue() }.map { it.issueId }, description)
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .resourceTestTag(R.string.btn_send),
                                enabled = canSend,
                                shape = RoundedCornerShape(9.dp),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(
                                        if (canSend) R.color.colorBlueBg else R.color.light_inactive
                                    ),
                                    contentColor = Color.White,
                                    disabledBackgroundColor = colorResource(R.color.light_inactive),
                                ),
                                contentPadding = PaddingValues(vertical = 9.dp),
                            ) {
                                Text("Send")
                            }
                        }
                    }
                }

                Status.ERROR -> {
                    Box(
                        Modifier
                            .padding(horizontal = 14.dp)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Retry here runs onNegativeFeedback, which onCreateView wires to
                        // viewModel.retry(), not to a submission.
                        ErrorStateView(
                            iconRes = R.drawable.ic_server_error,
                            title = stringResource(R.string.err_something_wrong_please_try_again),
                            buttonText = stringResource(R.string.retry),
                            modifier = Modifier.padding(top = 32.dp),
                            onButtonClick = onNegativeFeedback,
                        )
                    }
                }

                Status.LOADING -> {
                    // Shown while the reasons load, in place of the tabs and pager.
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(48.dp),
                            color = colorResource(R.color.colorBlueBg),
                        )
                    }
                }

                Status.INTERNET -> {
                    Box(
                        Modifier
                            .padding(horizontal = 14.dp)
                            .fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Same retry wiring as the error branch, with an extra description line
                        // for the offline case.
                        ErrorStateView(
                            iconRes = R.drawable.ic_no_internet,
                            title = stringResource(R.string.no_internet_message),
                            description = stringResource(R.string.no_internet_description),
                            buttonText = stringResource(R.string.retry),
                            modifier = Modifier.padding(top = 32.dp),
                            onButtonClick = onNegativeFeedback,
                        )
                    }
                }

                else -> Unit
            }
        }
    }

    /**
     * Result screen for both outcomes. The image always shows; feedbackId picks between the
     * thank-you text and the two submitted-request texts.
     */
    @Composable
    fun ResultContent(feedbackId: Long = 0L) {
        // Closes the dialog shortly after the result is shown.
        LaunchedEffect(Unit) {
            // LaunchedEffect keyed on Unit starts once when this screen enters composition and is
            // cancelled if it leaves first, so switching away within 2000 ms stops the auto close.
            delay(2000)
            // Skips dismissal when the fragment is detached; in that case this timer does not
            // close the dialog.
            if (activity != null && isAdded) {
                // dismissAllowingStateLoss does not throw when the fragment's state is already
                // saved, which a delayed callback can meet after the app goes to the background.
                dismissAllowingStateLoss()
            }
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.vd_feedback_response),
                contentDescription = "video icon",
                modifier = Modifier
                    .padding(top = 1.dp)
                    .align(Alignment.Center),
            )
        }

        // Example: a positive send gives Submitted with id 0 and lands here; a negative send
        // returning 42 takes the else branch.
        if (feedbackId <= 0L) {
            Text(
                "Thank you for giving your valuable feedback!",
                modifier = Modifier
                    .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .resourceTestTag(R.string.tv_positive_message),
                style = TextStyle(
                    color = colorResource(R.color.colorBlueBg),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.25.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp,
                ),
            )
        } else {
            Text(
                "Request submitted successfully!",
                modifier = Modifier
                    .padding(start = 14.dp, top = 20.dp, end = 14.dp)
                    .fillMaxWidth()
                    .resourceTestTag(R.string.tv_negative_message),
                style = TextStyle(
                    color = Color(0xFF008A00),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.25.sp,
                    textAlign = TextAlign.Center,
                ),
            )
            Text(
                "Our support team will respond you on your registered email address shortly!",
                modifier = Modifier
                    .padding(horizontal = 14.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .resourceTestTag(R.string.tv_feedback_id),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.black14142b),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = appFontFamily,
                    letterSpacing = 0.25.sp,
                ),
            )
        }
    }

    /**
     * The view is a ComposeView, so all dialog content comes from the setContent block rather than
     * a layout file.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(inflater.context).apply {
            setContent {
                // hiltViewModel ties the view model to this fragment's owner, so it outlives
                // recomposition; its state flow feeds reportReason.
                val viewModel = hiltViewModel<SolraLixDialogViewModel>()
                // collectAsStateWithLifecycle stops collecting while the lifecycle is below
                // started and recomposes each time the state emits.
                val reportReason by viewModel.state.collectAsStateWithLifecycle()
                val scope = rememberCoroutineScope()
                // remember, not rememberSaveable, keeps the step only while the composition lives;
                // recreating the view starts again at Prompt.
                var currentView by remember {
                    mutableStateOf<FeedbackState>(
                        FeedbackState.Prompt
                    )
                }
                val context = LocalContext.current
                // Drives the overlay below; each send sets it true before the call and false after
                // the call returns.
                var isLoading by remember { mutableStateOf(false) }

                Box {
                    FeedbackContent(
                        reportReason = reportReason,
                        currentView = currentView,
                        onPositiveFeedback = {
                            scope.launch {
                                isLoading = true
                                // Runs inside scope.launch; the step becomes Submitted only after
                                // the call returns, and the positive path ignores its return
                                // value.
                                viewModel.submitFeedback(context, isPositive = true)
                                isLoading = false
                                currentView = FeedbackState.Submitted
                            }
                        },
                        onStateChange = { currentView = it },
                        onSubmit = { ids: List<Int>, desc: String ->
                            scope.launch {
                                isLoading = true
                                // The returned value becomes the Feedback id that picks the
                                // message in ResultContent.
                                val feedbackId = viewModel.submitFeedback(
                                    context,
                                    isPositive = false,
                                    issueIds = ids,
                                    description = desc
                                )
                                isLoading = false
                                currentView = FeedbackState.Feedback(feedbackId)
                            }
                        },
                        onSubIssueSelected = { parent, sub, selected ->
                            viewModel.onSubIssueSelected(parent, sub, selected)
                        },
                        onNegativeFeedback = { viewModel.retry() },
                    )
                    // Drawn after FeedbackContent in the same Box, so it sits on top;
                    // matchParentSize covers exactly the content's area without enlarging the Box.
                    if (isLoading) {
                        // Blocks touches on the content while a request is running.
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null,
                                    enabled = true
                                ) { },
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(48.dp),
                                color = colorResource(R.color.colorBlueBg),
                            )
                        }
                    }
                }
            }

            // Width fills the parent and height wraps the content, matching the window size set in
            // onResume.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Replaces the onCreate lock with user portrait, which still keeps portrait but lets the
        // user's rotation setting choose between portrait and reverse portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to full width and wrapped height on every resume; the InsetDrawable
        // margin then supplies the gap at the screen edges.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
