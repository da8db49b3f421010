/*
 * Loads the continue-watching videos for one course type into a Resource state flow. The flow
 * holds loading first, then the fetched list on success. On any exception it holds an error with
 * an empty list and the exception's message. Screens read it through continueWatchVideoFlow.
 */
package com.caldanix.android.mylibrary.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.library.sync.ContinueVideoStartLambda
import app.library.sync.LibrarySyncRepository
import com.caldanix.android.mylibrary.domain.model.ContinueVideo
import library.usecase.LibraryRepoHolder
import library.usecase.RepositoryHolder

class CourseListFragmentViewModel(private val getContinueVideoList: LibraryRepoHolder,
                                  val courseContentUseCase: RepositoryHolder) : ViewModel() {
    private val _loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val continueWatchVideoState: MutableStateFlow<Resource<List<ContinueVideo>>> = MutableStateFlow(
        Resource.factory.loading())
    val continueWatchVideoFlow = continueWatchVideoState.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), Resource.factory.loading())

    /**
     * Loads every page of this course type's continue-watching videos; a failure (offline, server
     * error) leaves the row empty.
     */
    fun fetchContinueVideos(courseType: Int) {
        // Reset to loading before launching, so a repeat call shows loading again instead of the
        // previous list.
        continueWatchVideoState.value = Resource.factory.loading()
        viewModelScope.launch {
            continueWatchVideoState.value = try {
                // Builds a ContinueVideoStartLambda from the cast repository, -1 and the course
                // type, and invokes it at once; whatever it returns becomes the success data.
                Resource.factory.success(ContinueVideoStartLambda(getContinueVideoList.repository as LibrarySyncRepository, -1, courseType)())
            } catch (e: Exception) {
                Resource.factory.error(emptyList(), e.message)
            }
        }
    }
}
