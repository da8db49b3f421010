/*
 * Builds the downloads chapter screen: a modal bottom sheet holding an expiration alert wraps a
 * scaffold with a toolbar and the folder list. The sheet starts hidden and is shown after a delay
 * only when the data is stale and the days since the last sync fall in 25..29. A back callback on
 * the activity dispatcher works in stages: hide the sheet, clear a pending refresh trigger, or
 * leave the screen.
 */
package app.downloads.compose

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsTracker
import app.downloads.coroutines.SaveExpirationTimeLambda
import androidx.lifecycle.viewModelScope
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import kotlinx.coroutines.launch
import kotlin.ranges.coerceIn
import androidx.compose.ui.platform.testTag

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DownloadsChapterSheet(
    viewModel: DownloadsFolderListActivityViewModel,
    unit: Unit = Unit,
    sheetState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { value: ModalBottomSheetValue ->
            if (value == ModalBottomSheetValue.Hidden) {
                // Every change is accepted because the lambda returns true. A move to Hidden also
                // sets selection mode and saves the current time in the view model's scope, so the
                // save is not tied to this composition.
                viewModel.isSelectionMode = true
                val currentTime = System.currentTimeMillis()
                viewModel.viewModelScope.launch {
                    SaveExpirationTimeLambda(viewModel, currentTime)()
                }
            }
            true
        }
    )
) {
    val scope = rememberCoroutineScope()

    // Days 25..29 of the library period: bring up the expiration alert after a short delay
    if (viewModel.checkShowExpirationUI.isDataStale() && viewModel.getLibraryExpirationDay.daysSinceLastSync().let { it in 25..29 }) {
        // Keyed on the Unit parameter, so the delayed show starts once while the condition holds
        // and is cancelled if the effect leaves composition.
        LaunchedEffect(unit) {
            launch {
                SheetAutoShowJob(sheetState).run()
            }
        }
    }

    val ownerId = LocalOnBackPressedDispatcherOwner.current
    val dispatcherOwner = ownerId?.onBackPressedDispatcher

    // Remembered without keys, so the callback keeps the sheet state, scope and dispatcher from
    // the first composition.
    val backHandler = remember {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (sheetState.isVisible) {
                    viewModel.isSelectionMode = true
                    scope.launch {
                        SheetHideJob(sheetState).run()
                    }
                } else {
                    // While the refresh trigger holds a value, back reports a chapter-back event
                    // and resets the trigger state instead of leaving the screen.
                    if (viewModel.refreshTriggerFlow.value != null) {
                        // Elapsed seconds since the last sync are truncated, so 90,500 ms gives
                        // 90.
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.DownloadsChapterBack(
                                ((System.currentTimeMillis() - viewModel.lastSyncTimeMillis) / 1000).toInt(),
                                viewModel.isSelectionMode,
                                "downloads",
                                viewModel.sourceScreen
                            )
                        )
                        viewModel.isSelectionMode = true
                        viewModel.refreshTriggerState.value = null

                    } else {
                        // Removes itself before dispatching again; otherwise onBackPressed would
                        // reach this same handler instead of the next callback or the dispatcher's
                        // fallback.
                        remove()
                        AnalyticsTracker.trackMoEngageEvent(
                            MoEngageEvent.DownloadsCourseBack(
                                ((System.currentTimeMillis() - viewModel.lastSyncTimeMillis) / 1000).toInt(),
                                viewModel.isSelectionMode,
                                "downloads",
                                viewModel.sourceScreen
                            )
                        )

                        dispatcherOwner?.onBackPressed()
                    }
                }
            }
        }
    }

    // The callback is added on entry or when the owner changes and removed on dispose, so it does
    // not stay registered after this screen leaves composition.
    DisposableEffect(dispatcherOwner) {
        dispatcherOwner?.addCallback(backHandler)
        onDispose {
            backHandler.remove()
        }
    }


    val titleState = remember { mutableStateOf("") }

    val toolbarTitle = viewModel.courseTitle ?: "Chapters"

    // Written on every composition, so the toolbar follows courseTitle and falls back to Chapters
    // when it is null.
    titleState.value = toolbarTitle

    val topCornerRadius = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            if (sheetState.isVisible) {
                // Days left are 30 minus the days since sync, clamped to 1..5: day 27 shows 3, day
                // 24 gives 6 and shows 5, and day 30 gives 0 and shows 1.
                showExpiredMessage(
                    (30 - viewModel.getLibraryExpirationDay.daysSinceLastSync()).coerceIn(1, 5),
                    SetFlagAndLaunchAction(viewModel, scope, sheetState)
                )
                // This repeats on each recomposition of the visible sheet content.
                val currentTime = System.currentTimeMillis()
                viewModel.viewModelScope.launch {
                    SaveExpirationTimeLambda(viewModel, currentTime)()
                }
            }
            Spacer(
                modifier = Modifier
                    .padding(2.dp)
            )
        },
        modifier = Modifier.testTag(stringResource(R.string.mbsl_expiration_alert)),
        sheetState = sheetState,
        sheetShape = topCornerRadius,
        sheetBackgroundColor = Color.White,
        scrimColor = Color.Black.copy(alpha = 0.4f)
    ) {
        Scaffold(
            topBar = {
                ToolbarComposable(titleState, dispatcherOwner)
                 },
            content = { FolderListContent(viewModel)(it) }
        )
    }

}
