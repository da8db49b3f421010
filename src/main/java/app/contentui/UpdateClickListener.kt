/*
 * Handles the update button of the update dialog. With a network connection it downloads the quiz
 * again through downloadQuiz in the stored mode. Without one it shows a no-internet toast and
 * leaves the current copy in place.
 */
package app.contentui

import app.utils.AppUtils

import android.content.DialogInterface
import app.content.util.ViewUtils
import com.caldanix.android.R

internal class UpdateClickListener(
    private val quizLauncher: TestSeriesQuizLauncher,
    private val showResultMode: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val context = quizLauncher.context
        if (ViewUtils.isConnected(context)) {
            quizLauncher.downloadQuiz(showResultMode)
        } else {
            AppUtils.showToast(context, ViewUtils.getString(R.string.internet_is_not_connected), 0)
        }
    }
}
