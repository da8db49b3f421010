/*
 * Shows or hides the poll overlay when the show flag changes. On show, it picks the portrait or
 * landscape layout, logs a seen event, and sets up the countdown text and option orientation. It
 * then replaces any running controlsTimer with a new PollCountdownTimer. On hide, it fades the
 * layout out, restores the guideline and, when results are published, opens the leaderboard report
 * once per poll.
 */
package com.cynerix.ivs.player.ui

import android.widget.LinearLayout
import app.chat.ui.AnalyticsConstants
import app.chat.ui.EventReporter
import app.chat.ui.fadeIn
import app.chat.ui.fadeOut
import app.dispatch4.PollCountdownTimer
import app.dispatch4.PollReportDialogLauncher
import app.resources.R_bool
import androidx.lifecycle.Observer
import java.util.Locale
import kotlin.jvm.internal.Ref

class PollTimerLayoutHandler(
    private val activity: IVSPlayerActivity
) : (Boolean?) -> Unit {
    override fun invoke(isShow: Boolean?) {
        // Tablet layouts always use quizRoot and timer. Otherwise the auto-quality flag
        // chooses between the two layout variants.
        val isTablet = activity.resources.getBoolean(R_bool.isTablet)
        if (isShow == true) {
            // The guideline moves to 0.65 on show and back to 0.84 on hide, under the same
            // condition.
            if (activity.viewModel.isAutoQualityLiveData.value == false && activity.viewModel.isOverlayAnimating) {
                activity.binding!!.topGuideline.setGuidelinePercent(0.65f)
            }
            // Closes any visible pending dialog so it does not cover the poll.
            if (activity.pendingDialog?.isVisible == true) activity.pendingDialog?.dismiss()

            if (activity.viewModel.isAutoQualityLiveData.value == false || isTablet
            ) activity.binding!!.quizRoot.fadeIn()
            else activity.binding!!.quizRootLandscape?.fadeIn()

            // The poll type is set on the shared metadata only for this one event and is then
            // cleared, so later events do not carry it.
            AnalyticsConstants.classMetaData.moEngageMetaData.pollType =
                activity.viewModel.pollLiveData.value?.pollType
            (activity.application as EventReporter).logEvent("poll_seen", AnalyticsConstants.classMetaData, null)
            AnalyticsConstants.classMetaData.moEngageMetaData.pollType = null

            // On screens at least 600dp wide, or when the auto-quality flag is true, the player
            // switches to the picture-in-picture layout while the poll shows.
            if (activity.resources.configuration.smallestScreenWidthDp >= 600 || activity.viewModel.isAutoQualityLiveData.value == true) {
                IVSPlayerActivity.applyPipLayout(activity, true)
            }
            val time = Ref.IntRef()
            val selectedOptionVal = activity.viewModel.selectedOptionLiveData.value ?: -1
            // With a selected value of 0 or more and DVR not true, that value becomes the time.
            // Otherwise the poll timeout is used, with 5000 when the timeout is missing.
            time.element =
                if (selectedOptionVal >= 0 && activity.viewModel.isDvrLiveData.value != true) activity.viewModel.selectedOptionLiveData.value
                    ?: activity.viewModel.pollLiveData.value?.timeout ?: 5000
                else activity.viewModel.pollLiveData.value?.timeout ?: 5000

            // Cancels the previous countdown so that two timers never update the same views.
            activity.controlsTimer?.cancel()
            // Minutes
            val minutes = Ref.IntRef()
            minutes.element = (time.element / 1000) / 60

            // Seconds
            val seconds = Ref.IntRef()
            // Example: 95000 ms gives 95 s, so minutes is 1, seconds is 35, and the text is
            // "01:35". The 5000 default gives "00:05".
            seconds.element = (time.element / 1000) % 60

            // Format the time
            val formattedTime = Ref.ObjectRef<String?>()
            formattedTime.element =
                String.format(Locale.ENGLISH, "%02d:%02d", minutes.element, seconds.element)

            if (activity.viewModel.isAutoQualityLiveData.value == false || isTablet) activity.binding!!.timer.text =
                formattedTime.element
            else activity.binding!!.timerLandscape?.text = formattedTime.element

            // Only an explicit false gives a horizontal row. A true value or a missing poll gives
            // a vertical list.
            if (activity.viewModel.pollLiveData.value?.isNotQuickPoll() == false) activity.binding!!.pollOptions.orientation =
                LinearLayout.HORIZONTAL
            else activity.binding!!.pollOptions.orientation = LinearLayout.VERTICAL

            val timeout = activity.viewModel.pollLiveData.value?.timeout?.toLong() ?: 5000L
            // The Ref holders pass the same mutable time, minutes, seconds and text objects to the
            // timer.
            activity.controlsTimer = PollCountdownTimer(
                time,
                activity,
                minutes,
                seconds,
                formattedTime,
                isTablet,
                timeout
            )
            activity.controlsTimer?.start()
        } else {
            // Both branches fade out the same views; only this one also undoes the
            // picture-in-picture layout applied on show.
            if (activity.resources.configuration.smallestScreenWidthDp >= 600 || activity.viewModel.isAutoQualityLiveData.value == true) {
                if (activity.viewModel.isAutoQualityLiveData.value == false || isTablet) {
                    activity.binding!!.quizRoot.fadeOut()
                } else {
                    activity.binding!!.quizRootLandscape?.fadeOut()
                }
                IVSPlayerActivity.applyPipLayout(activity, false)
            } else {
                if (activity.viewModel.isAutoQualityLiveData.value == false || isTablet) {
                    activity.binding!!.quizRoot.fadeOut()
                } else {
                    activity.binding!!.quizRootLandscape?.fadeOut()
                }
            }
            if (activity.viewModel.isAutoQualityLiveData.value == false && activity.viewModel.isOverlayAnimating) {
                activity.binding!!.topGuideline.setGuidelinePercent(0.84f)
            }

            val pollModel = activity.viewModel.pollLiveData.value
            if (pollModel != null) {
                val yourAnswerModel =
                    activity.viewModel.pollLiveData.value?.options?.firstOrNull { it.isSelected }
                // The report opens only when results are published, this poll id has not been
                // reported yet, and the user picked an option.
                if (pollModel.poll_publish_Result_new && !activity.viewModel.answeredOptions.contains(
                        pollModel.id
                    ) && yourAnswerModel != null
                ) {
                    if (activity.viewModel.isLive.value == true) {
                        // Recording the id before subscribing keeps a repeated hide of the same
                        // poll from launching a second report.
                        activity.viewModel.answeredOptions.add(pollModel.id)
                        val flow = activity.viewModel.pollsLeaderBoardFlow(pollModel.id)
                        val handler = PollReportDialogLauncher(activity, pollModel, yourAnswerModel)
                        flow.observe(activity, Observer(handler))
                    }
                }
            }
        }
    }
}
