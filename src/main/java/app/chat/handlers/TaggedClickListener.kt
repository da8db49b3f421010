/*
 * Dispatches clicks by itemTag to one of five behaviours, casting taggedObject to the type each
 * one needs, so a mismatched pair fails with ClassCastException. Chat clicks start an audio
 * permission check only when audio is supported, available and the network is up. Player clicks
 * log the free-live purchase and open the packages. Dashboard clicks validate a note and send it
 * to the server asynchronously. Coupon clicks log the dismissal and close the fragment, and any
 * other tag makes the feed screen go back.
 */
package app.chat.handlers

import android.view.View
import android.widget.Toast
import androidx.fragment.app.q_2
import androidx.fragment.app.s_2
import app.api2.ApiClient
import app.utils.AppUtils
import app.dashboard.UserNoteCallback
import app.analytics.AnalyticsTracker
import app.emi.CouponCodeFragment
import app.resources.StringIds
import app.chat.ui.AnalyticsConstants
import com.cynerix.ivs.common.IVSFreeLiveClassPackagesExplorer
import app.chat.ui.EventReporter
import com.cynerix.ivs.common.isNetworkAvailable
import com.cynerix.ivs.common.launchOnMain
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.models.moEngage.MoEngageEvent

class TaggedClickListener(
    private val taggedObject: Any,
    private val itemTag: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(itemTag) {
            0 -> with(taggedObject as ChatFragment) {
                // All three conditions must hold. When there is no network, a toast appears and
                // the permission check never starts.
                if (AnalyticsConstants.isAudioSupported) {
                    if (viewModel.isAudioAvailable) {
                        if (!isNetworkAvailable(requireActivity())) {
                            Toast.makeText(requireContext(), StringIds.internet_is_not_connected_ivs, Toast.LENGTH_SHORT).show()
                            return@with
                        }
                        launchOnMain(AudioPermissionCheck(this))
                    }
                }
            }
            1 -> {
                (taggedObject as IVSPlayerActivity).apply {
                    // The flag is "single" only when there is exactly one free package. It exists
                    // just for this logEvent call and is cleared straight after.
                    AnalyticsConstants.classMetaData.moEngageMetaData.pkgLinkFlc =
                        if (AnalyticsConstants.freePackages.size == 1) "single" else "multiple"
                    (application as EventReporter).logEvent(
                        "buy_free_live",
                        AnalyticsConstants.classMetaData,
                        null
                    )
                    AnalyticsConstants.classMetaData.moEngageMetaData.pkgLinkFlc = null
                    (application as IVSFreeLiveClassPackagesExplorer).openFreeLiveClassPackages()
                }
            }
            2 -> {
                (taggedObject as MyDashboardActivity).apply {
                    // With no selected video there is nothing to attach a note to, so the screen
                    // closes instead.
                    if (selectedVideo == null) {
                        finish()
                        return
                    }
                    val topicId = selectedVideo!!.lessonId
                    val videoId = selectedVideo!!.videoId
                    // The note is trimmed, so whitespace-only input such as "   " counts as blank.
                    // It then gets both a field error and a toast.
                    val note: String = noteEditText.text!!.toString().trim()
                    val validNote = !note.isNullOrEmpty()
                    if (!validNote) {
                        noteEditText.error = "Note cannot be blank!"
                        AppUtils.showToast(applicationContext, "Note cannot be blank!", 1)
                    } else {
                        AppUtils.hideKeyboard(applicationContext, v)
                        // The loading state is turned on before the request is queued.
                        // UserNoteCallback then gets the activity and the note to handle the
                        // server response.
                        showLoading(true)
                        val call = ApiClient.getService().saveNote(s_2.a(), q_2.d(), videoId, courseId, topicId, note)
                        call.enqueue(
                            UserNoteCallback(
                                taggedObject,
                                note
                            )
                        )
                    }
                }

            }
            3 -> {
                (taggedObject as CouponCodeFragment).apply {
                    // The dismissal is recorded with source "package_screen" and the current offer
                    // code before the fragment closes.
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.OfferDismissed("package_screen", offerCode))
                    dismiss()
                }
            }
            else -> {
                (taggedObject as FeedDetailsActivity).onBackPressed()
            }

        }
    }
}
