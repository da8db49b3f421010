package app.downloads.coroutines

import app.download8.ContentRepositoryImpl
import app.download8.CountFetcher
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs CountFetcher on the IO dispatcher, not the caller's context; the repo must be a
 * ContentRepositoryImpl or the cast throws.
 */
suspend fun FolderTaskLambda(
    viewModel: DownloadsFolderListActivityViewModel,
    courseId: Int
) = withContext(Dispatchers.IO) {
    CountFetcher(
        viewModel.fetchCourseLanguage.repo as ContentRepositoryImpl,
        courseId
    ).run()
}
