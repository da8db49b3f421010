/*
 * Posts a one-shot dismiss event to resultEvent when a 3000 ms countdown, which ticks every 1000
 * ms and does nothing on each tick, finishes. onCleared cancels the timer and drops it.
 */
package com.caldanix.android.utils.feedback.ui.dialogs

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.contentui.SingleUseValue

class FeedBackSuccessDialogViewModel : ViewModel() {
    val resultEvent = MutableLiveData<SingleUseValue<Int?>?>()

    var dismissTimer: DismissTimer? = DismissTimer()

    inner class DismissTimer : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {

            resultEvent.setValue(SingleUseValue(1))
        }
    }

    public override fun onCleared() {
        dismissTimer?.cancel()
        dismissTimer = null
    }

}
