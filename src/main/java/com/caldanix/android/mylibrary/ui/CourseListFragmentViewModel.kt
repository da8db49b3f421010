package com.caldanix.android.mylibrary.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import library.usecase.LibraryRepoHolder
import library.usecase.RepositoryHolder

class CourseListFragmentViewModel(private val getContinueVideoList: LibraryRepoHolder,
                                  private val cacheCourseContentDetails: RepositoryHolder) : ViewModel() {
    private val _loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val continueWatchVideoState: MutableStateFlow<Resource<LibraryContinueCourseVideoModel>> = MutableStateFlow(
        Resource.factory.loading())
    /**
     * Starts as loading. Collectors see only this loading value until the backing state is
     * written, and sharing stops 5 seconds after the last collector leaves.
     */
    val continueWatchVideoFlow = continueWatchVideoState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())
}
