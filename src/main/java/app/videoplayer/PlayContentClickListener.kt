/*
 * When a dialog button is pressed, the player activity starts licence fetch and playback of one
 * content item, using the optional download record and start position. Every button does the same
 * thing. Connectivity is checked first, and on success this listener leaves the dialog open.
 */
package app.videoplayer

import android.content.DialogInterface
import android.widget.Toast
import com.caldanix.android.R
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.videoplayer.ui.VideoPlayerActivity
import com.google.android.exoplayer2.offline.Download
import app.utils.AppUtils

class PlayContentClickListener(
    private val activity: VideoPlayerActivity,
    private val content: Content,
    private val watchInfo: Download?,
    private val startTime: Long
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (AppUtils.isNetworkAvailable(activity)) {
            try {
                // If starting fails, the dialog closes and a long toast shows the error.
                activity.fetchLicenseAndPlay(
                    content,
                    watchInfo,
                    startTime
                )
            } catch (e: Exception) {
                // If the exception has no localized message, its toString text is shown instead.
                e.printStackTrace()
                dialog.dismiss()
                AppUtils.showToast(
                    activity,
                    e.localizedMessage ?: e.toString(),
                    Toast.LENGTH_LONG
                )
            }
        } else {
            // Offline, playback is never attempted.
            dialog.dismiss()
            AppUtils.showToast(
                activity,
                activity.getString(R.string.please_connect_to_internet),
                Toast.LENGTH_LONG
            )
        }
    }
}
