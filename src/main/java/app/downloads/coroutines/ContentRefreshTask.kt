package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.download8.ContentRepositoryImpl
import app.download8.CountFetcher

/** Runs the repository work for the given page on the IO dispatcher. */
class ContentRefreshTask(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val pageIndex: Int,
) {
    suspend operator fun invoke(): Any? {
        // The cast throws ClassCastException if the repo is any other implementation.
        return withContext(Dispatchers.IO) { CountFetcher(viewModel.fetchCourseLanguage.repo as ContentRepositoryImpl, pageIndex).run() }
    }
}
