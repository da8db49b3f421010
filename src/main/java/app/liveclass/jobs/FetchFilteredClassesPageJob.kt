/*
 * Suspends while the view model's repository API fetches a filtered classes page; all five
 * arguments, including a null filterType or offset, pass through unchanged.
 */
package app.liveclass.jobs

import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel

suspend fun fetchFilteredClassesPage(
    viewModel: RenleRelViewModel,
    courseId: Int,
    subjectId: Int,
    filterType: Int?,
    limit: Int,
    offset: Int?
         ): Any? {
    return viewModel.classesPageRepository.api.getFilteredClassesPage(
        courseId, subjectId,filterType, limit, offset
    )
}
