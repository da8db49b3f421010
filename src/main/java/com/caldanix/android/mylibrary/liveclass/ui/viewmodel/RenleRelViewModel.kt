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
import app.di.PrefManager

class RenleRelViewModel(private val getRenleRelData: RenleRelRepoHolder,
                           private val getUpcomingOrPreviousSchedule: UpcomingOrPreviousScheduleRepoHolder,
                           private val getScheduleClassTabs: ScheduleClassTabsRepoHolder,
                           savedStateHandle: SavedStateHandle,
                           private val prefManager: PrefManager) : ViewModel() {

    private val _renleRelState: MutableStateFlow<Resource<RenleRelDetailsResponse>> = MutableStateFlow(Resource.factory.loading())
    /**
     * Public state starts as loading and is shared in viewModelScope. Sharing stops 5 seconds
     * after the last collector leaves, and the other states below follow the same pattern.
     */
    val renleRelState = _renleRelState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _allTabsState: MutableStateFlow<Resource<RenleRelTabsResponse>> = MutableStateFlow(Resource.factory.loading())
    val allTabsState = _allTabsState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _upcomingOrPreviousState: MutableStateFlow<Resource<RenleRelScheduleResponse>> = MutableStateFlow(Resource.factory.loading())
    val upcomingOrPreviousState = _upcomingOrPreviousState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _previousState: MutableStateFlow<Resource<RenleRelScheduleResponse>> = MutableStateFlow(Resource.factory.loading())
    val previousState = _previousState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    private val _classesTypesState: MutableStateFlow<Resource<RenleRelDetailsTypeResponse>> = MutableStateFlow(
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
        val classTabsFlow = FlowBuilder.build { getScheduleClassTabs.repository.fetchClassTabs() }
        // Collection runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(viewModelScope.coroutineContext) {
            classTabsFlow.collectLatest {
                _classesTypesState.value = it
            }
        }
    }
}
