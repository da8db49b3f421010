/*
 * Collects source.items() into a new empty list on each call, and TaskListEmitter keeps
 * hasItemsState true while any task remains.
 */
package app.collect

import androidx.compose.runtime.MutableState

class TaskListCollector(
    private val source: VideoOffLayoutBinding,
    private val hasItemsState: MutableState<Boolean>,
) {

    suspend operator fun invoke() {
        val list = arrayListOf<DownloadContentHandler>()
        source.items().collect(
            collector = TaskListEmitter(list, hasItemsState)
        )
    }
}
