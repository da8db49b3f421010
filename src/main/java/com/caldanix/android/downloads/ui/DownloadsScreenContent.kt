/*
 * Builds the whole downloads screen for DownloadsCourseActivity. It reads the auto_time setting,
 * obtains the Hilt view model and collects its flows into Compose state. These states, the filter
 * action and the refresh action are wired into a modal bottom sheet, with ModalSheetContent as the
 * sheet and DownloadsScaffoldContent as the body. The back callback is registered once per
 * activity, and DownloadsInitializer starts from a LaunchedEffect. One remembered coroutine scope
 * is shared by the state collectors, the actions, the sheet content and the initializer.
 */
package com.caldanix.android.downloads.ui

import android.provider.Settings
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.caldanix.android.R

@OptIn(ExperimentalMaterialApi::class)

class DownloadsScreenContent(
    val activity: DownloadsCourseActivity,
    val tabIndex: Int
) {

    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        // The auto_time setting is read once and remembered; later changes are picked up only
        // when this composition is created again.
        // A missing setting reads as 0 and counts as disabled; only the value 1 means
        // enabled.
        val autoTimeEnabled = remember { Settings.System.getInt(context.contentResolver, "auto_time", 0) == 1 }

        // hiltViewModel throws IllegalStateException when no ViewModelStoreOwner is available.
        val model: DownloadViewModel = hiltViewModel()
        // The view model's searchQuery is reset to activity.sourceScreen each time this composable
        // runs.
        model.searchQuery = activity.sourceScreen

        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        // The scope's jobs are cancelled when this composition leaves.
        val coroutineScope = rememberCoroutineScope()

        val title = stringResource(R.string.my_downloads)
        // The title is remembered from the first composition's string, so a later change in the
        // resource does not reset it; the scaffold receives this state as searchQuery.
        val titleState = remember { mutableStateOf(title) }

        // Each collector runs in the remembered scope's context, and these five states feed the
        // actions and the scaffold below.
        val isLoaded = model.isContentAvailableFlow.collectAsState(coroutineScope.coroutineContext)
        val downloadedTypes = model.downloadedTypesFlow.collectAsState(coroutineScope.coroutineContext)
        val downloadedTypesCount = model.selectedPositionFlow.collectAsState(coroutineScope.coroutineContext)
        val isValid = model.isValidFlow.collectAsState(coroutineScope.coroutineContext)
        val isManagerReady = model.isManagerReadyState.collectAsState(coroutineScope.coroutineContext)
        // Both actions are created anew on each composition; only OnFilterChangedAction launches
        // work, through coroutineScope.
        val onFilterChanged = OnFilterChangedAction(activity, coroutineScope, sheetState, model, downloadedTypes)
        val refreshTasks = RefreshTasksAction(model)

        // Register the back handler only once per activity
        if (activity.backPressedCallback == null) {
            val callback = DownloadsBackPressedCallback(sheetState, coroutineScope, activity)
            activity.onBackPressedDispatcher.addCallback(callback)
            // Storing the callback makes the null check above false on later compositions, so
            // addCallback runs only once.
            activity.backPressedCallback = callback
        }
        // Keyed on the remembered sheetState, the initializer starts once per entry into
        // composition and is cancelled with this effect when it leaves.
        LaunchedEffect(sheetState) { DownloadsInitializer(coroutineScope, activity, model).start() }

        val cornerRadius = 8.dp
        val sheetShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)
        val sheetBackgroundColor = Color.White
        // Black at 40% alpha dims the content behind an open sheet.
        val scrimColor = Color.Black.copy(alpha = 0.4f)
        // Passing false keeps child semantics unmerged, and DownloadFilterSemanticsLambda supplies
        // the properties.
        val modifier = Modifier.semantics(false, DownloadFilterSemanticsLambda)
        // downloadedTypesCount fills taskCount, onFilterChanged fills onNavigateBack, isLoaded
        // fills isLoading, isManagerReady fills isEmpty.
        ModalBottomSheetLayout(
            sheetContent = { ModalSheetContent(sheetState, refreshTasks, coroutineScope, model, downloadedTypes)(this) },
            modifier = modifier, sheetState = sheetState, sheetShape = sheetShape,
            sheetBackgroundColor = sheetBackgroundColor, scrimColor = scrimColor,
        ) {
            DownloadsScaffoldContent(
                tabIndex, model, activity, titleState, downloadedTypesCount, onFilterChanged,
                isValid, autoTimeEnabled, coroutineScope, isLoaded, isManagerReady
            )()
        }
    }
}
