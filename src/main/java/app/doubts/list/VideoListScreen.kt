/*
 * Hosts the labelled LazyColumn for the video list and hands item creation to a VideoListBuilder.
 */
package app.doubts.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import downloads.DownloadedContent
import app.semantics.ContentListLabel
import com.caldanix.android.R

class VideoListScreen(
    private val itemsState: State<List<DownloadedContent>>,
    private val onItemClick: (DownloadedContent) -> Unit,
) {
    @Composable
    fun Content() {
        val modifier = ContentListLabel.labeled(R.string.lc_videos, Modifier)
        // Because remember is keyed on both arguments, the builder is created again only when the
        // state holder or the click handler changes, not on every recomposition.
        val builder = remember(itemsState, onItemClick) {
            VideoListBuilder(itemsState, onItemClick)
        }
        LazyColumn(
            modifier = modifier,
            content = {
                with(builder) { buildItems() }
            },
        )
    }
}
