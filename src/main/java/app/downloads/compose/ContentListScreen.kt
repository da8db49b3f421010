/*
 * Renders a downloads content list from a Resource state: a loading indicator while loading, an
 * empty-state message or a lazy list of items on success, and nothing for any other status. The
 * composable tracks the host lifecycle through a remembered event and uses it to decide whether
 * the list is drawn. It reports to the caller through callbacks whether content exists and when
 * selection mode must end. It shares one showDialog flag with every list item so a blocking
 * loading dialog can be raised over the list. A separate helper builds a JSON payload describing a
 * video error and hands it to the crash logger.
 */
package app.downloads.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import app.core.Resource
import androidx.lifecycle.LifecycleEventObserver
import app.ui.components.LoadingIndicator
import com.google.gson.JsonObject
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import downloads.DownloadedContent
import app.course.NoDetailException
import logging.CrashLogger
import tags.resourceTag

/**
 * The callbacks default to no-ops; onHasContentChanged and onSelectionExit are called from
 * composition itself, so they run again on each recomposition of the SUCCESS branch.
 */
@Composable
fun ContentListScreen(
    viewModel: DownloadsContentListActivityViewModel,
    contentListState: Resource<List<DownloadedContent>>,
    selectionMode: Boolean,
    onItemLongClick: (String) -> Unit = {},
    onDownloadClick: (Boolean) -> Unit = {},
    onHasContentChanged: (Boolean) -> Unit = {},
    onSelectionExit: (Boolean) -> Unit = {},
    onItemClick: (DownloadedContent) -> Unit = {},
) {
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Starts at ON_ANY, the last constant of Lifecycle.Event, so the ON_START comparison below
    // passes before the first real event arrives.
    val lifecycleState = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // The absent effect class is written as the lifecycle observer it stands for: each event is
    // stored in lifecycleState until the owner changes or the screen leaves composition.
    DisposableEffect(lifeCycleOwner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleState.value = event }
        lifeCycleOwner.lifecycle.addObserver(observer)
        onDispose { lifeCycleOwner.lifecycle.removeObserver(observer) }
    }
    val state = lifecycleState.value

    when (contentListState.status) {
        Resource.Status.LOADING -> {
            app.ui.components.LoadingIndicator()
        }
        Resource.Status.SUCCESS -> {
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
                modifier = Modifier.fillMaxSize()
            ) {
                // A SUCCESS whose data is null is treated like an empty list and shows the empty
                // state.
                val list = contentListState.data ?: emptyList()
                val coroutineScope = rememberCoroutineScope()
                if (list.isEmpty()) {
                    // With nothing to show, the caller is told there is no content and, if
                    // selecting, selection mode is ended since no item remains to select.
                    onHasContentChanged(false)
                    if (selectionMode) onSelectionExit(false)
                    NoDataState(headingText = stringResource(R.string.no_downloaded_videos_in_this_lesson))
                } else {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Created here and handed to every list item; while it is true, a dialog
                        // holding a loading indicator covers the list.
                        val showDialog = remember { mutableStateOf(false) }
                        Column(modifier = Modifier.fillMaxSize()) {
                            onHasContentChanged(true)
                            val listState = rememberLazyListState()
                            // Marks the view model once the list has been scrolled away from the first item
                            if (!viewModel.isExpirationChecked) {
                                // derivedStateOf only changes when firstVisibleItemIndex moves
                                // between zero and non-zero, so scrolling among later items does
                                // not recompose this block; once the flag is set the whole block
                                // is skipped.
                                val isScrolled = remember {
                                    derivedStateOf { listState.firstVisibleItemIndex != 0 }
                                }
                                if (isScrolled.value && !viewModel.isExpirationChecked) {
                                    viewModel.isExpirationChecked = true
                                }
                            }
                            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(8.dp))
                            // Event order is ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP,
                            // ON_DESTROY, ON_ANY, so only a latest event of ON_CREATE hides the
                            // list; after ON_STOP, for example, it still renders.
                            if (state >= Lifecycle.Event.ON_START) {
                                LazyColumn(
                                    modifier = Modifier
                                        .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp)
                                        .resourceTag(R.string.lc_content_list),
                                    state = listState
                                ) {
                                    // Items are keyed by hash code so a row keeps its state when
                                    // others are added or removed; each row is built by
                                    // DownloadsListItemContent and then invoked with the item
                                    // scope and index.
                                    itemsIndexed(
                                        list,
                                        key = { index: Int, item: DownloadedContent -> item.hashCode() }
                                    ) { index, item ->
                                        DownloadsListItemContent(
                                            list, selectionMode, viewModel, list, onItemClick,
                                            onItemLongClick, onDownloadClick, coroutineScope, showDialog
                                        )(this, index)
                                    }
                                }
                            }
                        }
                        if (showDialog.value) {
                            // Taps outside are ignored, so the dialog closes only through
                            // onDismissRequest, such as a back press, or when showDialog becomes
                            // false.
                            Dialog(
                                onDismissRequest = {
                                    if (showDialog.value) {
                                        showDialog.value = false
                                    }
                                },
                                properties = DialogProperties(
                                    dismissOnClickOutside = false
                                ),
                            ) {
                                LoadingIndicator()
                            }
                        }
                    }
                }
            }
        }
        else -> {}
    }
}

/**
 * Collects the screen, course and video fields into a JSON object and logs it under the event name
 * content with a NoDetailException; a null courseName or courseType leaves its key out of the
 * payload.
 */
fun sendVideoErrorEvent(
    courseId: Int,
    courseTypeId: Int,
    content: String,
    courseName: String?,
    courseType: String?,
    screen: String,
) {
    val logger = CrashLogger.getInstance()
    val data = com.google.gson.JsonObject()
    data.addProperty("error_screen", screen)
    data.addProperty("course_id", courseId)
    if (!courseName.isNullOrEmpty()) data.addProperty("course_name", courseName)
    if (!courseType.isNullOrEmpty()) data.addProperty("course_type", courseType)
    data.addProperty("course_type_id", courseTypeId)
    data.addProperty("video", content)
    logger.logEvent("content", data.toString(), app.course.NoDetailException(null, null))
}
