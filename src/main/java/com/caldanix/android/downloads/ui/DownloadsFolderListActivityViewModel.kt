package com.caldanix.android.downloads.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import downloads.DownloadedContent
import app.download9.ChapterRepoHolder
import app.download9.ContentPagingFlow
import app.download9.ContentRepoHolder
import app.download9.CourseFolderListRepoHolder
import app.download9.CourseRepoHolder
import app.download9.HlsVideoDownloader
import app.download9.PdfRepoHolder
import app.download9.QuizRepoHolder
import app.download9.RepoHolder
import app.download9.StaleDataChecker
import app.download9.SyncAgeChecker
import app.download9.ValueFetcher
import drm.DrmLicenceFetcher
import app.downloads.coroutines.FolderCountLoadLambda
import app.downloads.coroutines.FolderListDashboardUpdateLambda
import app.downloads.coroutines.FolderListLoadLambda
import app.downloads.coroutines.FolderLoadLambda
import app.downloads.coroutines.FolderTaskLambda
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import flows.FlowBuilder
import kotlinx.coroutines.flow.Flow
import app.downloads.model.DownloadCourseContentEntity
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.download8.ContentRepositoryImpl
import app.core.Resource

/**
 * ViewModel for [DownloadsFolderListActivity].
 *
 * Handles:
 * - Course details from navigation arguments
 * - Language selection state management
 * - Folder list state management
 * - Download collection management
 */
