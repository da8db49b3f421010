/*
 * Routes a click to one of six screens: the type code picks a branch, casts the held target to the
 * class that branch expects and calls into it. The PDF and report branches first check network
 * state (and, for reports, a selected issue) before logging an analytics event and starting their
 * work. For that event, each of these branches sets a value on shared analytics metadata just
 * before logging and clears it right after.
 */
package app.compat

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.isNetworkAvailable
import app.report.ReportRequest
import app.resources.StringIds
import app.ui2.ReportDialogFragment
import com.cynerix.ivs.content.ui.PDFViewFragment
import com.facebook.internal.WebDialog
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity
import com.caldanix.android.bookmark.BookmarkActivity
import app.testanalysis.ShareRankFragment

/**
 * The type must match the target's class: 0 PDFViewFragment, 1 ReportDialogFragment, 2 WebDialog,
 * 3 LessonResActivity, 4 BookmarkActivity, any other value ShareRankFragment; a mismatch throws
 * ClassCastException on click.
 */
class ClickDispatcher(
    private val target: View.OnCreateContextMenuListener,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val fragment = target as PDFViewFragment
                val activity = fragment.requireActivity()
                if (!activity.isNetworkAvailable()) {
                    Toast.makeText(fragment.requireContext(), StringIds.internet_is_not_connected_ivs, Toast.LENGTH_SHORT).show()
                } else {
                    // The title sits on the shared metadata only for this one logEvent call and is
                    // cleared right after, so later events do not carry it; if the application is
                    // not an EventReporter, nothing is logged.
                    AnalyticsConstants.classMetaData.moEngageMetaData.handoutTitle = fragment.viewModel.handoutName
                    (fragment.requireActivity().application as? EventReporter)
                        ?.logEvent("handout_download", AnalyticsConstants.classMetaData, null)
                    AnalyticsConstants.classMetaData.moEngageMetaData.handoutTitle = null
                    // From API 33 on, no write permission is checked; below that, the download
                    // starts only if the permission is already granted, otherwise the permission
                    // request is launched instead of downloading.
                    if (Build.VERSION.SDK_INT >= 33 ||
                        ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        fragment.downloadPdf()
                    } else {
                        fragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                }
            }
            1 -> {
                val fragment = target as ReportDialogFragment
                val activity = fragment.requireActivity()
                if (!activity.isNetworkAvailable()) {
                    Toast.makeText(fragment.requireContext(), StringIds.internet_is_not_connected_ivs, Toast.LENGTH_SHORT).show()
                } else if (fragment.viewModel.selectedIssue.length == 0) {
                    Toast.makeText(fragment.requireContext(), StringIds.please_select_one_issue, Toast.LENGTH_SHORT).show()
                } else {
                    // Switches the dialog to its second child before submitting; the catch
                    // switches it back to the first if the request cannot be built.
                    fragment.binding!!.viewFlipper.displayedChild = 1
                    // Unlike the PDF branch, the application is cast with a plain cast here, so an
                    // application that is not an EventReporter throws.
                    AnalyticsConstants.classMetaData.reportReason = fragment.viewModel.selectedIssue
                    (fragment.requireActivity().application as EventReporter)
                        .logEvent("report", AnalyticsConstants.classMetaData, null)
                    AnalyticsConstants.classMetaData.reportReason = null
                    // An empty USER_ID gives user id 0; a missing one becomes the text "null",
                    // which fails toInt like any non-numeric id, so the catch skips the report.
                    val userId = fragment.requireActivity().intent.getStringExtra("USER_ID")
                    try {
                        val viewModel = fragment.viewModel
                        val request = ReportRequest(
                            if (userId.toString().length > 0) userId.toString().toInt() else 0,
                            AnalyticsConstants.classMetaData.classId,
                            fragment.viewModel.selectedIssue
                        )
                        viewModel.submitReport(request)
                    } catch (e: Exception) {
                        // Ids that cannot be parsed skip sending the report.
                        fragment.binding!!.viewFlipper.displayedChild = 0
                    }
                }
            }
            2 -> (target as WebDialog).cancel()
            3 -> (target as LessonResActivity).onBackPressed()
            4 -> {
                val activity = target as BookmarkActivity
                // Drops answer writing from the selected bookmark types, then reapplies the
                // filters with the smaller selection.
                activity.selectedTypes.remove(BookmarkActivity.BookmarkType.ANSWER_WRITING)
                activity.applyFilters()
            }
            else -> (target as ShareRankFragment).onActionClicked()
        }
    }
}
