package app.briravio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.network3.LessonApiService
import app.network3.PackageApiClient

class RepoViewModelFactory(repo: PackageApiClient) : ViewModelProvider.NewInstanceFactory() {
    private val repo: LessonApiService = repo

    /**
     * Ignores modelClass and always builds a BriraVioViewModel. Asking for another type fails
     * when the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BriraVioViewModel(repo) as T
    }
}
