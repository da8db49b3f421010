/*
 * Handles a content-type pick by storing the tapped index in shared Compose state and pushing the
 * matching ContentType into the view model's selectedCourseType.
 */
package app.downloads.compose

import androidx.compose.runtime.MutableState
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import downloads.ContentType

class DownloadTypeSelectionHandler(
    private val model: DownloadsContentListActivityViewModel,
    private val selectedIndex: MutableState<Int>
) : Function2<Int, ContentType, Unit> {

    override fun invoke(index: Int, contentType: ContentType) {
        val currentIndex = selectedIndex.value
        // Tapping the already-selected index does nothing, so the model is left alone even if
        // contentType differs.
        if (currentIndex != index) {
            // Update selected index
            selectedIndex.value = index

            // Update model's selected course type
            val currentCourseType = model.selectedCourseType.value
            // Writes only when the value changes.
            if (currentCourseType != contentType) {
                model.selectedCourseType.value = contentType
            }
        }
    }
}
