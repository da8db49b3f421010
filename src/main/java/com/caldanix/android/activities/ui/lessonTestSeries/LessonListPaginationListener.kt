/*
 * Drives scroll paging for the lesson list from the activity's own state. The loading and
 * last-page checks read the activity's flags. Each load marks the activity as loading, advances
 * its page number, appends a placeholder row and asks the view model for that page under the
 * current parent.
 */
package com.caldanix.android.activities.ui.lessonTestSeries

import androidx.recyclerview.widget.LinearLayoutManager

import com.caldanix.android.models.lessonListTSeries.LessonListModel

import app.adapters.EndlessScrollListener

class LessonListPaginationListener(manager: LinearLayoutManager, val activity: LessonListTSeriesActivity):
    EndlessScrollListener(manager) {
    override fun isLoading(): Boolean = activity.isLoading

    override fun isLastPage(): Boolean = activity.isLastPage

    override fun loadMoreItems() {
        activity.apply {
            // Set while the next page loads; the page's result clears it (LessonListObserver).
            isLoading = true
            pageNumber++
            adapter?.let{
                it.showLoading=true
                it.items.apply {
                    // Blank row appended at the end while showLoading is set, so the adapter can
                    // show a loading item there.
                    add(LessonListModel(0, "", "",0,null,0,0.0, null, 0, 0))
                    adapter!!.notifyItemInserted(this.size - 1)
                }
            }
            viewModel.getNextLessonPage(
                viewModel.courseId,
                viewModel.languageId,
                pageNumber,
                if (viewModel.lastParentId.isEmpty()) "" else viewModel.lastParentId
            )
        }
    }
}
