/*
 * Updates the selection flags of the downloaded-type filters in viewModel.downloadedTypesState:
 * null clears every flag, while a task selects the filters whose id matches. Each item is replaced
 * in place through a list iterator with a copy made by DownloadFilterModel.withSelection.
 */
package com.caldanix.android.downloads.ui

import app.state2.DownloadFilterModel

class RefreshTasksAction(val viewModel: DownloadViewModel) : (DownloadFilterModel?) -> Unit {

    override fun invoke(task: DownloadFilterModel?) {
        if (task == null) {
            // Clear the selection of every filter
            val state = viewModel.downloadedTypesState
            // The edit goes into the list object held by state, and the loop repeats it only when
            // compareAndSet reports that state no longer holds that list.
            do {
                val current = state.value
                val iterator = current.listIterator()
                while (iterator.hasNext()) {
                    iterator.set(DownloadFilterModel.withSelection(iterator.next(), false))
                }
            } while (!state.compareAndSet(current, current))
        } else {
            // Select only the filter matching the given task
            do {
                val state = viewModel.downloadedTypesState
                val current = state.value
                val iterator = current.listIterator()
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    // Example: filters with ids 4, 7 and 9 and a task with id 7 end as false,
                    // true, false; if several items share the id, all of them are selected.
                    if (item.id == task.id) {
                        iterator.set(DownloadFilterModel.withSelection(item, true))
                        continue
                    }
                    iterator.set(DownloadFilterModel.withSelection(item, false))
                }
            } while (!state.compareAndSet(current, current))
        }
    }
}
