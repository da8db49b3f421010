package app.downloads.coroutines

import app.coroutines.AppDispatchers
import app.coroutines.CoroutineBuilders
import app.download8.ContentRepositoryImpl
import app.download8.MoveItemTask
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

/** Runs the repository task for the two given values on the background dispatcher. */
internal class FetchDownloadsJob(
    private val model: DownloadsContentListActivityViewModel,
    private val pageStart: Int,
    private val pageSize: Int
) {
    /**
     * Throws ClassCastException unless the repository is a ContentRepositoryImpl; pageStart and
     * pageSize reach the task unchanged, on AppDispatchers.io.
     */
    suspend operator fun invoke() {
        (model.saveSelectedLanguage.repository as ContentRepositoryImpl).run {
            CoroutineBuilders.withContext(AppDispatchers.io, MoveItemTask(this, pageStart, pageSize))
        }
    }
}
