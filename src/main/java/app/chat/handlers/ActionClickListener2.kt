/*
 * Handles clicks for several screens, picking the behaviour from actionId and casting the stored
 * target to the one type that behaviour needs. Chat clicks refresh the new-message markers right
 * away and run a DelayedFragmentAction later. Player clicks log a free-live purchase event and
 * then open the free package list. Password clicks toggle masking, feed clicks reset the scroll
 * view and hide the title, and any other id clears the library notification badge before opening
 * the notification list.
 */
package app.chat.handlers

import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.analytics.AnalyticsTracker
import app.mylibrary.ui.MyLibraryFragment
import app.ui4.PasswordFieldHolder
import app.chat.ui.AnalyticsConstants
import com.cynerix.ivs.common.IVSFreeLiveClassPackagesExplorer
import app.chat.ui.EventReporter
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.notification.ui.NotificationListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * target is untyped, so it must be the type that matches actionId: ChatFragment for 0,
 * IVSPlayerActivity for 1, PasswordFieldHolder for 2, FeedDetailsActivity for 3, MyLibraryFragment
 * otherwise. Any mismatch throws ClassCastException when the view is clicked.
 */
class ActionClickListener2(
    private val target: Any,
    private val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(actionId) {
            0 -> with(target as ChatFragment) {
                refreshNewMessageMarkers()
                // The markers are refreshed at once, while this action is only built here and runs
                // after the delay below.
                val runnable = DelayedFragmentAction(this)
                // Runs the action on the main thread after one second
                CoroutineScope(Dispatchers.Main).launch {
                    delay(1000L)
                    runnable.run()
                }
            }
            1 -> {
                (target as IVSPlayerActivity).apply {
                    // The flag is "single" when exactly one free package exists and "multiple" for
                    // any other size, so 0 or 3 both give "multiple". It is set only for this
                    // logEvent call and cleared right after, so later events do not carry it.
                    AnalyticsConstants.classMetaData.moEngageMetaData.pkgLinkFlc = if (AnalyticsConstants.freePackages.size == 1) "single" else "multiple"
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
                (target as PasswordFieldHolder).apply {
                    if (passwordField != null) {
                        // The caret position is read before the transformation changes and is
                        // restored afterwards, so the caret stays where the user left it.
                        val selectionEnd = passwordField!!.selectionEnd
                        // A masked field becomes plain text, because a null transformation shows
                        // characters as typed. Any other state is masked again.
                        if (passwordField != null && passwordField!!.transformationMethod is PasswordTransformationMethod) {
                            passwordField!!.transformationMethod = null
                        } else {
                            passwordField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                        }
                        // selectionEnd is -1 when the field has no selection, and restoring is
                        // skipped then.
                        if (selectionEnd >= 0) {
                            passwordField!!.setSelection(selectionEnd)
                        }
                        // This runs after the switch, so the toggle reflects the new masking
                        // state.
                        updateToggleState()
                    }
                }

            }
            3 -> {
                (target as FeedDetailsActivity).apply {
                    val screenBinding = binding
                    screenBinding.scrollView.e(View.FOCUS_UP)
                    val scrollView = screenBinding.scrollView
                    // Passes the negated current scroll offsets; for example, scrollX 0 and
                    // scrollY 300 give 0 and -300.
                    scrollView.o(0 - scrollView.scrollX, 0 - scrollView.scrollY, false)
                    screenBinding.titleText.visibility = View.GONE
                }
            }
            else -> {
                (target as MyLibraryFragment).apply {
                        // The badge layer is found only when the background is a LayerDrawable.
                        // Otherwise it stays null and the alpha update below is skipped.
                        var layerDrawableBorder: Drawable? = null
                        binding.notification.background.let { background ->
                            if (background is LayerDrawable) {
                                layerDrawableBorder =
                                    background.findDrawableByLayerId(R.id.ic_badge)
                            }
                        }
                        AppController.getInstance().setNotificationOpened(true)
                        (0).apply {
                            badgeCount = this
                            layerDrawableBorder?.alpha = this
                        }
                    }
                // Navigation and the tap event with source "my_library" happen after the badge is
                // cleared.
                target.startActivity(Intent(target.requireContext(), NotificationListActivity::class.java))
                AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.NotificationTapped("my_library"))
            }
        }
    }
}
