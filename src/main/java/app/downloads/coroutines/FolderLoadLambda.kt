/*
 * Delegates to getSelectedCourseLanguage.fetchIdAt with the given courseId and returns its result.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel

suspend fun FolderLoadLambda(
    viewModel: DownloadsFolderListActivityViewModel,
    courseId: Int
) = viewModel.getSelectedCourseLanguage.fetchIdAt(courseId)
