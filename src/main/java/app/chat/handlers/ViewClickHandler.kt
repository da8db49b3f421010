/*
 * Runs one of nine click actions, picked by the integer id fixed at construction, and casts the
 * untyped target to the type that action expects. The actions are cancelling a pending doubt
 * attachment in chat, entering player fullscreen, a five-second rewind, several back or dismiss
 * actions, the OTP buttons of the profile edit screen, and, for any id outside 0 to 7, removing a
 * disclaimer view. Inside id 7 the clicked view's resource id picks the step, so one handler
 * serves three buttons. If the target does not match its id, the click throws a
 * ClassCastException.
 */
package app.chat.handlers

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import app.content.util.ViewUtils
import app.network.TermsBottomSheet
import app.profile2.ResendOtpTimer
import app.resources.ColorIds
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import com.cynerix.ivs.common.setVisible
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.caldanix.android.R
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.ui.MyProfileActivity
import com.caldanix.android.profilerevamp.ui.ProfileDetailEditActivity
import disclaimer.DisclaimerHolder
import disclaimer.DisclaimerIds
import kotlin.math.max
import update.InAppUpdateManager

class ViewClickHandler(val target: Any, val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val fragment = target as ChatFragment
                // The extension is taken from the last dot with the dot kept, so "/x/photo.jpg"
                // gives ".jpg"; a null, blank or dotless path gives an empty string.
                val path: String = fragment.getViewModel().doubtFilePath.let { path ->
                    if(!path.isNullOrBlank() && path.contains(".")) path.substring(path.lastIndexOf("."))
                    else ""
                }
                val analytics = AnalyticsConstants.classMetaData.moEngageMetaData
                // The source is worked out from the captured camera URI: null means the file came
                // from the gallery.
                analytics.doubtFileSource = if(fragment.cameraImageUri == null) "gallery" else "camera"
                analytics.doubtFileType = path
                // Closing the preview is logged as a doubt send with status aborted, and the
                // shared metadata fields are then reset to null so later events do not carry them.
                analytics.doubtUploadStatus = "aborted"
                (fragment.requireActivity().application as EventReporter).logEvent(
                    "live_class_doubt_sent", AnalyticsConstants.classMetaData, null
                )
                //Analytics clear
                analytics.doubtFileSource = null
                analytics.doubtFileType = null
                analytics.doubtUploadStatus = null

                // Clearing the path and attachment means the view model no longer holds the file
                // that was just discarded.
                fragment.getViewModel().doubtFilePath = null
                fragment.getViewModel().doubtAttachment = null
                // binding!! throws if the fragment's view has already been destroyed.
                fragment.binding!!.doubtsPreviewRoot.setVisible(false)
                fragment.binding!!.closeIcon.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(
                    fragment.requireContext(), ColorIds.btn_bg_grey
                ))
                fragment.binding!!.closeIcon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(
                    fragment.requireContext(), ColorIds.colorBlack
                ))
            }
            1 -> {
                val activity = target as IVSPlayerActivity
                // Phones rotate to landscape for fullscreen; otherwise fullscreen keeps the current orientation
                if (activity.resources.configuration.smallestScreenWidthDp < 600 && activity.getViewModel().rotationDisabled.d() == false) {
                    // This flag is read by ClickHandler's exit action to decide whether to restore
                    // portrait and log the exit.
                    activity.viewModel.fullscreenWithoutRotation = false
                // When auto-rotate is on, sensor landscape allows either landscape direction;
                // otherwise the screen is locked to one landscape orientation.
                if (!activity.isAutoRotateEnabled())
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                else activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                (activity.application as EventReporter).logEvent(
                    "full_screen",
                    AnalyticsConstants.classMetaData,
                    null
                )
                activity.enterFullscreen()
                } else {
                    // Set to true so that leaving fullscreen later skips the orientation reset and
                    // the exit event.
                    activity.viewModel.fullscreenWithoutRotation = true
                    activity.enterFullscreen()
                }
            }
            2 -> {
                val activity = target as SubjectDetailedActivity
                // Rewind playback by five seconds
                if (activity.player != null) {
                    // The seek only happens once at least 5000 ms have played: at 12000 ms it
                    // seeks to 7000, while at 3200 ms the click does nothing.
                    if ((activity.player!!.currentPosition - 5000L) >= 0L)
                        activity.player!!.seekTo(
                            max(
                                0L,
                                (activity.player!!.currentPosition - 5000)
                            )
                        )
                }
            }
            3 -> {
                (target as MyProfileActivity).onBackPressed()
            }
            4 -> {
                (target as AlertDialog).dismiss()
            }
            5 -> {
                (target as InAppUpdateManager).callback.onAction()
            }
            6 -> {
                (target as TermsBottomSheet).dismissAllowingStateLoss()
            }
            7 -> {
                val activity = target as ProfileDetailEditActivity
                when (v?.id) {
                    R.id.btn_getOtp -> {
                        ViewUtils.hideKeyboard(activity)
                        // The visibility of the OTP group marks the stage: visible means an OTP is
                        // awaited, and hidden means the contact still has to be submitted.
                        if (activity.binding.groupOtp.visibility == View.VISIBLE) {
                            val otp = activity.binding.otpView.otp
                            // Exactly six characters are needed; a five-digit entry shows the pink
                            // error label instead of submitting.
                            if (!otp.isNullOrEmpty() && otp.length == 6)
                                activity.submitOtp(activity.binding.otpView.otp!!)
                            else {
                                activity.binding.otpSentLabel.text = "Please enter valid OTP,"
                                activity.binding.otpSentLabel.setTextColor(ContextCompat.getColor(activity,R.color.error_pink))
                                activity.binding.otpView.d()
                            }
                        } else {
                            activity.hideError()
                            // Any earlier error is hidden before the contact is submitted again.
                            activity.submitContact()
                        }
                    }

                    R.id.otpTimer -> {
                        // Resend blocks further taps on the timer, submits the contact again and
                        // stores a new ResendOtpTimer, so the ivEdit branch can cancel it later.
                        activity.binding.otpTimer.isClickable = false
                        ViewUtils.hideKeyboard(activity)
                        activity.submitContact()
                        activity.countDownTimer = null
                        activity.countDownTimer = ResendOtpTimer(activity = activity).start()
                        activity.binding.otpSentLabel.text = activity.getString(R.string.did_nt_receive_otp)
                        activity.binding.otpSentLabel.requestLayout()
                        activity.clearOtpInput()
                    }

                    R.id.ivEdit -> {
                        ViewUtils.hideKeyboard(activity)
                        // Editing cancels the running resend timer and hides the OTP group, so the
                        // next btn_getOtp click submits the contact again.
                        activity.countDownTimer?.cancel()
                        activity.binding.groupOtp.visibility = View.GONE
                        // A flowType of 1 sets up the mobile flow, and every other value sets up
                        // the email flow.
                        if (activity.flowType == 1) activity.setupMobileFlow()
                        else activity.setupEmailFlow()
                        activity.clearOtpInput()
                        activity.resetContinueButton()
                    }
                }
            }
            else -> {
                val activity = target as Activity
                // The container is looked up in this activity and removed from the parent held by
                // DisclaimerHolder.containerRef; nothing happens when the view is missing or the
                // reference returns null.
                val container = activity.findViewById<View>(DisclaimerIds.textDisclaimerContainer)
                container?.let {
                    DisclaimerHolder.containerRef?.get()?.removeView(it)
                }
            }
        }
    }
}
