/*
 * Builds the downloads content screen: a Scaffold with a top bar and a list, inside a modal bottom
 * sheet that warns when the library is close to expiring. A back callback on the activity
 * dispatcher decides, in order, whether a press hides the sheet, clears the
 * isBackFromContentScreen flag shared with the bar and the list, or leaves the screen after an
 * optional refresh. Both the sheet state and the sheet content save an end time through the view
 * model.
 */
package app.downloads.compose

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.caldanix.android.R
import androidx.compose.ui.platform.testTag

/**
 * The default sheet state starts hidden and accepts every change. On a change toward Hidden it
 * saves the current time in viewModelScope.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Content(
        viewModel: DownloadsContentListActivityViewModel,
        activityTitle: String,
        sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            confirmValueChange = { state ->
                if (state == ModalBottomSheetValue.Hidden) {
                    val endTime = System.currentTimeMillis()
                    // endTime is read before the launch, so the saved value is the time the change
                    // was confirmed.
                    viewModel.viewModelScope.launch {
                        viewModel.saveExpirationTimeToSharedPreferences(endTime)
                    }
                }
                true
            }
        )
    ) {
        val coroutineScope = rememberCoroutineScope()
        // While this is true, the next back press only clears it.
        val isBackFromContentScreen = remember { mutableStateOf(false) }

        // Handle back press
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        // Remembered once, so the same instance is added and removed. The first check below that
        // matches consumes the press.
        val backCallback = remember {
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (sheetState.isVisible) {
                        // Hiding the open sheet consumes the press, so the screen stays open.
                        coroutineScope.launch(block = SheetCloseAction(sheetState))
                        return
                    }
                    if (readFlag(isBackFromContentScreen)) {
                        isBackFromContentScreen.value = false
                        return
                    }
                    val folderId = viewModel.parentId
                    if (viewModel.isDownloadLandedEvent) {
                        val items = viewModel.contentListState.value.data as Collection<*>?
                        if (items.isNullOrEmpty() && viewModel.shouldRefreshOnBack) {
                            // This runs in a new scope on Dispatchers.IO that is not tied to this
                            // composable. folderId was read before the launch.
                            CoroutineScope(Dispatchers.IO).launch { viewModel.refreshContentList(folderId) }
                        }
                    }
                    // Removing the callback first keeps the dispatcher from handing the re-sent
                    // press back to it, so the next handler or the default behavior takes it.
                    remove()
                    backDispatcher?.onBackPressed()
                }
            }
        }
        // Adds the callback while the screen is composed and removes it on dispose. A new
        // dispatcher re-runs the effect.
        DisposableEffect(backDispatcher, backCallback) {
            backDispatcher?.addCallback(backCallback)
            onDispose { backCallback.remove() }
        }

        // Show the expiration sheet after a 5 second delay while the library is 25 to 29 days old
        val isExpanded = remember { mutableStateOf(true) }
        // isExpanded is never written, so the delayed show starts once when this branch enters
        // composition and is cancelled if the branch leaves.
        if (viewModel.isDownloadLandedEvent && viewModel.checkShowExpirationUI.isDataStale()) {
            val daysLeft = viewModel.getLibraryExpirationDay.daysSinceLastSync()
            if (daysLeft in 25..29) LaunchedEffect(isExpanded.value) { launch(block = SheetHideAfterDelay(sheetState)) }
        }

        // Sheet shape and title
        val cornerRadius = 8.dp
        val contentShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius, bottomStart = 0.dp, bottomEnd = 0.dp)
        // The title is also the layout's test tag. The sheet shows 30 minus the days since the
        // last sync, clamped to 1..5, so 27 gives 3 and 31 gives 1. While visible, it saves the
        // time on each composition, and its close action launches SheetShowAction.
        val sheetTitle = stringResource(R.string.mbsl_expiration_alert)

    // ModalBottomSheet for "expires in X days" message
    ModalBottomSheetLayout(
        sheetContent = { if (sheetState.isVisible) { showExpiredMessage(days = (30 - viewModel.getLibraryExpirationDay.daysSinceLastSync()).coerceIn(1..5), onClose = LaunchSheetShowAction(coroutineScope, sheetState)); val endTime = System.currentTimeMillis(); viewModel.viewModelScope.launch { viewModel.saveExpirationTimeToSharedPreferences(endTime) } }; Spacer(Modifier.height(2.dp)) },
        modifier = Modifier.testTag(sheetTitle),
        sheetState = sheetState,
        sheetShape = contentShape,
        sheetBackgroundColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.4f),
        content = {
            val isTopBarVisible = remember { mutableStateOf(true) }
            Scaffold(
                // The bar does not read its count argument; 0 is passed.
                topBar = { DownloadsListContent(activityTitle, 0, backDispatcher, isTopBarVisible, isBackFromContentScreen, viewModel) },
                content = { DownloadsContentScreen(viewModel, isTopBarVisible, isBackFromContentScreen, coroutineScope)(it) }
            )
        }
    )
}

/**
 * Reads the flag's current value when the back press happens.
 */
fun readFlag(flag: androidx.compose.runtime.MutableState<Boolean>): Boolean {
    return flag.value
}
