/*
 * Renders one entry as a VideoListItem above a thin divider, stacked in a full-width column. The
 * title is the content name and the subtitle is timeLeftString with surrounding whitespace
 * trimmed. A tap calls onItemClick with that entry's item.
 */
package app.doubts.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import downloads.DownloadedContent
import com.caldanix.android.R
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlin.text.trim

class VideoListItemsRenderer(
    private val items: List<DownloadedContent>,
    private val onItemClick: (DownloadedContent) -> Unit,
) {
    @Composable
    fun LazyItemScope.Render(index: Int) {
        // The index stays within items because the lazy list only passes indices below the count
        // taken from this same list.
        val item = items[index]
        Column(
            modifier = Modifier.fillMaxWidth(1f),
        ) {
            VideoListItem(
                title = item.content.name,
                subTitle = item.content.timeLeftString.trim().toString(),
                onClick = VideoClickAction(onItemClick, item),
            )
            // height(1.dp) comes before the padding, so the line is 1 dp tall and inset 8 dp from
            // each side.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(1.dp)
                    .padding(horizontal = 8.dp),
                color = colorResource(id = R.color.doubt_color_5),
                thickness = 1.dp,
            )
        }
    }
}
