package feedback

import android.view.View
import com.caldanix.android.utils.reportproblem.ui.ReportProblemActivity

/** Redraws the report field's border as it gains or loses focus (no error shown). */
class FeedbackFocusListener(private val activity: ReportProblemActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        activity.applyBorderState(hasFocus, false)
    }
}
