/*
 * Builds a LessonListViewModel over the given client, used as its LessonApiService.
 */
package app.lessonlist.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network3.LessonApiService
import app.network3.PackageApiClient

class LessonViewModelFactory(repo: PackageApiClient) : ViewModelProvider.NewInstanceFactory() {
    private val repository: LessonApiService = repo

    /**
     * The cast is unchecked, so a LessonListViewModel is returned whatever modelClass is asked
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LessonListViewModel(repository) as T
    }
}
