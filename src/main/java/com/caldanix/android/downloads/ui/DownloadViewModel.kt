/*
 * Holds the state of the downloads screen. Each value lives in a public MutableStateFlow that
 * other code writes, paired with a read-only StateFlow made by stateIn in viewModelScope. A paired
 * flow starts sharing when it is first collected, stops 5000 ms after its last collector leaves,
 * and shows its initial value until then. The class has no methods; the constructor's use cases
 * are kept for callers, and the migration checker is only read to seed the content-availability
 * flags. Plain vars such as searchQuery, selectedIndex and the two Job handles carry the filter
 * choices and the work in progress.
 */
package com.caldanix.android.downloads.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.core.Resource
import app.download9.BookmarkRepoHolder
import app.download9.DownloadMigrationChecker
import app.download9.DownloadPagingProvider
import app.download9.DownloadRepoHolder
import app.download9.NotesRepoHolder
import app.download9.ProgressRepoHolder
import app.state2.DownloadFilterModel
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.download8.ContentRepositoryImpl
import downloaditems.DownloadItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DownloadViewModel(
    val downloadedContentFetchUseCase: DownloadPagingProvider,
    val downloadedContentTypeFetchUseCase: DownloadRepoHolder,
    checkCourseContentAvailability: DownloadMigrationChecker,
    val checkCourseValidity: BookmarkRepoHolder,
    val checkDownloadVideoAvailability: ProgressRepoHolder,
    val checkDownloadManager: NotesRepoHolder
) : ViewModel() {
    var searchQuery: String = ""

    //region properties
    val downloadedContentState = MutableStateFlow<Resource<List<*>>>(Resource.loading())
    /**
     * It starts at loading, the same as the source flow's initial value, so collectors never see
     * an empty value before the first result.
     */
    val downloadedContentSate = downloadedContentState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        Resource.loading()
    )

    /** The downloaded courses the screen's jobs publish (all, or those of the applied filter). */
    val downloadedContentFlow get() = downloadedContentSate

    // downloaded contents type list
    val downloadedTypesState = MutableStateFlow<SnapshotStateList<DownloadFilterModel>>(mutableStateListOf<DownloadFilterModel>())
    /**
     * It is seeded with the same empty SnapshotStateList instance the state flow holds at
     * construction, so edits made to that list show through both flows until a new list is
     * emitted.
     */
    val downloadedTypesFlow = downloadedTypesState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        downloadedTypesState.value
    )
    //endregion properties

    //region search properties
    val downloadItems = arrayListOf<DownloadFilterModel>()
    var selectedCourseTitle = ""

    /**
     * The course type of the applied filter; -1 (the start) means none, every download shows.
     */
    var selectedIndex = -1

    var isRefreshing = false

    /**
     * This starts at 0, unlike selectedIndex, whose no-filter start is -1.
     */
    val selectedPositionState = MutableStateFlow<Int>(0)
    val selectedPositionFlow = selectedPositionState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        0
    )

    val isValidState = MutableStateFlow<Boolean>(false)
    val isValidFlow = isValidState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        false
    )

    var collectJob: Job? = null

    /**
     * isDownloadsMigrated is called here and again for the flow's initial value below, so the two
     * values can differ if the answer changes in between.
     */
    val isContentAvailableState =
        MutableStateFlow<Boolean>(checkCourseContentAvailability.isDownloadsMigrated())
    val isContentAvailableFlow = isContentAvailableState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        checkCourseContentAvailability.isDownloadsMigrated()
    )


    //endregion search properties

    val isManagerReadyState = MutableStateFlow<Boolean>(false)

    //region scroll state
    var scrollState by mutableStateOf(false)

    val downloadProgressState = MutableStateFlow<Resource<Any?>>(Resource.loading())

    val downloadProgressFlow = downloadProgressState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        Resource.loading()
    )


    var isDownloadPending = false
        set(value) {
            field = value
        }

    var isProcessing = false

    var downloadJob: Job? = null

    //endregion scroll state


}
