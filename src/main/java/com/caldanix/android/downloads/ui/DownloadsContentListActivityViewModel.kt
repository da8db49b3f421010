package com.caldanix.android.downloads.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.analytics.AnalyticsTracker
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import downloads.ContentType
import app.downloads.model.IdLabel
import app.download8.ContentRepositoryImpl
import app.download8.CountFetcher
import downloads.DownloadedContent
import drm.DrmLicenceFetcher
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.downloads.coroutines.ContentListCollector
import app.downloads.coroutines.SaveContentListExpirationTimeLambda
import app.download9.ContentDownloader
import usecase.DeleteCourseByIdUseCase
import usecase.DownloadedContentTypeListNewUseCase
import usecase.DownloadedContentTypeListNewUseCaseImpl
import usecase.DownloadedContentTypeListUseCase
import app.download9.ChapterRepoHolder
import app.download9.ContentRepoHolder
import app.download9.CourseRepoHolder
import app.download9.HlsVideoDownloader
import app.download9.PdfRepoHolder
import app.download9.RepoHolder
import app.download9.StaleDataChecker
import app.download9.SyncAgeChecker
import flows.FlowBuilder.resourceFlow as resultFlow

/**
 * ViewModel for Downloads Content List Activity
 *
 * Parameters:
 * @param savedStateHandle SavedStateHandle containing the course arguments
 * @param fetchDrmLicence Repository for fetching DRM licence
 * @param fetchCourseLanguage Repository for fetching the course language
 * @param saveSelectedLanguage Repository for saving selected language
 * @param refreshCourseLanguage Repository for refreshing course language
 * @param checkShowExpirationUI Repository for checking expiration UI visibility
 * @param fetchCourseContentList Repository for fetching course content list
 * @param downloadExoPlayerVideo Repository for downloading videos via ExoPlayer
 * @param getLibraryExpirationDay Repository for getting library expiration day
 */
