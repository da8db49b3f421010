/*
 * Coroutine body that asks the view model's content repository, cast to ContentRepositoryImpl, to
 * refresh courses for the captured course language id; the scope is unused.
 */
package app.downloads.coroutines

import app.download8.ContentRepositoryImpl
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.CoroutineScope

internal class DownloadsRefreshLambda(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val courseLanguageId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.refreshCourseLanguage.repository as ContentRepositoryImpl).refreshCourses(courseLanguageId)
    }
}
