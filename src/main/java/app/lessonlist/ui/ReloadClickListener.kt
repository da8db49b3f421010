/*
 * Dialog button handler that opens the activity's quiz with the stored flag, without checking
 * connectivity or the download status first.
 */
package app.lessonlist.ui

import android.content.DialogInterface
import com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity

class ReloadClickListener(
    private val activity: LessonListTSeriesActivity,
    private val enabled: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.openQuiz(enabled)
    }
}
