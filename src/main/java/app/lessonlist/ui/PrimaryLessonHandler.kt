/*
 * Success callback for getLessonList. A response holding a lessonModel goes to primaryLessonState
 * as success, and one without it goes there as an error with the response's msg, so a null model
 * is never published as success.
 */
package app.lessonlist.ui

import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel
import app.core.Resource

class PrimaryLessonHandler(
    private val viewModel: LessonListViewModel
) : (LessonTSListSuccessModel) -> Unit {
    override fun invoke(it: LessonTSListSuccessModel) {
        if (it.lessonModel != null) {
            viewModel.primaryLessonState
                .value = Resource.success(it.lessonModel)
        } else {
            viewModel.primaryLessonState
                .value = Resource.error(null, it.msg)
        }
    }
}
