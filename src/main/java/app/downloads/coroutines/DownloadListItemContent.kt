/*
 * Renders one row of a lazy download list: it takes the item at the given index, hands its course
 * and download info to the course item composable, then adds a padded layout.
 */
package app.downloads.coroutines

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.downloads.compose.DownloadCourseItem
import app.downloads.model.DownloadCourseItemData
import com.caldanix.android.downloads.ui.DownloadViewModel
import com.caldanix.android.downloads.ui.DownloadedCourseTapHandler
import com.caldanix.android.downloads.ui.DownloadsCourseActivity
import ui.constraint.ConstraintLayout

class DownloadListItemContent(
    private val items: List<DownloadCourseItemData>,
    private val onItemClick: (Any?, Int) -> (Any)?,
    private val activity: DownloadsCourseActivity,
    private val model: DownloadViewModel,
    private val context: Context?,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val itemData = items[index]
        DownloadCourseItem(
            course = itemData.course,
            downloadInfo = itemData.downloadInfo,
            onItemClick = DownloadedCourseTapHandler(activity, itemData, model, context),
            onPlayClick = onItemClick
        )
        ConstraintLayout(
            modifier = Modifier.padding(4.dp)
        )
    }
}
