/*
 * Shows downloaded items as a scrolling list, where each row is a VideoListItem with the item's
 * name and time-left text, followed by a thin divider. Tapping a row hands that item to the
 * caller's callback. The list is read from a State, so assigning a new list redraws the rows.
 */
package app.doubts.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import downloads.DownloadedContent
import com.caldanix.android.R

@Composable
fun DoubtListContent(
    itemsState: State<List<DownloadedContent>>,
    onItemClick: (DownloadedContent) -> Unit,
) {
    LazyColumn {
        val itemList = itemsState.value
        // Rows are keyed by content name, so names should be unique within the list for Compose to
        // keep each row's identity across updates.
        items(
            count = itemList.size,
            key = { index -> itemList[index].content.name },
        ) { index ->
            val item = itemList[index]
            Column(modifier = Modifier.fillMaxWidth()) {
                VideoListItem(
                    title = item.content.name,
                    subTitle = item.content.timeLeftString.toString(),
                    onClick = { onItemClick(item) },
                )
                // The divider is inset 8dp on each side and tinted with a color resource.
                Divider(
                    modifier = Modifier.fillMaxWidth().height(1.dp).padding(horizontal = 8.dp),
                    color = colorResource(id = R.color.doubt_color_5),
                    thickness = 1.dp,
                )
            }
        }

    }
}
