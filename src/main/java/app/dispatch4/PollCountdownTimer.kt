/*
 * Counts down a poll on the live player screen, ticking every 500 ms and writing the time left as
 * mm:ss into the landscape label or the inline timer label. The time left is kept in a shared
 * IntRef rather than taken from millisUntilFinished, and the minutes, seconds and text are written
 * back through Refs the caller also holds. Each tick posts the time left to
 * selectedOptionLiveData. On finish the current poll and its options are marked submitted, and the
 * result view is shown for ten seconds before the poll is hidden.
 */
package app.dispatch4

import android.os.CountDownTimer
import app.chat.ui.launchInBackground
import com.cynerix.ivs.player.entity.AnswerDataModel
import com.cynerix.ivs.player.entity.PollQuestionModel
import com.cynerix.ivs.player.ui.IVSPlayerActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.util.Locale

class PollCountdownTimer(
    private val remainingMillis: Ref.IntRef,
    private val activity: IVSPlayerActivity,
    private val minutesRef: Ref.IntRef,
    private val secondsRef: Ref.IntRef,
    private val timerTextRef: Ref.ObjectRef<String?>,
    private val inlineTimer: Boolean,
    millis: Long
) : CountDownTimer(millis, 500) {

    override fun onFinish() {
        activity.binding?.apply {
            // A null auto-quality flag counts as on (the landscape label). The inline timer always
            // writes to timer.
            if (activity.viewModel.isAutoQualityLiveData.value != false && !inlineTimer) timerLandscape?.text =
                "00:00"
            else timer.text = "00:00"
        }
        // The time left (selectedOptionLiveData) gets 0 on finish. It is changed again to -1 only when a poll is active.
        activity.viewModel.selectedOptionLiveData.postValue(0)
        activity.viewModel.pollLiveData.value?.let { poll ->
            poll.isSubmitted = true
            // Each option object is flagged in place; map builds a new list holding those same
            // objects.
            poll.options = poll.options.map {
                it.isSubmitted = true
                it
            }
            activity.viewModel.pollLiveData.postValue(poll)
            activity.viewModel.selectedOptionLiveData.postValue(-1)

            // Shows the answer state for ten seconds, then closes the poll
            launchInBackground {
                activity.viewModel.pollResultLiveData.postValue(true)
                delay(10000)
                activity.viewModel.pollResultLiveData.postValue(false)
                activity.viewModel.pollVisibleLiveData.postValue(false)
            }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // The counter drops by the tick interval, so 65000 becomes 64500 and is shown as 01:04.
        remainingMillis.element -= 500
        // At zero or below, controlsTimer's onFinish is called directly; this tick still posts the
        // value and updates the label.
        if (remainingMillis.element <= 0) activity.controlsTimer?.onFinish()
        activity.viewModel.selectedOptionLiveData.postValue(remainingMillis.element)
        activity.binding?.apply {
            minutesRef.element = remainingMillis.element / 1000 / 60
            secondsRef.element = remainingMillis.element / 1000 % 60
            timerTextRef.element =
                java.lang.String.format(
                    Locale.ENGLISH, "%02d:%02d", minutesRef.element, secondsRef.element
                )
            if (activity.viewModel.isAutoQualityLiveData.value != false && !inlineTimer) {
                timerLandscape?.text = timerTextRef.element
            } else {
                timer.text = timerTextRef.element
            }
        }
    }
}
