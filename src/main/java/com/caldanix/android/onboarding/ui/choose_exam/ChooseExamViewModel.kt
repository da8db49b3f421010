/*
 * Drives an exam-choice screen: it streams the exam list from the onboarding data source, holds
 * the selection state in a StateFlow, and filters exams as the search text changes. Search runs
 * through a forever-observer on searchText, registered in init and removed in onCleared, which
 * filters allExams into filteredExams and noResults. Both flows are collected through collector
 * objects that are given this view model.
 */
package com.caldanix.android.onboarding.ui.choose_exam

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import exampreference.ExamItem
import app.core.ApiResult
import onboardingusecase.ExamSaveUseCase
import app.onboarding.flow.OnboardingDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import onboarding.examchoice.ExamListCollector
import onboarding.examchoice.ExamSelectionCollector

class ChooseExamViewModel(
    private val getExamsUseCase: OnboardingDataSource,
    saveExamUseCase: ExamSaveUseCase
): ViewModel() {

    val searchText = MutableLiveData<String>()
    val filteredExams = MutableLiveData<List<ExamItem>>()
    val noResults = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>()
    val allExams = ArrayList<ExamItem>()

    /**
     * Starts as Loading, so any collector first sees a loading state before a selection result is
     * set.
     */
    val selectedExamState = MutableStateFlow<ApiResult<*>>(ApiResult.Loading())
    val isSaving = MutableLiveData<Boolean>()

    private val searchFilterObserver = Observer<String>(SearchFilter())

    init {
        // The search filter is attached to searchText and detached in onCleared.
        searchText.observeForever(searchFilterObserver)

        // collect suspends until the exam flow completes, so observeExamState, and with it any
        // handling of selectedExamState, starts only after that flow ends. A flow that never
        // completes keeps it from running.
        viewModelScope.launch {
            getExamsUseCase().collect(ExamListCollector(this@ChooseExamViewModel))
            observeExamState()
        }
    }

    suspend fun observeExamState(){
        selectedExamState.collect(ExamSelectionCollector(this))
    }

    override fun onCleared() {
        searchText.removeObserver(searchFilterObserver)
        super.onCleared()
    }


    /**
     * Filters allExams as it stands when the query changes; later changes to allExams do not
     * re-run the filter until the next query.
     */
    private inner class SearchFilter : (String) -> Unit {
        override fun invoke(searchQuery: String) {
            val filteredList = ArrayList<ExamItem>()
            for (exam in allExams) {
                // contains is case-sensitive and an empty query matches every exam. For example,
                // "Bio" matches "Biology" but "bio" does not.
                if (exam.name.contains(searchQuery))
                    filteredList.add(exam)
            }
            filteredExams.value = filteredList
            noResults.value = filteredList.isEmpty()
        }
    }
}
