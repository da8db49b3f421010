/*
 * Handles a tap on a poll option. It marks the current poll and every option as submitted, copies
 * the poll's publish flag onto each option, flags the chosen option, and posts the poll. It then
 * submits the chosen option's id and passes the result to PollOptionSelectedCoroutine.
 */
package com.cynerix.ivs.player.ui

import app.dispatch4.PollOptionSelectedCoroutine
import com.cynerix.ivs.player.entity.PollQuestionModel
import androidx.lifecycle.Observer

class PollOptionSelectedHandler(
    private val activity: IVSPlayerActivity
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        activity.viewModel.selectedOptionIndex = index
        val pollQuestion = activity.viewModel.pollLiveData.value
        if (pollQuestion != null) {
            pollQuestion.isSubmitted = true
            // An index outside the options list throws here.
            pollQuestion.options[index].isSelected = true
            pollQuestion.options = pollQuestion.options.map {
                it.isSubmitted = true
                it.isPublished = pollQuestion.publish_result
                it
            }
            activity.viewModel.pollLiveData.postValue(pollQuestion)
        }

        // postValue delivers later, but the poll was changed in place, so this already sees the
        // submitted state.
        val model = activity.viewModel.pollLiveData.value
        if (model != null) {
            clickSelectedOption(activity, model, index)
        }
    }

    private fun clickSelectedOption(
        activity: IVSPlayerActivity,
        model: PollQuestionModel,
        index: Int
    ) {
        // Sends the id of the option at index, so the list order must match what the user saw.
        val flow = activity.viewModel.submitPollOptionFlow(model.options[index].id)
        val handler = PollOptionSelectedCoroutine(activity, model, index)
        flow.observe(activity, Observer(handler))
    }
}
