/*
 * Shows one content group as a header row in a lazy list. A TopicTitle carries the content's name
 * and a lesson count taken from childCount, inside a top-start Box with 12dp of bottom padding.
 * Tapping the title runs a HeaderClickAction built from the folder-list view model.
 */
package app.downloads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.course_data.Content

class ContentStickyHeader(
    private val content: Content,
    private val viewModel: DownloadsFolderListActivityViewModel,
) {
    /**
     * Because invoke is an operator extension on LazyItemScope, a header can only be called from
     * inside a lazy list item.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Box(contentAlignment = Alignment.TopStart, modifier = Modifier.padding(bottom = 12.dp)) {
            TopicTitle(
                title = content.name,
                subtitle = "${content.childCount} Lessons",
                modifier = Modifier.clickable(onClick = HeaderClickAction(viewModel))
            )
        }
    }
}
