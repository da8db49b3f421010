/*
 * Tracks DownloadContentHandler values from the flow. Either CourseValidityMapper or
 * ReelBookmarkAction removes one by its item, and each emission publishes non-emptiness.
 */
package app.collect

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class TaskListEmitter(
    private val list: ArrayList<DownloadContentHandler>,
    private val hasItemsState: MutableState<Boolean>,
) : FlowCollector<RightAttachmentClickListener> {
    override suspend fun emit(value: RightAttachmentClickListener) {
        // remove drops only the first equal entry, so a handler added twice needs two removals;
        // removing an absent item leaves the list unchanged.
        when (value) {
            is DownloadContentHandler -> list.add(value)
            is CourseValidityMapper -> list.remove(value.item)
            is ReelBookmarkAction -> list.remove(value.item)
        }
        hasItemsState.value = list.isNotEmpty()
    }

}