@HiltViewModel
class DownloadsFolderListActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val fetchDrmLicence: DrmLicenceFetcher,
    val fetchCourseLanguage: RepoHolder,
    val saveSelectedLanguage: ContentRepoHolder,
    val refreshCourseLanguage: ChapterRepoHolder,
    val checkShowExpirationUI: StaleDataChecker,
    val downloadExoPlayerVideo: HlsVideoDownloader,
    val getLibraryExpirationDay: SyncAgeChecker,
    val updateShowExpirationTime: PdfRepoHolder,
    val getSelectedCourseLanguage: ValueFetcher,
    val fetchAndUpdateCourseDetails: CourseRepoHolder,
    val fetchCourseFolderListForLanguage: CourseFolderListRepoHolder,
    val checkDownloadVideoByLanguageAvailability: QuizRepoHolder,
) : ViewModel() {

    /**
     * Plain fields rather than flows, so changing them does not notify any collector.
     */
    var isSelectionMode = false
    var isDownloadPaused = false

    /**
     * Course ID from navigation arguments.
     * Determines which course's content to display.
     */
    val courseId: Int = savedStateHandle.get<Int>("course_id") ?: 0

    /**
     * Course title from navigation arguments.
     * Passed from DownloadsCourseActivity.
     */
    val courseTitle: String? = savedStateHandle.get<String>("course_title")

    /**
     * Course category from navigation arguments.
     * Passed from DownloadsCourseActivity.
     */
    val courseCategory: String? = savedStateHandle.get<String>("course_category")

    /**
     * Course type from navigation arguments.
     * Passed from DownloadsCourseActivity.
     */
    val courseType: String? = savedStateHandle.get<String>("course_type")

    /**
     * Order course type from navigation arguments.
     * Passed from DownloadsCourseActivity.
     */
    val orderCourseType: Int = savedStateHandle.get<Int>("order_course_type") ?: 0

    /**
     * Screen the user came from.
     */
    val sourceScreen: String = savedStateHandle.get<String>("SOURCE_SCREEN") ?: ""
    /**
     * Both times are taken once, when the ViewModel is built, so they start out equal.
     */
    val screenStartTimeMillis: Long = System.currentTimeMillis()
    var lastSyncTimeMillis: Long = System.currentTimeMillis()

    /**
     * Resource state of the course, starting as loading.
     */
    val downloadedCourseState = MutableStateFlow(Resource.loading<Any>())
    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a configuration change does not restart it.
     */
    val downloadedCourseFlow = downloadedCourseState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        Resource.loading()
    )

    /**
     * Currently selected language ID (defaults to 0).
     */
    val selectedLanguageState = MutableStateFlow(0)
    val selectedLanguageFlow = selectedLanguageState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        0
    )

    /**
     * [MutableStateFlow] containing the current state of folder list items.
     * This state holds the list of displayed folder items.
     * The state is initialized with an empty list.
     */
    val folderListState = MutableStateFlow<List<Any?>>(emptyList())

    /**
     * [StateFlow] representing the state of the folder list.
     * It emits the current items in the folder list.
     */
    val folderListStateFlow = folderListState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = emptyList()
    )

    /** Current download collection job */
    private var downloadCollectionJob: Job? = null

    /**
     * These flags are plain fields; only the two vals below come from navigation arguments and
     * default to false when absent.
     */
    var isNetworkAvailable = false
    var isEmpty = false
    var isRefreshing = false
    var isLoadingCourses = false
    var isFilterApplied = false
    val isExpiringSoon: Boolean = savedStateHandle.get<Boolean>("arg_key_is_expiring_soon") ?: false
    val isMultiLanguage: Boolean = savedStateHandle.get<Boolean>("arg_key_is_multi_language") ?: false

    /**
     * Currently opened content, or null when none is set.
     */
    val refreshTriggerState = MutableStateFlow<DownloadedContent?>(null)
    val refreshTriggerFlow = refreshTriggerState.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        null
    )

    /**
     * Folder items of the current content for the selected language.
     */
    val folderListFlow = combine(
        refreshTriggerState,
        selectedLanguageState
    ) { content, languageId ->
        if (content != null) {
            // The cast throws ClassCastException if the holder's repo is any other implementation.
            val repository = (fetchCourseFolderListForLanguage.repo as ContentRepositoryImpl).myLibraryDao
            val lookupTableFlow = repository.observeCurrentPage(
                content.content.id,
                courseId,
                languageId
            ) as Flow<List<DownloadCourseContentEntity>>
            // distinctUntilChanged drops consecutive equal pages, so an unchanged page is not
            // emitted again.
            ContentPagingFlow(
                lookupTableFlow,
                fetchCourseFolderListForLanguage,
                courseId,
                languageId
            ).distinctUntilChanged()
        } else {
            // With no opened content the inner flow emits nothing, so the state keeps its previous
            // list.
            emptyFlow()
        }
    }
        .flatMapLatest { it }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            emptyList()
        )

    /**
     * Initializes the ViewModel.
     */
    init {
        // Initialize flows: the course's languages go to downloadedCourseState, and the stored
        // language selection selects the language.
        val folderListFlow = FlowBuilder.flow { FolderTaskLambda(this, courseId) }
        // Both loads start at construction and are cancelled together with viewModelScope.
        viewModelScope.launch(viewModelScope.coroutineContext) {
            FolderListLoadLambda(folderListFlow, this@DownloadsFolderListActivityViewModel)
        }
        val folderLoadFlow = FlowBuilder.flow { FolderLoadLambda(this, courseId) }
        viewModelScope.launch(viewModelScope.coroutineContext) {
            FolderCountLoadLambda(folderLoadFlow, this@DownloadsFolderListActivityViewModel)
        }
    }

    /**
     * Updates the currently selected language and restarts the folder list collection for it.
     *
     * @param languageId The selected language ID.
     */
    fun selectLanguage(languageId: Int) {
        // The language is stored before the job is restarted, so folderListFlow also recombines
        // with the new id.
        selectedLanguageState.value = languageId
        downloadCollectionJob?.cancel()
        // cancel() marks the job inactive at once, so after it this check passes and a new
        // collection always starts.
        if (downloadCollectionJob?.isActive != true) {
            // Folder id -1 is passed here, unlike folderListFlow, which passes the opened
            // content's id.
            val folderId = -1
            val repository = (fetchCourseFolderListForLanguage.repo as ContentRepositoryImpl).myLibraryDao
            val lookupTableFlow = repository.observeCurrentPage(
                folderId,
                courseId,
                languageId
            ) as Flow<List<DownloadCourseContentEntity>>
            val pagingFlow = ContentPagingFlow(
                lookupTableFlow,
                fetchCourseFolderListForLanguage,
                courseId,
                languageId
            ).distinctUntilChanged()
            // transformLatest cancels the previous transform when a new page arrives, so only the
            // newest page is applied (the absent transform block is written as applying the page
            // to folderListState and passing it on).
            val updateFlow = pagingFlow.transformLatest { list ->
                folderListState.value = list
                emit(list)
            }

            // The job is kept so the next language change can cancel this collection.
            downloadCollectionJob = viewModelScope.launch(viewModelScope.coroutineContext) {
                updateFlow.collect { FolderListDashboardUpdateLambda(this@DownloadsFolderListActivityViewModel).invoke(it) }
            }
        }
    }

}
