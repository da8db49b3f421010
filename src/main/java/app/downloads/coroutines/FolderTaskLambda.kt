package app.downloads.coroutines

import app.coroutine.AppDispatchers
import app.coroutine.CoroutineBuilders
import app.download8.ContentRepositoryImpl
import app.download8.CountFetcher
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel

/**
 * Runs CountFetcher on AppDispatchers.dispatcher, not the caller's context; the repo must be a
 * ContentRepositoryImpl or the cast throws.
 */
suspend fun FolderTaskLambda(
    viewModel: DownloadsFolderListActivityViewModel,
    courseId: Int
) = CoroutineBuilders.withContext(
    coroutineContext = AppDispatchers.dispatcher,
    block = CountFetcher(
        repository = viewModel.repoHolder.repo as ContentRepositoryImpl,
        courseId = courseId,
        null
    )
)
