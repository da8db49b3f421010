/*
 * Draws the body of the downloads screen inside a white, full-size Box and picks one view from the
 * view model's state. While downloadProgressState holds neither SUCCESS nor ERROR, it first
 * launches a content-type sync in viewModelScope. It then gates on autoTimeState and on the
 * remembered auto-time setting. When both are true, it collects downloadProgressFlow, and for
 * ordinal 0 it chooses a refresh prompt, the downloads list or an empty message by the
 * ScrollDirection instance in data. The downloads path starts the filter and download-list work on
 * viewModel jobs, then hands drawing to activity.renderDownloadsScreen.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.viewModelScope
import com.caldanix.android.R
import app.downloads.compose.LottieLoading
import app.downloads.compose.NoDataState
import app.downloads.coroutines.DownloadErrorHandler
import app.downloads.coroutines.DownloadListFlow
import app.downloads.coroutines.DownloadSyncCoroutine
import app.downloads.coroutines.DownloadSyncTrigger
import app.downloads.coroutines.LoadingStateEmitter
import app.downloads.coroutines.ReplaceDownloadsJob
import app.download8.ContentRepositoryImpl
import app.state2.ScrollDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.ui.components.LoadingIndicator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * autoTimeState is not the auto_time setting: DownloadsScaffoldContent passes its isLoading state
 * here, which DownloadsScreenContent fills from isContentAvailableFlow, while autoTimeEnabled
 * carries the remembered setting.
 */
class DownloadsContentLambda(
    val viewModel: DownloadViewModel,
    val autoTimeEnabled: Boolean,
    val activity: DownloadsCourseActivity,
    val coroutineScope: CoroutineScope,
    val autoTimeState: State<Boolean>
) {

    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.background(colorResource(R.color.white), RectangleShape).fillMaxSize()) {

            // Start loading the content types unless a final result is already there
            val progressState = viewModel.downloadProgressState
            // This check runs on every composition that sees a non-final status, and each such
            // pass builds and launches a new sync; viewModelScope keeps that work alive after this
            // composable leaves.
            if (progressState.value.status != ResourceStatus.SUCCESS &&
                progressState.value.status != ResourceStatus.ERROR
            ) {
                // One loading value, then the library sync's outcome.
                val contentTypes = flow {
                    // LoadingStateEmitter receives this FlowCollector and emits first;
                    // DownloadSyncTrigger runs only after it returns, and its return value is
                    // wrapped in Resource.success.
                    LoadingStateEmitter()(this)
                    emit(Resource.success(DownloadSyncTrigger(viewModel)()))
                }
                val scope = viewModel.viewModelScope
                // Since contentTypes is a cold flow, the block above runs only when
                // DownloadSyncCoroutine collects it.
                scope.launch { DownloadSyncCoroutine(contentTypes, viewModel)(this) }
            }

            // Until the downloads are migrated (the initializer's job) the loading view shows,
            // and the date/time and download branches are not reached.
            if (!autoTimeState.value) {
                // Shown whenever autoTimeState is false, whatever the auto-time setting is.
                LottieLoading()
            } else {
                if (!autoTimeEnabled) {
                    // With auto time off, the user sees the automatic-date-time message and a
                    // go-back button routed through the activity's back dispatcher.
                    val message = activity.getString(R.string.automatic_date_time)
                    val buttonText = activity.getString(R.string.go_back)
                    NoDataState(message, actionText = buttonText, dispatcher = activity.onBackPressedDispatcher)
                } else {
                    val resourceState = viewModel.downloadProgressFlow.collectAsState()
                    // Only ordinals 0 and 2 draw anything; for any other status the Box stays
                    // empty.
                    when (resourceState.value.status.ordinal) {
                        0 -> {
                            val data = resourceState.value.data
                            // A stale library with courses asks for a refresh, a fresh one shows
                            // the downloads; any other value falls through to the empty-downloads
                            // message.
                            if (data == ScrollDirection.NoDirection.INSTANCE) {
                                val message = activity.getString(R.string.refresh_library)
                                NoDataState(message, dispatcher = activity.onBackPressedDispatcher)
                            } else if (data == ScrollDirection.DownDirection.INSTANCE) {
                                // The course types that have downloads, for the filter sheet.
                                val repository = viewModel.downloadedContentTypeFetchUseCase.repo as ContentRepositoryImpl
                                // Example: downloaded courses with type ids 3, 3 and 5 give the
                                // set {3, 5}; library entries with type ids 3 and 7, plus one
                                // without a sub model, then yield a single filter model for type
                                // 3.
                                val contentTypes = repository.downloadedCourses().map { courses ->
                                    val typeIds = courses.map { it.course.courseTypeId }.toSet()
                                    // The DAO query runs on Dispatchers.IO for each courses
                                    // emission, so every change in downloaded courses rereads all
                                    // library ids.
                                    withContext(Dispatchers.IO) { repository.libraryDao.getAllIds() }
                                        .mapNotNull { it.myLibrarySubModelEntity }
                                        .filter { it.courseTypeId in typeIds }
                                        .map { it.toDownloadFilterModel() }
                                }
                                val distinctContentTypes = contentTypes.distinctUntilChanged()
                                // Keyed on viewModel, the effect starts once while this branch
                                // stays composed; the flow rebuilt on later recompositions is not
                                // picked up unless the key changes.
                                LaunchedEffect(viewModel) { ReplaceDownloadsJob(distinctContentTypes, viewModel)() }
                                // With selectedIndex at -1, any running downloadJob is cancelled
                                // and cleared, and the collection below fetches with the same -1.
                                if (viewModel.selectedIndex == -1) {
                                    val downloadJob = viewModel.downloadJob
                                    if (downloadJob != null) {
                                        downloadJob.cancel(null)
                                    }
                                    viewModel.downloadJob = null
                                    // collectJob stops recompositions from starting a second
                                    // collection; nothing here clears it, so a new one starts only
                                    // after other code sets it back to null.
                                    if (viewModel.collectJob == null) {
                                        val fetchScope = viewModel.viewModelScope
                                        val downloads = viewModel.downloadedContentFetchUseCase.fetch(fetchScope, -1).distinctUntilChanged()
                                        val replacedDownloads = DownloadListFlow(downloads, viewModel).distinctUntilChanged()
                                        // catch sees only failures from the chain above it; after
                                        // DownloadErrorHandler runs, the flow completes and the
                                        // collection ends.
                                        val handledDownloads = replacedDownloads.catch { DownloadErrorHandler(viewModel)(this, it) }
                                        val collectScope = viewModel.viewModelScope
                                        // collect() takes no action per value, so the chain's own
                                        // operators do all the work while the job runs in
                                        // viewModelScope.
                                        viewModel.collectJob = collectScope.launch { handledDownloads.collect() }
                                    }
                                }
                                // Called on every composition of this branch, after the jobs above
                                // are in place.
                                activity.renderDownloadsScreen(viewModel, coroutineScope)
                            } else {
                                // Reached for any data other than the two ScrollDirection
                                // instances, null included.
                                val title = activity.getString(R.string.no_downloads_yet)
                                val message = activity.getString(R.string.your_downloads_will_appear_here)
                                val buttonText = activity.getString(R.string.continue_learning)
                                NoDataState(
                                    title, message, buttonText, true, activity.onBackPressedDispatcher,
                                    FinishActivityAction(activity)
                                )
                            }
                        }
                        2 -> {
                            LoadingIndicator()
                        }
                    }
                }
            }
        }
    }
}
