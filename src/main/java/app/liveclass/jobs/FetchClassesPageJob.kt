/*
 * Requests one page of classes for a course and subject through the view model's repository API,
 * returning the untyped response.
 */
package app.liveclass.jobs

import com.caldanix.android.mylibrary.liveclass.ui.viewmodel.RenleRelViewModel

suspend fun fetchClassesPage(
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
