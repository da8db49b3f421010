/*
 * Dialog button handler that starts the quiz download through the activity with the stored flag
 * when the device is online, and otherwise shows a no-internet toast. The dialog and the button
 * index are ignored.
 */
package app.lessonlist.ui

import android.content.DialogInterface
import app.content.util.ToastUtil
import app.content.util.ViewUtils
import com.caldanix.android.R
import com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity

class ConnectivityClickListener(
    private val activity: LessonListTSeriesActivity,
    private val enabled: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (ViewUtils.isConnected(activity)) {
            activity.dexQuizDownload(enabled)
        } else {
            ToastUtil.show(activity, activity.getString(R.string.internet_is_not_connected))
        }
    }
}
