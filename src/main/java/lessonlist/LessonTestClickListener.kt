/*
 * A tap on a test card stores the bound position in the model and posts that model, wrapped in
 * SingleUseValue, to viewModel.lessonListState.
 */
package lessonlist

import android.view.View

import app.contentui.SingleUseValue
import app.lessonlist.ui.LessonListViewModel

import com.caldanix.android.models.lessonListTSeries.LessonListModel

class LessonTestClickListener(
    val lessonModel: LessonListModel,
    val position: Int,
    val viewModel: LessonListViewModel
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        lessonModel.position = position
        viewModel.lessonListState.setValue(SingleUseValue(lessonModel))
    }
}
