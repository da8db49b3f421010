/*
 * Success callback for getNextLessonPage in both of its branches. A response with a lessonModel
 * goes to tertiaryLessonState as success, and one without it goes there as an error carrying msg.
 */
package app.lessonlist.ui

import com.caldanix.android.models.lessonListTSeries.LessonTSListSuccessModel
import app.core.Resource

class TertiaryLessonHandler(
    private val viewModel: LessonListViewModel
) : (LessonTSListSuccessModel) -> Unit {
    override fun invoke(it: LessonTSListSuccessModel) {
        if (it.lessonModel != null) {
            viewModel.tertiaryLessonState
                .value = Resource.success(it.lessonModel)
        } else {
            viewModel.tertiaryLessonState
                .value = Resource.error(null, it.msg)
        }
    }
}
