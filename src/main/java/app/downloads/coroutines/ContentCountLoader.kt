/*
 * Downloads one content item through the view model's downloader, reloads the content list when
 * the filtered list held a single item, and then sets the loaded flag.
 */
package app.downloads.coroutines

import androidx.lifecycle.viewModelScope
import app.flow.FlowBuilder
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.launch

class ContentCountLoader(
    private val model: DownloadsContentListActivityViewModel,
    private val contentId: Int,
    private val content: Content,
    private val position: Int,
) {
    suspend operator fun invoke() {
        val listSize = (model.languageFilteredContent.value.data ?: emptyList()).size

        model.contentDownloader.downloadContent(contentId, position, 1, content)

        // The size is taken before the download starts, and a null data list counts as zero, so no
        // reload is launched then.
        if (listSize == 1 ) {
            val helperScope = model.viewModelScope
            val filteredFlow = FlowBuilder.create(DownloadContentHandler(model, contentId))
            helperScope.launch(helperScope.coroutineContext) { ContentListLoader(filteredFlow, model).invoke() }
        }
        model.isContentLoaded = true
    }
}
