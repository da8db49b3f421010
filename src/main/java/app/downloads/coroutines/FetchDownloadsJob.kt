package app.downloads.coroutines

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
     * pageSize reach the task unchanged, on the IO dispatcher.
     */
    suspend operator fun invoke() {
        (model.saveSelectedLanguage.repository as ContentRepositoryImpl).run {
            withContext(Dispatchers.IO) { MoveItemTask(this@run, pageStart, pageSize).run() }
        }
    }
}
