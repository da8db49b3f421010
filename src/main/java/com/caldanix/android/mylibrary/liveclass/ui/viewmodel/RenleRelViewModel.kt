package com.caldanix.android.mylibrary.liveclass.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelTab
import app.core.Resource
import flows.FlowBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import renlerel.RenleRelRepoHolder
import renlerel.ScheduleClassTabsRepoHolder
import renlerel.UpcomingOrPreviousScheduleRepoHolder
import app.liveclass.ScreenDetails
import app.liveclass.UiState
import com.caldanix.android.mylibrary.liveclass.domain.model.RenleRelMData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Response
import app.di.PrefManager

class RenleRelViewModel(private val getRenleRelData: RenleRelRepoHolder,
                           private val getUpcomingOrPreviousSchedule: UpcomingOrPreviousScheduleRepoHolder,
                           private val getScheduleClassTabs: ScheduleClassTabsRepoHolder,
                           savedStateHandle: SavedStateHandle,
                           val prefManager: PrefManager) : ViewModel() {

    private val _renleRelState: MutableStateFlow<Resource<List<RenleRelMData>>> = MutableStateFlow(Resource.factory.loading())
    /**
     * Public state starts as loading and is shared in viewModelScope. Sharing stops 5 seconds
     * after the last collector leaves, and the other states below follow the same pattern.
     */
    val renleRelState = _renleRelState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _allTabsState: MutableStateFlow<Resource<List<RenleRelTab>>> = MutableStateFlow(Resource.factory.loading())
    val allTabsState = _allTabsState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _upcomingOrPreviousState: MutableStateFlow<Resource<SchedulePage>> = MutableStateFlow(Resource.factory.loading())
    val upcomingOrPreviousState = _upcomingOrPreviousState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _previousState: MutableStateFlow<Resource<SchedulePage>> = MutableStateFlow(Resource.factory.loading())
    val previousState = _previousState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _classesTypesState: MutableStateFlow<Resource<List<RenleRelTab>>> = MutableStateFlow(
        Resource.factory.loading())
    val classesTypeState = _classesTypesState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    /**
     * Both stay null until a tab is chosen from outside this class.
     */
    var selectedTab: RenleRelTab? = null
    var selectedTabId: Int? = null
    /**
     * Navigation arguments read once at construction. A missing key falls back to an empty string
     * or 0, so 0 also means the argument was absent.
     */
    val courseCat: String = savedStateHandle["course_cat"] ?: ""
    val courseName: String = savedStateHandle["course_name"] ?: ""
    val courseId: Int = savedStateHandle["course_id"] ?: 0
    val languageId: Int = savedStateHandle["language_id"] ?: 0
    val userEnrolledFreeCourse: Int = savedStateHandle["user_enrolled_free_course"] ?: 0
    val isFreeCourse: Int = savedStateHandle["is_free_course"] ?: 0
    val orderCourseType: Int = savedStateHandle["order_course_type"] ?: 0
    val courseTypeId: Int = savedStateHandle["course_type_id"] ?: 0

    fun loadClassTabs() {
        // loadClassTabs fills only the class-types state. The tabs, schedule and previous states
        // are never written here.
        val classTabsFlow = FlowBuilder.build { body(getScheduleClassTabs.repo.getLiveClassTabs()).orEmpty() }
        // Collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(viewModelScope.coroutineContext) {
            classTabsFlow.collectLatest {
                _classesTypesState.value = it
                _visibility.value = it.status == Resource.Status.LOADING
                when {
                    it.status == Resource.Status.LOADING -> {}
                    it.status == Resource.Status.SUCCESS && !it.data.isNullOrEmpty() -> _details.value = ScreenDetails.Tabs(it.data)
                    else -> _details.value = ScreenDetails.State(it.status)
                }
            }
        }
    }

    private val _details = MutableStateFlow<ScreenDetails?>(null)
    /** The schedule screen's tabs, or the status screen to show when they can't be shown. */
    val detailsFlow = kotlinx.coroutines.flow.flow { _details.collect { if (it != null) emit(it) } }

    private val _visibility = MutableStateFlow(false)
    /** True while the schedule's tabs load. */
    val visibilityFlow = _visibility.asStateFlow()

    private val _renleRel = MutableStateFlow<UiState<RenleRelMData>>(UiState.Loading)
    /** The course's live class (or, with none live, its latest recorded one) for the live tab. */
    val renleRelFlow = _renleRel.asStateFlow()

    /**
     * Loads the course's schedule and offers its first class still to come (live now or next), or
     * else the latest completed one. No connection shows the no-internet state.
     */
    fun fetchLiveClass(courseId: Int) {
        _renleRel.value = UiState.Loading
        viewModelScope.launch {
            _renleRel.value = try {
                val schedules = body(getRenleRelData.repo.getSchedule(courseId)).orEmpty()
                val item = schedules.firstNotNullOfOrNull { it.incomplete.firstOrNull() }
                    ?: schedules.firstNotNullOfOrNull { it.completed.lastOrNull() }
                if (item == null) UiState.Empty else UiState.Success(item)
            } catch (e: java.io.IOException) {
                UiState.Error(Resource.Status.INTERNET)
            } catch (e: Exception) {
                UiState.Error(Resource.Status.ERROR)
            }
        }
    }

    private val _tabs = MutableSharedFlow<SchedulePage>(replay = 1)
    private val _upcoming = MutableSharedFlow<SchedulePage>(replay = 1)
    private val _previous = MutableSharedFlow<SchedulePage>(replay = 1)
    /** Pages loaded with a chosen sort order (the filter). */
    val tabsFlow = _tabs
    /** Pages of upcoming classes (class type 1). */
    val upcomingFlow = _upcoming
    /** Pages of previous classes (any other class type). */
    val previousFlow = _previous

    /**
     * Loads one page (numbered from 1) of the course's classes of the given type; a chosen
     * secondary id is the date sort order. A failed page is emitted empty, so the list shows its
     * empty state.
     */
    fun fetchFilteredClassesPageJob(courseId: Int, page: Int, date: String?, classType: Int, secondaryId: Int?) {
        viewModelScope.launch {
            val offset = (page - 1) * PAGE_SIZE
            val result = try {
                val response = getUpcomingOrPreviousSchedule.repo.getUpcomingOrPreviousSchedule(courseId, page, PAGE_SIZE, classType, secondaryId)
                val body = response.body()
                if (!response.isSuccessful || body == null) null
                else SchedulePage(body.data.orEmpty().flatten(), body.totalElements, offset, PAGE_SIZE)
            } catch (e: Exception) {
                null
            } ?: SchedulePage(emptyList(), 0, offset, PAGE_SIZE)
            when {
                secondaryId != null -> _tabs.emit(result)
                classType == 1 -> _upcoming.emit(result)
                else -> _previous.emit(result)
            }
        }
    }

    /** The data of a successful reply, or the server's message as the error. */
    private fun <T> body(response: Response<com.caldanix.android.models.response.GeneralResponse<T>>): T? {
        val body = response.body()
        if (!response.isSuccessful || body == null) throw IllegalStateException(response.message())
        return body.data
    }

    /** One page of classes: the rows, how many there are in all, where the page starts, its size. */
    class SchedulePage(val data: List<RenleRelMData>, val total: Int, val offset: Int, val limit: Int)

    companion object {
        const val PAGE_SIZE = 10
    }
}
