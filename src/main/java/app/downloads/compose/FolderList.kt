/*
 * Renders a padded lazy list of downloaded content for one folder depth, with an optional sticky
 * header and a confirmation dialog. The view model supplies flags that the list reads and sets
 * during composition, plus a trigger flow whose latest value feeds the header and every row.
 * FolderListItemContent builds each row from the full list, the mapped contents and the shared
 * dialog state.
 */
package app.downloads.compose

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import downloads.DownloadedContent

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FolderList(
    viewModel: DownloadsFolderListActivityViewModel,
    folderList: List<DownloadedContent>,
    depth: Int,
    onItemClick: (DownloadedContent, Int) -> Unit = NoOpFolderAction,
    modifier: Modifier = Modifier,
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null when the context is not a FragmentActivity, such as a wrapping context; rows then
    // receive no fragment manager.
    val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager

    // At depth 2, an empty list during a refresh requests back navigation through the dispatcher.
    if (viewModel.refreshing && folderList.isEmpty() && depth == 2) {
        LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher?.onBackPressed()
    }

    // Set once a level-1 list has been scrolled away from its first item
    if (!viewModel.isLoadingCourses
        && folderList.firstOrNull()?.content?.level == 1
        && remember { derivedStateOf { listState.firstVisibleItemIndex != 0 } }.value
        && !viewModel.isLoadingCourses
    ) {
        viewModel.isLoadingCourses = true
    }

    // Set once a deeper list has been scrolled away from its first item
    if (!viewModel.isDownloadPaused && (folderList.firstOrNull()?.content?.level ?: 0) > 1
        && remember { derivedStateOf { listState.firstVisibleItemIndex != 0 } }.value
        && !viewModel.isDownloadPaused
    ) {
        viewModel.isDownloadPaused = true
    }

    // Collected in this composable's scope context; the latest value drives the sticky header and
    // is handed to every row.
    val selected = viewModel.refreshTriggerFlow.collectAsState(scope.coroutineContext)
    // Kept as a State object so the same instance reaches each row as loadingState while this
    // delegate reads it.
    val showConfirmState = remember { mutableStateOf(false) }
    var showConfirm by showConfirmState

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .padding(12.dp)
                .fillMaxSize()
                .then(modifier),
        ) {
            // The header appears only at depth 1, and only once the trigger value holds non-null
            // content.
            selected.value?.content?.let { content ->
                if (depth == 1) {
                    stickyHeader {
                        ContentStickyHeader(content, viewModel).run { invoke() }
                    }
                }
            }

            // Item ids become list keys, so they must be unique within folderList; scroll position
            // then follows items by id.
            itemsIndexed(
                items = folderList,
                key = { _, item -> item.id }
            ) { index, item ->
                FolderListItemContent(
                    items = folderList,
                    model = viewModel,
                    scope = scope,
                    loadingState = showConfirmState,
                    fragmentManager = fragmentManager,
                    contents = folderList.map { it.content },
                    downloadHelper = selected,
                    onItemClick = onItemClick
                )(this, index)
            }
        }

        if (showConfirm) {
            // Back press and outside taps are turned off, so onDismissRequest clears the flag only
            // for other dismiss requests.
            Dialog(
                onDismissRequest = {
                    if (showConfirm) showConfirm = false
                },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                ),
            ) {
                ConfirmDialog()
            }
        }
    }
}
