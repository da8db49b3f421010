/*
 * Routes one view click to one of three actions chosen by kind, casting the untyped primary and
 * secondary to the types that action expects, so a mismatched pair throws ClassCastException only
 * when the view is clicked. Kind 0 opens a chat message's doubt attachment through the adapter.
 * Kind 1 shows loading on the list fragment and enqueues an asynchronous video delete whose
 * outcome is handled by DeleteVideoCallback. Any other kind downloads a CruxFragment's PDF after
 * checking the url and connectivity, and a feature flag picks between PdfDownloader and the
 * fragment's download repository.
 */
package app.chat.listeners

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.Toast
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.caldanix.android.app.AppController
import com.caldanix.android.models.UserVideoListSubModel
import app.api2.ApiClient
import app.utils.AppUtils
import app.contentui.FeatureFlags
import app.contentui.PdfDownloader
import app.course.content.CruxFragment
import downloads.ContentType
import fragments.DeleteVideoCallback
import fragments.MyListFragment

/** Click listener shared by several call sites; `kind` selects the action. */
class ClickDispatcher(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { // Opens the doubt attachment; fires only when
                // `attributes.doubtAttachmentLink` is non-null.
                val doubt = primary as ChatMessageResponse
                val adapter = secondary as ChatMessageAdapter
                // A message without attributes or without a link gives null here, and the click
                // then does nothing and shows nothing.
                val link = doubt.attributes?.doubtAttachmentLink
                if (link != null) {
                    adapter.onOpenDocuments(link, doubt.content)
                }
            }
            1 -> { // Deletes the row's video (by delId) through the API.
                val adapter = primary as MyListFragment.VideoListAdapter
                val track = secondary as UserVideoListSubModel

                // The row's name and the user id are handed to the callback, so it can refer to
                // the deleted video without looking the row up again.
                val delId = track.delId
                val videoName = track.videoName
                val fragment = adapter.fragment
                // Loading is shown before the request starts, because enqueue returns at once and
                // the result arrives later on the callback.
                fragment.showLoading(true)
                val userId = AppController.getInstance().getPreferences().getUserId()
                ApiClient.getService()
                    .deleteVideo(androidx.fragment.app.q_2.d(), userId, adapter.type, delId)
                    .enqueue(DeleteVideoCallback(fragment, videoName, userId))
            }
            else -> { // Downloads the crux PDF; below API 29 storage permissions are checked first.
                val fragment = primary as CruxFragment
                // Messages use this view's context, not the clicked one's.
                val anchor = secondary as View
                // Only devices below API 29 check the runtime storage permissions; from API 29 up
                // the else branch runs the same download steps with no permission check.
                if (Build.VERSION.SDK_INT < 29) {
                    val writePermission = androidx.core.content.ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        AppUtils.getStoragePermission(),
                    )
                    val readPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                        fragment.requireActivity(),
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    )
                    // Both the write permission and READ_EXTERNAL_STORAGE must be granted; if
                    // either one is missing, both are requested together.
                    if (writePermission == PackageManager.PERMISSION_GRANTED &&
                        readPermission == PackageManager.PERMISSION_GRANTED
                    ) {
                        // A null url shows a toast and stops. A device that is offline gets no
                        // message and no download.
                        if (fragment.fileUrl == null) {
                            AppUtils.showToast(
                                anchor.context,
                                "Crux url is empty, please try again.",
                                Toast.LENGTH_LONG,
                            )
                        } else if (AppUtils.isConnected(anchor.context)) {

                            val fileUrl = fragment.fileUrl!!
                            // The file name is the text after the last slash, so
                            // "docs/crux/notes.pdf" gives "notes.pdf"; with no slash, lastIndexOf
                            // returns -1, the start index becomes 0 and the whole url is kept.
                            val fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)

                            if (FeatureFlags.shouldShowOldPdfFlow()) {
                                PdfDownloader.downloadPdf(
                                    fragment.getActivity(),
                                    fragment.fileUrl!!,
                                    fileName,
                                )
                            } else {

                                // The url's hashCode serves three roles: the key for the file path
                                // that the content type resolves under filesDir, the numeric
                                // download id and the string tag. The same url always gives the
                                // same value, so a repeated click maps to the same file and id.
                                fragment.repository.enqueueDownload(
                                    fragment.downloadTracker,
                                    fragment.fileUrl!!,
                                    "Crux - ${fragment.content.name}",
                                    ContentType.ContentTypeFactory
                                        .fromId(fragment.content.elementContentType)
                                        .resolveFilePath(
                                            fragment.requireContext().filesDir,
                                            fragment.fileUrl!!.hashCode(),
                                        ),
                                    fragment.fileUrl!!.hashCode(),
                                    (fragment.fileUrl!!.hashCode()).toString(),
                                )
                            }
                        }
                    } else {
                        // The result comes back to the activity's permission callback with request
                        // code 99; nothing in this method starts the download after a grant, so
                        // the user has to click again.
                        androidx.core.app.ActivityCompat.requestPermissions(
                            fragment.requireActivity(),
                            arrayOf(
                                AppUtils.getStoragePermission(),
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                            ),
                            99,
                        )
                    }
                } else {
                    // Same null-url, connectivity and feature-flag sequence as the branch below
                    // API 29, with the same toast, file name and hashCode-based download
                    // arguments.
                    if (fragment.fileUrl == null) {
                        AppUtils.showToast(
                            anchor.context,
                            "Crux url is empty, please try again.",
                            Toast.LENGTH_LONG,
                        )
                    } else if (AppUtils.isConnected(anchor.context)) {

                        val fileUrl = fragment.fileUrl!!
                        val fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1)

                        if (FeatureFlags.shouldShowOldPdfFlow()) {
                            PdfDownloader.downloadPdf(
                                fragment.getActivity(),
                                fragment.fileUrl!!,
                                fileName,
                            )
                        } else {
                            fragment.repository.enqueueDownload(
                                fragment.downloadTracker,
                                fragment.fileUrl!!,
                                "Crux - ${fragment.content.name}",
                                ContentType.ContentTypeFactory
                                    .fromId(fragment.content.elementContentType)
                                    .resolveFilePath(
                                        fragment.requireContext().filesDir,
                                        fragment.fileUrl!!.hashCode(),
                                    ),
                                fragment.fileUrl!!.hashCode(),
                                (fragment.fileUrl!!.hashCode()).toString(),
                            )
                        }
                    }
                }
            }
        }
    }
}