@HiltViewModel
class DownloadsContentListActivityViewModel
@Inject
constructor(
    savedStateHandle: SavedStateHandle,
    val fetchDrmLicence: DrmLicenceFetcher,
    val fetchCourseLanguage: RepoHolder,
    val saveSelectedLanguage: ContentRepoHolder,
    val refreshCourseLanguage: ChapterRepoHolder,
    val checkShowExpirationUI: StaleDataChecker,
    private val fetchCourseContentList: DownloadedContentTypeListUseCase,
    val downloadExoPlayerVideo: HlsVideoDownloader,
    val getLibraryExpirationDay: SyncAgeChecker,
    checkMultiLanguageCourse: DeleteCourseByIdUseCase,
    val updateShowExpirationTime: PdfRepoHolder,
    val fetchAndUpdateCourseDetails: CourseRepoHolder,
    private val getDownloadedContentTypeList: DownloadedContentTypeListNewUseCase,
    getSelectedCourseLanguageFlow: DownloadedContentTypeListNewUseCaseImpl,
    private val deleteDownloadedCourseContent: ContentDownloader
) : ViewModel() {

    var isContentLoaded = false
    var isRefreshing = false
    var isExpirationChecked = false
    var isDashboardEventSent = false

    // Coupon id of the course
    val couponId: Int = savedStateHandle["coupon_id"] ?: 0
    // Missing arguments fall back to 0, false, null, or an empty string.
    val parentId: Int = savedStateHandle["arg_key_parent_id"] ?: 0

    // Title of the course
    val courseTitle: String? = savedStateHandle["course_title"]
    val courseType: String? = savedStateHandle["course_type"]
    val courseCategory: String? = savedStateHandle["course_category"]

    // Whether the parent course is expiring soon
    val isExpiringSoon: Boolean = savedStateHandle["arg_key_is_expiring_soon"] ?: false
    // This is a var because the multi-language flow overwrites it.
    var isLanguageUpdated: Boolean = savedStateHandle["arg_key_is_language_updated"] ?: false
    val orderCourseType: Int = savedStateHandle["order_course_type"] ?: 0
    val isDownloadLandedEvent: Boolean = savedStateHandle["arg_download_landed_event"] ?: false
    val sourceScreen:String = savedStateHandle["SOURCE_SCREEN"] ?:""
    // The time is taken at construction, so it keeps the first open time across configuration
    // changes.
    val screenOpenTimeMillis = System.currentTimeMillis()

    /** Whether download is in progress */
    val isDownloadInProgress = MutableStateFlow(false)

    /**
     * Selected course type
     */
    val selectedCourseType = MutableStateFlow<ContentType>(ContentType.AllType)

    // Downloaded content of the current folder
    val contentListState = MutableStateFlow<Resource<List<DownloadedContent>>>(Resource.loading())

    // Filter content by selected type
    val languageFilteredContent: StateFlow<Resource<List<DownloadedContent>>>

    val expirationTime: StateFlow<Boolean>

    val courseDetails = MutableStateFlow<Resource<Unit>>(Resource.loading())

    // Course language selection
    val courseLanguageSelection = MutableStateFlow<Resource<List<IdLabel>>>(Resource.loading())
    val courseLanguageState: StateFlow<Resource<List<IdLabel>>>

    var selectedLanguageJob: Job? = null
    val selectedTabIndex = MutableStateFlow(0)
    val selectedLanguageIndex: StateFlow<Int>

    /** The content types present in this folder's downloads, for the tab row. */
    val categoriesFlow = getDownloadedContentTypeList(couponId, parentId).map { Resource.success(it) }

    /** Whether the course's downloads span more than one language, so the language can be changed. */
    val isLanguageChangeEnabled = MutableStateFlow(false)

    /** A list found empty on leaving is reloaded unless a reload is already running. */
    val shouldRefreshOnBack: Boolean get() = !isRefreshing

    init {
        // Emits whenever the selected type or the list changes. A null list becomes empty, and
        // AllType keeps every item. For example, 3 videos and 2 PDFs with VideoType selected gives
        // 3 items.
        languageFilteredContent = combine(selectedCourseType, contentListState) { contentType, selectedLang ->
            val filteredList: List<DownloadedContent> =
                selectedLang.data
                ?.filter { content ->
                    // If ALL is selected, show all content
                    if (contentType == ContentType.AllType) true
                    else content.content.elementContentType == contentType.id
                }.orEmpty()

            // The result is built from selectedLang, so its status decides whether the dashboard
            // event below fires.
            Resource.withData(selectedLang, filteredList)
        }.onEach { resourceContent ->
            // The dashboard event is sent once, for the first successful content list
            if (resourceContent.status == ResourceStatus.SUCCESS && !isDashboardEventSent && isDownloadLandedEvent) {
                // The event fires only on SUCCESS when the screen was opened with
                // arg_download_landed_event. The count falls back to 0 when data is null.
                MoEngageEvent.DownloadedCourseDashboard(
                    resourceContent.data?.size ?: 0,
                    couponId,
                    courseType ?: "",
                    courseCategory ?: "",
                    courseTitle ?: "",
                    this.isExpiringSoon,
                    isDownloadInProgress.value,
                    sourceScreen
                ).let {
                    AnalyticsTracker.trackMoEngageEvent(it)
                }
                // Setting the flag after tracking stops later successes from sending the event
                // again while the flag stays true.
                isDashboardEventSent = true
            }
        }.distinctUntilChangedBy { content ->
            content.hashCode()
        }.conflate().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Resource.loading()
        )

        // This is true only while a download runs and the landed-event argument was set. Until the
        // first mapped value arrives, the initial value is the raw in-progress flag.
        expirationTime = isDownloadInProgress.map { isInProgress ->
            isInProgress && isDownloadLandedEvent
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            isDownloadInProgress.value
        )

        // This gives a read-only view of courseLanguageSelection. Upstream stays active for 5 s
        // after the last subscriber leaves.
        courseLanguageState = courseLanguageSelection.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            Resource.loading()
        )

        selectedLanguageIndex = selectedTabIndex.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            DEFAULT_INDEX
        )

        // The language is fetched once per ViewModel instance. Every value the flow produces is
        // written to courseLanguageSelection.
        val courseLanguageFlow = resultFlow { CountFetcher(fetchCourseLanguage.repo as ContentRepositoryImpl, couponId).run() }
        viewModelScope.launch(viewModelScope.coroutineContext) {
            courseLanguageFlow.collect { courseLanguageSelection.value = it }
        }

        if (selectedLanguageJob == null) {
            // Each selected-language emission selects that language and reloads course details. An
            // error ends this collection without reaching any state.
            val selectedLanguageFlow = getSelectedCourseLanguageFlow(couponId)
                .onEach { loadContentForCurrentParent() }
                .catch { }
            selectedLanguageJob = viewModelScope.launch(viewModelScope.coroutineContext) {
                ContentListCollector(selectedLanguageFlow, this@DownloadsContentListActivityViewModel)()
            }
        }
        // Details load immediately instead of waiting for the first language emission.
        loadContentForCurrentParent()

        val multiLanguageFlow = checkMultiLanguageCourse(couponId)
        viewModelScope.launch(viewModelScope.coroutineContext) {
            // Each value replaces the isLanguageUpdated value taken from saved state.
            multiLanguageFlow.collect { isLanguageUpdated = it; isLanguageChangeEnabled.value = it }
        }

        // Ids for every listed type are requested. Narrowing to the selected type happens later in
        // languageFilteredContent.
        val contentFlow = fetchCourseContentList(
            couponId,
            listOf(
                ContentType.FolderType,
                ContentType.AudioType,
                ContentType.VideoType,
                ContentType.QuizType,
                ContentType.SubFolderType,
                ContentType.AllType,
                ContentType.UpdateType,
                ContentType.PdfType,
                ContentType.TestSeriesType,
                ContentType.CruxType,
                ContentType.PptType,
                ContentType.HandoutType
            ).map { it.id },
            parentId
        ).catch {
            // On failure, the list becomes an error carrying only the exception message.
            contentListState.value = Resource.error(it.message)
        }.onStart {
            // Loading is set before the first item, so each new collection resets the list to
            // loading.
            contentListState.value = Resource.loading()
        }
        viewModelScope.launch(viewModelScope.coroutineContext) {
            contentFlow.collect { contentListState.value = it }
        }

    }

    // Each call starts a separate collection, and earlier ones are not cancelled. With overlapping
    // calls, whichever writes courseDetails last wins.
    private fun loadContentForCurrentParent() {
        val courseDetailsFlow = resultFlow { fetchAndUpdateCourseDetails(couponId, parentId) }
        viewModelScope.launch(Dispatchers.Default) {
            courseDetailsFlow.collect { courseDetails.value = it }
        }
    }

    // selectTab is declared in the companion but can still call the private
    // loadContentForCurrentParent, because both sit inside the class body.
    companion object {

        /**
         * Tab index selected initially.
         */
        private const val DEFAULT_INDEX = 0

        /**
         * Selects a tab in the downloads content list.
         *
         * @param index The index of the tab to select.
         */
        fun DownloadsContentListActivityViewModel.selectTab(index: Int) {
            // Reselecting the current tab returns early, so no extra details load starts.
            if (selectedTabIndex.value == index)
                return  // No change, do nothing

            // Update the state to selected index
            selectedTabIndex.value = index

            // Reload the content for the new selection
            loadContentForCurrentParent()
        }
    }
    /** Stores the time the expiration alert was last shown, off the main thread. */
    suspend fun saveExpirationTimeToSharedPreferences(expirationTime: Long) {
        withContext(Dispatchers.IO) { SaveContentListExpirationTimeLambda(this@DownloadsContentListActivityViewModel, expirationTime)(this) }
    }

    // This reads the mutable flow directly, so it reflects selectTab even when
    // selectedLanguageIndex has no subscriber.
    fun currentTabIndex() = selectedTabIndex.value

    /** Reloads the details of the given folder of the course. */
    suspend fun refreshContentList(folderId: Int) {
        isRefreshing = true
        try {
            courseDetails.value = Resource.success(fetchAndUpdateCourseDetails(couponId, folderId))
        } finally {
            isRefreshing = false
        }
    }

    /** Removes the content's downloaded files and marks it not downloaded. */
    suspend fun deleteContent(content: DownloadedContent) {
        saveSelectedLanguage.repository.deleteContent(couponId, content.content)
    }

}
