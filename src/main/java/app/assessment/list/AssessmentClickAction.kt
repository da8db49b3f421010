/*
 * Click handler for an assessment row. On each tap it publishes that row's AssessmentData to the
 * CourseViewModel, wrapped in a new SingleUseValue.
 */
package app.assessment.list

import android.view.View
import app.contentui.SingleUseValue
import app.course.CourseViewModel
import com.caldanix.android.activities.videoModule.answer_writing.model.reponse.AssessmentData

class AssessmentClickAction(
    private val viewModel: CourseViewModel,
    private val assessmentData: AssessmentData
) : (View) -> Unit {
    override fun invoke(view: View) {
        viewModel.assessmentData.value = SingleUseValue(assessmentData)
    }

}
