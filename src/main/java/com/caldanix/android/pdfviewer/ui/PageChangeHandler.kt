/*
 * Reacts to a page change by queuing a progress record on the view model's page channel on every
 * call. For a new page it also stores that page as the current page and launches
 * PdfUpdateCoroutine on IO.
 */
package com.caldanix.android.pdfviewer.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.download5.SavePdfAnalyticsRequestData
import app.pdfviewer.coroutines.PdfUpdateCoroutine

class PageChangeHandler(private val viewModel: PDFViewerViewModel) : (Int, Int) -> Unit {
    override fun invoke(page: Int, pageCount: Int) {
        // Arguments in the constructor's order: course, language, type, lesson, page, page count.
        val progressUpdate = SavePdfAnalyticsRequestData(
            viewModel.courseId,
            viewModel.languageId,
            // Element content types 26 and 27 map to progress types 1 and 2, all others to 3
            when (viewModel.content.elementContentType) {
                26 -> 1
                27 -> 2
                else -> 3
            },
            viewModel.content.assignedLessonId,
            page,
            pageCount
        )
        // trySend does not suspend, and its result is ignored, so a record the channel cannot take
        // is dropped instead of awaited.
        viewModel.pageChannel.trySend(progressUpdate)

        // For example, a repeat call with page 3 while currentPage is already 3 still queues a
        // record but starts no update.
        if (page != viewModel.currentPage) {
            viewModel.currentPage = page
            // These values are read before launch, so the coroutine works with this call's content
            // and ids.
            val contentId = viewModel.content.id
            val courseId = viewModel.courseId
            val languageId = viewModel.languageId
            val type = viewModel.content.elementContentType

            viewModel.viewModelScope.launch(Dispatchers.IO) {
                PdfUpdateCoroutine(viewModel, contentId, courseId, languageId, type, page).run()
            }
        }
    }
}
