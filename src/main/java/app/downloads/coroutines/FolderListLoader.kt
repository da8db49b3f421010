/*
 * Fetches course content for one folder, using the view model's course id and selected language,
 * through the repository cast to the video repository implementation.
 */
package app.downloads.coroutines

import app.course.licence.VideoRepoImpl
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel

class FolderListLoader(private val viewModel: DownloadsFolderListActivityViewModel, private val folderId: String) {

    suspend operator fun invoke(): Any? {
        return (viewModel.repo.repository as VideoRepoImpl).fetchCourseContent(folderId, viewModel.courseId, viewModel.selectedLanguageState.value)
    }
}
